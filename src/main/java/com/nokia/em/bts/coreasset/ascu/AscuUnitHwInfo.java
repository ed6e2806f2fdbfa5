package com.nokia.em.bts.coreasset.ascu;

import java.util.Hashtable;

/**
 * AscuUnitHwInfo contains all the information needed regarding HW of the unit of the ASCU.
 * 
*/
public class AscuUnitHwInfo {

    /**
     * Constructor for AscuUnitHwInfo. 
     *
     * @param hshtUnitHwInfo unit hw information
     */
    protected AscuUnitHwInfo (Hashtable hshtUnitHwInfo) {
        // Keys map to fields as follows: "HwUnit" to unit name, "HwSerialNumber" to serial number
        // and "HwVersion" to version. Missing keys give null, overriding the "" defaults.
        myComponentId = (String)hshtUnitHwInfo.get("ComponentId");
        myUnitName = (String)hshtUnitHwInfo.get("HwUnit");
        myUnitSerialNumber = (String)hshtUnitHwInfo.get("HwSerialNumber");
        myUnitVersion = (String)hshtUnitHwInfo.get("HwVersion");
    }

    /**
     * Component identifier.
     * @return String component id 
     * @JMX.managedAttribute
     */
    public String getComponentId(){
        return myComponentId;
    }
    
    /**
     * Unit name.
     * @return String name 
     * @JMX.managedAttribute
     */
    public String getUnitName(){
        return myUnitName;
    }

    /**
     * Unit serial number.
     * @return String serial number 
     * @JMX.managedAttribute
     */
    public String getUnitSerialNumber(){
        return myUnitSerialNumber;
    }

    /**
     * Unit version.
     * @return String version 
     * @JMX.managedAttribute
     */
    public String getUnitVersion(){
        return myUnitVersion;
    }

    /**
     * No equals or hashCode is defined here, so instances compare by identity. AscuHwInfo equality
     * depends on this.
     */
    private String myComponentId = "";
    private String myUnitName = "";
    private String myUnitSerialNumber = "";
    private String myUnitVersion = "";
}
