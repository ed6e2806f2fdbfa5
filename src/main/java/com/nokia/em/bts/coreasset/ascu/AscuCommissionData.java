package com.nokia.em.bts.coreasset.ascu;

import java.util.Hashtable;

/**
 * This class contains ASCU network information.
 * 
 *  
 */
public class AscuCommissionData {

    /**
     * This Constructor initializes the AscuCommissionData object.
     * 
     * @param hshtCommissionData Commission Data coming from ASCU.
     */
    protected AscuCommissionData(Hashtable hshtCommissionData){
        // Hashtable.get returns null for a missing key, so any absent key leaves its field null
        // instead of the "" default. A value that is not a String throws ClassCastException. A
        // null table throws NullPointerException.
        myASCU_Name = (String)hshtCommissionData.get("ASCU_Name");
        myASCU_IPAddress = (String)hshtCommissionData.get("ASCU_IPAddress");
        myASCU_IPGateway = (String)hshtCommissionData.get("ASCU_IPGateway");
        myASCU_IPSubnetMask = (String)hshtCommissionData.get("ASCU_IPSubnetMask");
        myASCU_MACAddress = (String)hshtCommissionData.get("ASCU_MACAddress");
        myASCU_UserDefinedInUse = (String)hshtCommissionData.get("ASCU_UserDefinedInUse");
    }
    
    /**
     * Gives every field an empty string, so an object built this way never returns null from its
     * getters until a setter stores null.
     */
    public AscuCommissionData(){        
        myASCU_Name = "";
        myASCU_IPAddress = "";
        myASCU_IPGateway = "";
        myASCU_IPSubnetMask = "";
        myASCU_MACAddress = "";
        myASCU_UserDefinedInUse = "";
    }
    
    /**
     * Returns the logical name of ASCU
     * @return String name of ASCU network
     * @JMX.managedAttribute
     */
    public String getASCU_Name(){        
        return myASCU_Name;
    }
    
    /**
     * Returns the IP address of ASCU
     * @return String ip address of ASCU
     * @JMX.managedAttribute
     */
    public String getASCU_IPAddress(){        
        return myASCU_IPAddress;
    }
    
    /**
     * Returns the IP address of ASCU network gateway.
     * @return String IP address of the gateway
     * @JMX.managedAttribute
     */
    public String getASCU_IPGateway(){        
        return myASCU_IPGateway;
    }
    
    /**
     * Returns the IP address of ASCU subnet mask.
     * @return String IP address of the subnet mask
     * @JMX.managedAttribute
     */
    public String getASCU_IPSubnetMask(){        
        return myASCU_IPSubnetMask;
    }
    
    /**
     * Returns the ASCU mac address of subnet.
     * @return String ASCU mac address of subnet
     * @JMX.managedAttribute
     */
    public String getASCU_MACAddress(){        
        return myASCU_MACAddress;
    }
    
    /**
     * Returns the ASCU user defined in use value.
     * @return String ASCU user defined in use value
     * @JMX.managedAttribute
     */
    public String getASCU_UserDefinedInUse(){        
        return myASCU_UserDefinedInUse;
    }
    
    
    /**
     * Sets the logical name of ASCU
     */
    public void setASCU_Name(String strAscuName){        
        myASCU_Name = strAscuName;
    }
    
    /**
     * Sets the IP address of ASCU
     */
    public void setASCU_IPAddress(String strASCU_IPAddress){        
        myASCU_IPAddress = strASCU_IPAddress;
    }
    
    /**
     * Sets the IP address of ASCU network gateway.
     */
    public void setASCU_IPGateway(String strASCU_IPGateway){        
        myASCU_IPGateway = strASCU_IPGateway;
    }
    
    /**
     * Sets the IP address of ASCU subnet mask.
     */
    public void setASCU_IPSubnetMask(String strASCU_IPSubnetMask){        
        myASCU_IPSubnetMask = strASCU_IPSubnetMask;
    }
    
    /**
     * Sets the ASCU mac address of subnet
     */
    public void setASCU_MACAddress(String strASCU_MACAddress){        
        myASCU_MACAddress = strASCU_MACAddress;
    }
    
    /**
     * Sets the ASCU user defined in use value.
     */
    public void setASCU_UserDefinedInUse(String strASCU_UserDefinedInUse){        
        myASCU_UserDefinedInUse = strASCU_UserDefinedInUse;
    }
    
    /**
     * The "" defaults matter only for the public constructor. The Hashtable constructor overwrites
     * every field, possibly with null.
     */
    private String myASCU_Name = "";
    
    private String myASCU_IPAddress = "";
    
    private String myASCU_IPGateway = "";
    
    private String myASCU_IPSubnetMask = "";
    
    private String myASCU_MACAddress = "";
    
    private String myASCU_UserDefinedInUse = "";
}
