package com.nokia.em.bts.coreasset.configuration;

import java.util.EventListener;

/**
 * The EACControlListener interface is used for receiving notifications related to
 * control state change requests of EAC inputs and outputs.
*/
public interface  EACControlListener extends EventListener
{
   /**
    * These values match the nack codes in CommissioningListener: 28-31 and 85.
    */
   public static final int BAD_VALUE 			= 29;
   public static final int INVALID_MESSAGE 	= 28;
   public static final int NO_CHANGE        = 50; // locally defined
   public static final int EXECUTION_ERROR = 30;
   public static final int UNKNOWN_OBJECT  = 31;
   /**
    * OK is one of the codes nackReason can carry, so compare against OK before treating a value as
    * a failure.
    */
   public static final int OK              = 34; // positive acknowledgment
   public static final int NO_SNAPSHOT      =  85;

  
    /**
     * This method is called when a state change of an EAC output has been requested.
     *  
     * @param id     - the output id
     * @param state  - the requested state
     * @param nackReason  - the acknowledgement reason
     */  
    public void eacOutputStateChangeRequested(int id, int state, int nackReason);

    
    /**
     * This method is called when an enabled state change of an EAC input has been requested.
     * 
     * @param id - the input id
     * @param enabledState  - the requested enabled state
     * @param nackReason  - the acknowledgement reason
     */  
    public void eacInputEnabledStateChangeRequested(int id, int enabledState, int nackReason);
}
