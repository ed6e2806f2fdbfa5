package com.nokia.em.bts.coreasset.ascu;

import java.util.Hashtable;
import java.util.Vector;

/**
 * AscuHwInfo contains all the information needed regarding HW of the ASCU.
 * 
 */
public class AscuHwInfo {
   /**
    * Constructor for AscuHwInfo 
    * @param hshtAscuHwInfo ASCU hw information
    * @param vecUnitHwInfo unit hw information
    */
    public AscuHwInfo (Hashtable hshtAscuHwInfo, Vector vecUnitHwInfo)
    {
        // The top-level keys are the same ones AscuUnitHwInfo reads for each unit. Missing keys
        // leave null in place of the "" defaults.
        myComponentId = (String)hshtAscuHwInfo.get("ComponentId");
        myHwUnit = (String)hshtAscuHwInfo.get("HwUnit");
        myHwSerialNumber = (String)hshtAscuHwInfo.get("HwSerialNumber");
        myHwVersion = (String)hshtAscuHwInfo.get("HwVersion");
        
        // Every element must be a Hashtable, or a ClassCastException is thrown. Order is kept, so
        // unit index i matches element i of vecUnitHwInfo.
        for (int i = 0; i < vecUnitHwInfo .size(); i++) {
            myAscuHwUnits.add(new AscuUnitHwInfo((Hashtable)vecUnitHwInfo.elementAt(i)));
        }
    }
    
    /**
     * Unit HW information content elements.
     * @return Vector containing elements of unit HW information
     */
    public Vector getAscuHwUnitInfos() {
        // Returns the live Vector. Elements added through it, or through addUnit, are seen by both
        // sides.
        return myAscuHwUnits;
    }

    

    /**
     * Unit hw information content by index.
     * @return AscuUnitHwInfo at the given index, or null if out of range
     */
    public AscuUnitHwInfo getAscuHwUnitInfo(int intUnitIndex) {
        // Only the upper bound is checked. A negative index reaches elementAt and throws
        // ArrayIndexOutOfBoundsException instead of returning null.
        if (intUnitIndex < myAscuHwUnits.size())
        {
            return (AscuUnitHwInfo)myAscuHwUnits.elementAt(intUnitIndex);
        }
        return null;
    }
    
    
    /**
     * Returns the number of units.
     */        
    public int getUnitAmount(){
        return myAscuHwUnits.size();
    }
    
    /**
     * Method used to add unit hw information 
     * @param unitInfo AscuUnitHwInfo
     */
    public void addUnit(AscuUnitHwInfo unitInfo) {
        myAscuHwUnits.addElement(unitInfo);
    }    
    
  
    public String getComponentId() {
        return myComponentId;
    }

    public String getHwUnit() {
        return myHwUnit;
    }

    public String getHwSerialNumber() {
        return myHwSerialNumber;
    }

    public String getHwVersion() {
        return myHwVersion;
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AscuHwInfo)) return false;

        final AscuHwInfo ascuHwInfo = (AscuHwInfo) o;

        // Vector.equals compares units in order using their own equals. AscuUnitHwInfo does not
        // override equals, so two infos built from identical data compare unequal unless they hold
        // the very same unit objects.
        if (myAscuHwUnits != null ? !myAscuHwUnits.equals(ascuHwInfo.myAscuHwUnits) : ascuHwInfo.myAscuHwUnits != null)
            return false;
        
        if (myComponentId != null ? !myComponentId.equals(ascuHwInfo.myComponentId) : ascuHwInfo.myComponentId != null)
        return false;
        
        if (myHwSerialNumber != null ? !myHwSerialNumber.equals(ascuHwInfo.myHwSerialNumber) : ascuHwInfo.myHwSerialNumber != null)
        return false;
        
        if (myHwUnit != null ? !myHwUnit.equals(ascuHwInfo.myHwUnit) : ascuHwInfo.myHwUnit != null)
        return false;
        
        if (myHwVersion != null ? !myHwVersion.equals(ascuHwInfo.myHwVersion) : ascuHwInfo.myHwVersion != null)
        return false;

        return true;
    }

    public int hashCode() {
        int result;
        // Vector.hashCode also uses the identity hash of each unit, which keeps it consistent with
        // equals.
        result = (myAscuHwUnits != null ? myAscuHwUnits.hashCode() : 0);
        result = 29 * result + (myComponentId != null ? myComponentId.hashCode() : 0);
        result = 29 * result + (myHwUnit != null ? myHwUnit.hashCode() : 0);
        result = 29 * result + (myHwSerialNumber != null ? myHwSerialNumber.hashCode() : 0);
        result = 29 * result + (myHwVersion != null ? myHwVersion.hashCode() : 0);
        return result;
    }

    private Vector myAscuHwUnits = new Vector();
    private String myComponentId = "";
    private String myHwUnit = "";
    private String myHwSerialNumber = "";
    private String myHwVersion = "";
}
