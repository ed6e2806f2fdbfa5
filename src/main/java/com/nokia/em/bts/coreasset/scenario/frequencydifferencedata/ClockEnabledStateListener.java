/*
 * Callback contract for a request that enables or disables a clock. On success the implementer
 * gets the clock back; on failure it gets the clock plus an integer reason.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

public interface ClockEnabledStateListener {

  public enum State {ENABLED, DISABLED};

  
  public enum Clock {
   SOUT_10MHZ("SOUT_10MHz"), 
   SOUT_SFCLK("SOUT_SFCLK"), 
   SOUT_RP1("SOUT_RP1"), 
   SOUT_SFCLK_100Hz("SOUT_SFCLK_100Hz"), 
   SOUT_SFCLK_50Hz("SOUT_SFCLK_50Hz"), 
   SOUT_SFCLK_25Hz("SOUT_SFCLK_25Hz"), 
   SOUT_SFCLK_12_5Hz("SOUT_SFCLK_12.5Hz"), 
   TREF_10MHz("TREF_10MHz"), 
   TREF_1PPS("TREF_1PPS");
   
   private String myFrequency;
   
   Clock(String aFrequency) {
     myFrequency = aFrequency;
   }
   
   /**
    * Returns the label given at construction, not the constant name, so SOUT_SFCLK_12_5Hz prints
    * as SOUT_SFCLK_12.5Hz.
    */
   public String toString() {
     return myFrequency;
   }
  };

  public enum AutomaticActivation {TRUE, FALSE};

  public static int EXECUTION_ERROR = 30;

  public static int UNKNOWN_OBJECT = 31;

  public static int NO_SNAPSHOT = 85;


  public void changeClockEnabledStateRequestSucceeded(Clock aClock);

  public void changeClockEnabledStateRequestFailed(Clock aClock, int aReason);


}
