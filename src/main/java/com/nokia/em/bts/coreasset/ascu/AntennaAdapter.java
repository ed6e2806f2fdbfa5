package com.nokia.em.bts.coreasset.ascu;

/**
 * AntennaAdapter is an abstract adapter class for receiving various antenna
 * events.
 *  
 */
public abstract class AntennaAdapter implements AntennaListener {

    /**
     * This method is called when tilt angle has been successfully changed for
     * the antenna.
     */
    public void antennaTiltAngleSet() {
    };

    /**
     * This method is called when tilt angle changing operation for the antenna
     * has failed.
     *  
     * @param intFaultcode
     *            Numerical code related to fault that happened in the current
     *            operation.
     * @param strFaultString
     *            Additional information for fault.
     */
    public void antennaTiltAngleSetFailed(int intFaultcode,
                                          java.lang.String strFaultString) {
    };
}
