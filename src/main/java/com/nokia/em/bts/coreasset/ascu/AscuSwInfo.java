/*
 * Holds an ASCU's software release version, its build descriptor id and a list of per-unit
 * AscuUnitSwInfo records. The map constructor reads the two strings from a "BuildInfo" table and
 * turns each Hashtable in the "BuildElements" vector into an AscuUnitSwInfo. The no-argument
 * constructor starts empty, to be filled through the setters and addAscuUnitSwInfo. equals and
 * hashCode both use all three fields.
 */
package com.nokia.em.bts.coreasset.ascu;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AscuSwInfo contains all the information needed regarding SW of the ASCU.
 * 
 */
public class AscuSwInfo {
    /**
     * Constructor for AscuSwInfo.
     * @param hshtAscuSwInfo The AscuSwInfo struct data.
     */
    public AscuSwInfo (Hashtable hshtAscuSwInfo)
    {
        // Both "BuildInfo" and "BuildElements" must be present: without BuildInfo the next get
        // calls throw NullPointerException, and without BuildElements convertToUnitInfo throws
        // when it calls elements().
        Hashtable hshtAscuInfo = (Hashtable)hshtAscuSwInfo.get("BuildInfo");
        Vector vecUnitInfo = (Vector)hshtAscuSwInfo.get("BuildElements");
        // A key missing from BuildInfo leaves the field null, and equals and hashCode handle that
        // null.
        mySoftwareReleaseVersion = (String)hshtAscuInfo.get("SoftwareReleaseVersion");
        myBuildDescriptorId = (String)hshtAscuInfo.get("BuildDescriptorId");
        myUnitSwInfos = convertToUnitInfo(vecUnitInfo);
    }
    
    public AscuSwInfo (){
        
    }
    
    /**
     * @JMX.managedAttribute
     */
    public String getSoftwareReleaseVersion() {
		return mySoftwareReleaseVersion;
	}

    /**
     * @JMX.managedAttribute
     */
	public String getBuildDescriptorId() {
		return myBuildDescriptorId;
	}

    /**
     * @JMX.managedAttribute
     */
	public Vector getAscuUnitSwInfos() {
		// Returns the internal Vector itself, so elements a caller adds or removes change this
		// object and its equality.
		return myUnitSwInfos;
	}

    
    /**
     * Unit software information content amount.
     * @JMX.managedAttribute
     */  
    public int getAscuUnitAmount(){
        return myUnitSwInfos.size();
    }

    /**
     * Returns unit software information by index.
     * @param intUnitIndex index of the unit
     * @return AscuUnitSwInfo at the given index, or null if out of range
     */
    public AscuUnitSwInfo getUnitSwInfo(int intUnitIndex) {
        // Only the upper bound is checked: index 2 on a two-unit list returns null, while a
        // negative index makes elementAt throw ArrayIndexOutOfBoundsException.
        if (intUnitIndex < myUnitSwInfos.size())
        {
            return (AscuUnitSwInfo)myUnitSwInfos.elementAt(intUnitIndex);
        }
        return null;
	} 
    
    /**
     * Set software release verrsion.
     */
    public void setAscuSoftwareReleaseVersion(String strSoftwareReleaseVersion) {
        mySoftwareReleaseVersion = strSoftwareReleaseVersion;
	}
    
    /**
     * Set BuildDescriptorId.
     */
    public void setBuildDescriptorId(String strBuildDescriptorId) {
        myBuildDescriptorId = strBuildDescriptorId;
	}
    
    /**
     * Method used to add unit software information 
     * @param ascuUnitSwInfo AscuUnitSwInfo
     */
    public void addAscuUnitSwInfo(AscuUnitSwInfo ascuUnitSwInfo) {
        myUnitSwInfos.addElement(ascuUnitSwInfo);
	}
    
    private Vector convertToUnitInfo(Vector vecUnits){
        Vector ascuUnitSwInfos = new Vector();
        // Keeps the input order, so result index i matches BuildElements element i; each element
        // must be a Hashtable or the cast throws ClassCastException.
        Enumeration e = vecUnits.elements();
        while (e.hasMoreElements()) {
            AscuUnitSwInfo ascuUnitSwInfo = new AscuUnitSwInfo((Hashtable)e.nextElement());
            ascuUnitSwInfos.addElement(ascuUnitSwInfo);
        }
        return ascuUnitSwInfos;
    }
    
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AscuSwInfo)) return false;

        final AscuSwInfo ascuSwInfo = (AscuSwInfo) o;
        
        if (myBuildDescriptorId != null ? !myBuildDescriptorId.equals(ascuSwInfo.myBuildDescriptorId) : ascuSwInfo.myBuildDescriptorId != null)
            return false;
        
        if (mySoftwareReleaseVersion != null ? !mySoftwareReleaseVersion.equals(ascuSwInfo.mySoftwareReleaseVersion) : ascuSwInfo.mySoftwareReleaseVersion != null)
            return false;
        
        if (myUnitSwInfos != null ? !myUnitSwInfos.equals(ascuSwInfo.myUnitSwInfos) : ascuSwInfo.myUnitSwInfos != null)
        return false;
        return true;
    }

    public int hashCode() {
        int result;
        result = (mySoftwareReleaseVersion != null ? mySoftwareReleaseVersion.hashCode() : 0);
        result = 29 * result + (myBuildDescriptorId != null ? myBuildDescriptorId.hashCode() : 0);
        // Vector's hash combines element hashes in order, so the same units in another order give
        // a different hash, as Vector.equals is also order-sensitive.
        result = 29 * result + (myUnitSwInfos != null ? myUnitSwInfos.hashCode() : 0);
        return result;
    }
    
    private String mySoftwareReleaseVersion = "";
    private String myBuildDescriptorId = "";
    private Vector myUnitSwInfos = new Vector();
}
