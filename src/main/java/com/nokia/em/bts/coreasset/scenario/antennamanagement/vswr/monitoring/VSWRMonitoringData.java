package com.nokia.em.bts.coreasset.scenario.antennamanagement.vswr.monitoring;

/**
 * One unit's VSWR value, as a VSWR monitoring notification gives it.
 */
public class VSWRMonitoringData {

    private String myConfigObjectId;
    private String myVswrValue;

    /**
     * @param configObjectId the unit
     * @param vswrValue its VSWR value
     */
    public VSWRMonitoringData(String configObjectId, String vswrValue) {
        myConfigObjectId = configObjectId;
        myVswrValue = vswrValue;
    }

    /**
     * @return the unit
     */
    public String getConfigObjectId() {
        return myConfigObjectId;
    }

    /**
     * @return the VSWR value
     */
    public String getVswrValue() {
        return myVswrValue;
    }
}
