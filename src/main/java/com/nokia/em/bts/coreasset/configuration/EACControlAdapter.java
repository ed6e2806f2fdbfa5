/*
 * Gives both EACControlListener callbacks empty bodies, so a subclass overrides only the one it
 * handles.
 */
package com.nokia.em.bts.coreasset.configuration;

public abstract class EACControlAdapter implements EACControlListener
{

  public EACControlAdapter()
  {
    super();
  }
  
  public void eacOutputStateChangeRequested(int id, int state, int nackReason){}
  public void eacInputEnabledStateChangeRequested(int id, int enabledState, int nackReason){}
}
