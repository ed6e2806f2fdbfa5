package com.nokia.em.bts.coreasset.ascu;

/**
 * AntennaListener interface defines the listener which is interested in
 * antenna related changes.
 * 
 *
 */
public interface AntennaListener {
    
    /**
     * This method is invoked when tilt angle has been successfully changed for the antenna.
     */
    public void antennaTiltAngleSet();

    /**
     * This method is invoked when tilt angle changing operation for the antenna has failed.
     *  
     * @param intFaultcode Numerical code related to fault that happened in the current
     *            operation.
     * @param strFaultString Additional information for fault.
     */
    public void antennaTiltAngleSetFailed(int intFaultcode,
            java.lang.String strFaultString);
}
