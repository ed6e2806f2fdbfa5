/*
 * Callbacks for a fast tuning run: started, completed, or failed with an integer reason. The
 * constants here name reason values.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

public interface FastTuningListener
{
  public void fastTuningStarted();
  
  public static int BUSY = 27;
  public static int INVALID_MESSAGE = 28;
  public static int BAD_VALUE = 29;
  public static int EXECUTION_ERROR = 30;
  public static int UNKNOWN_OBJECT = 31;
  public static int NO_SNAPSHOT = 85;
  
  public void fastTuningFailed(int aReason);
  
  public void fastTuningCompleted();
}
