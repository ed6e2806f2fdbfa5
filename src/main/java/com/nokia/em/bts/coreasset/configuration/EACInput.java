/*
 * Describes one alarm input of a BTS through its polarity, enabled state, fault id and fault
 * severity. changeEnabledState takes an EACControlListener, the listener type whose
 * eacInputEnabledStateChangeRequested callback carries a nack reason.
 */
package com.nokia.em.bts.coreasset.configuration;

/**
 * EACInput interface represents an alarm input in a BTS.
*/
public interface EACInput extends EACObject
{
  public static final int POLARITY_ON_OK = 25;
  public static final int POLARITY_OFF_OK = 26;

  /**
   * These values overlap listener codes: ENABLED_STATE_DISABLED and
   * EACControlListener.INVALID_MESSAGE are both 28. An int's meaning therefore depends on the
   * parameter it arrives in.
   */
  public static final int ENABLED_STATE_ENABLED = 27;
  public static final int ENABLED_STATE_DISABLED = 28;

  /**
   * Severity values are not contiguous: the last two are 52 and 53, so a range check from 29 to 32
   * misses them.
   */
  public static final int FAULT_SEVERITY_TEST = 29;
  public static final int FAULT_SEVERITY_INFO = 30;
  public static final int FAULT_SEVERITY_DEBUG = 31;
  public static final int FAULT_SEVERITY_OUT_OF_ORDER = 32;
  public static final int FAULT_SEVERITY_WORKING = 52;
  public static final int FAULT_SEVERITY_DEGRADED = 53;

  public void changeEnabledState(EACControlListener eacControlListener, int intEnabledState);

  public int getEnabledState();
  

  public int getPolarity();
  

  public int getFaultId();
  

  public int getFaultSeverity();
}
