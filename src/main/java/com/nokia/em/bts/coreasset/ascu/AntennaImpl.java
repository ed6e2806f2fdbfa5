package com.nokia.em.bts.coreasset.ascu;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements Ascu Antenna interface.
 * 
 *  
 */

public class AntennaImpl implements Antenna {

    // -----------------------------------------------------------------------
    // -- Constructors and Destructors
    // ---------------------------------------------------------------------------

    /**
     * Default constructor. Initializes the antenna object.
     */
    public AntennaImpl() {
    }

    /**
     * Initializes the antenna object.
     * @param antennaId The unique ID for this antenna
     * @param antennaType Type of the antenna
     * @param serialNumber Antenna serial number
     * @param antennaMinTilt Antenna minimum tilt angle
     * @param antennaMaxTilt Antenna maximum tilt angle
     * @param LCRId Id of the antenna (LCR)
     */
    public AntennaImpl(String antennaId, String antennaType, String serialNumber, float antennaMinTilt, 
            float antennaMaxTilt, String LCRId) {
        // Only id, type, serial number, tilt limits and LCR id are set here. Name, tilt angle, HW
        // and SW versions and status keep their field defaults: empty strings, 0, and an empty
        // Vector.
        myAntennaId = antennaId;
        myAntennaType = antennaType;
        mySerialNumber = serialNumber;
        myAntennaMinTilt = antennaMinTilt;
        myAntennaMaxTilt = antennaMaxTilt;
        myLCRId = LCRId;
    }
    
    /**
     * Returns antenna struct data as Hashtable struct
     *  
     * @return Descriptor of antenna in hashtable; tilt limits are given in
     *         degrees * 10
     */
    protected Hashtable getHashtablePresentation()
    {
        // Hashtable rejects null values. A null id, type, serial number or LCR id given to the
        // constructor or a setter therefore makes this method throw NullPointerException. Name,
        // versions, current tilt and status are not included in the table.
        Hashtable ht = new Hashtable();
        ht.put("AntennaId", myAntennaId);
        ht.put("AntennaType", myAntennaType);
        ht.put("AntennaSerialNumber", mySerialNumber);
        // Tilt limits are stored as degrees * 10, and the int cast truncates toward zero. For
        // example, 2.57 becomes 25 and -1.57 becomes -15, so the fraction below a tenth of a
        // degree is lost. The values are autoboxed to Integer.
        ht.put("AntennaMinTilt", (int)(myAntennaMinTilt*10));
        ht.put("AntennaMaxTilt", (int)(myAntennaMaxTilt*10));
        ht.put("LCRId", myLCRId);
        return ht;
    }
    
    /**
     * Set phisical antenna tilt angle
     * @param fAntennaTilt
     */
    protected void setAntennaTiltAngle(float fAntennaTilt)
    {
        // The angle is stored as given. It is not compared with the min and max tilt limits, and
        // no listener is notified.
        myAntennaTiltAngle = fAntennaTilt;        
    }//setAntennaTiltAngle
    
    /**
     * Set phisical antenna id
     * @param strAntennaId
     */
    protected void setAntennaId(String strAntennaId)
    {
        myAntennaId = strAntennaId;        
    }//setAntennaId
    
    /**
     * Set phisical antenna type
     * @param strAntennaType
     */
    protected void setAntennaType(String strAntennaType)
    {
        myAntennaType = strAntennaType;        
    }//setAntennaType
    
    /**
     * Set phisical antenna Name
     * @param strAntennaName
     */
    protected void setAntennaName(String strAntennaName)
    {
        myAntennaName = strAntennaName;        
    }//setAntennaName
    

    
    /**
     * Set phisical antenna serial number
     * @param strSerialNumber
     */
    protected void setSerialNumber(String strSerialNumber)
    {
        mySerialNumber = strSerialNumber;        
    }//setSerialNumber
    
    
    /**
     * Set Hw Version
     * @param strHwVersion
     */
    protected void setHwVersion(String strHwVersion)
    {
        myHwVersion = strHwVersion;        
    }//setHwVersion
    
    
    /**
     * Set antenna minimum tilt angle
     * @param intAntennaMinTilt
     */
    protected void setAntennaMinTilt(int intAntennaMinTilt)
    {
        // The int argument is widened to float, so limits set here are whole numbers, while the
        // constructor accepts fractional ones. Neither limit setter checks the other limit.
        myAntennaMinTilt = intAntennaMinTilt;        
    }//setAntennaMinTilt
    
    
    /**
     * Set antenna maximum tilt angle
     * @param intAntennaMaxTilt
     */
    protected void setAntennaMaxTilt(int intAntennaMaxTilt)
    {
        myAntennaMaxTilt = intAntennaMaxTilt;        
    }//setAntennaMaxTilt
    
    

    /**
     * Set LCR ID
     * @param strLCRId
     */
    protected void setLCRId(String strLCRId)
    {
        myLCRId = strLCRId;        
    }//setLCRId
    
    
    /**
     * Sets status of antenna
     * @param vecAntennaStatus Antenna status
     */
    protected void setStatus(Vector vecAntennaStatus)
    {
        // Stores the caller's Vector itself, not a copy. getAntennaStatus returns this same
        // object, so a change made by either side is seen by both.
        myAntennaStatus = vecAntennaStatus;        
    }//setStatus
    
    /**
     * Identifies single antenna within ASCU
     */
    private String myAntennaId = "";
    
    /**
     * Identifies the type of the antenna
     */
    private String myAntennaType = "";
    
    /**
     * Identifies the antenna name
     */
    private String myAntennaName = "";
    
    /**
     * Identifies the antenna serial number
     */
    private String mySerialNumber = "";    

    /**
     * Identifier for minimum antenna tilt angle
     */
    private float myAntennaMinTilt = 0;
    
    /**
     * Identifier for maximum antenna tilt angle
     */
    private float myAntennaMaxTilt = 0;
    
    /**
     * Identifier for antenna tilt angle
     */
    private float myAntennaTiltAngle = 0;
    
    /**
     * Identifier for antenna status
     */
    private Vector myAntennaStatus = new Vector();
    
    /**
     * Identifier for hardware version in antenna
     */
    private String myHwVersion = "";
    
    /**
     * Identifier for software version in antenna
     */    
    private String mySwVersion = "";
    
    /**
     * Antenna is connected to this LCR
     */
    private String myLCRId = "";
    
    /**
     * Container for antenna listeners
     */
    private Vector myAntennaListeners = new Vector();
    
    // /////////////////////////////////////////////////////////////////
    // ////////////// Managing AntennaListeners ///////////////////////
    // /////////////////////////////////////////////////////////////////
    
    /**
     * Register antenna listener
     * 
     * @param antennaListener New AntennaListener.
     */
    public void addAntennaListener(AntennaListener antennaListener)
    {
        // Vector allows duplicates, so adding the same listener twice keeps two entries. A
        // matching remove then drops only one of them.
        myAntennaListeners.add(antennaListener);
    }//addAntennaListener
    
    /**
     * Remove antenna listener
     * 
     * @param antennaListener Removed AntennaListener.
     */
    public void removeAntennaListener(AntennaListener antennaListener)
    {
        // Vector.remove(Object) removes only the first element that equals the argument. A
        // listener that is not registered is ignored.
        myAntennaListeners.remove(antennaListener);
    }//removeAntennaListener
        
    /**
     * @return The Antenna status.
     * 
     * @JMX.managedAttribute
     */
    public Vector getAntennaStatus() {
        return myAntennaStatus;
    }
    
    /**
     * @return The Antenna's name.
     * 
     * @JMX.managedAttribute
     */
    public String getAntennaName() {
        return myAntennaName;
    }
    
    /**
     * @return The version of loaded SW related to BTS RF Unit unit that is responsible
     *         for antenna tilt.
     * 
     * @JMX.managedAttribute
     */
    public String getSwVersion() {
        return mySwVersion;
    }

    
    /**
     * @return The version of EPROM of Hardware Unit that is responsible
     *         for antenna tilt.
     * 
     * @JMX.managedAttribute
     */
    public String getHwVersion() {
        return myHwVersion;
    }
    
    /**
     * @return The Antenna's ID.
     * 
     * @JMX.managedAttribute
     */
    public String getAntennaId() {
        return myAntennaId;
    }
    
    /**
     * @return The Antenna type that is shared between BTS Radio Unit unit and
     *         antenna.
     * 
     * @JMX.managedAttribute
     */
    public String getAntennaType() {
        return myAntennaType;
    }
    
    /**
     * @return The Antenna's serial number that identifies single
     *         antenna within ASCU.
     * 
     * @JMX.managedAttribute
     */
    public String getSerialNumber() {
        return mySerialNumber;
    }
    
    /**
     * @return The minimum valid angle, which is shared between BTS Radio Unit unit
     *         and antenna.
     * 
     * @JMX.managedAttribute
     */
    public float getAntennaMinTilt() {
        return myAntennaMinTilt;
    }
    
    /**
     * @return The maximum valid angle, which is shared between BTS Radio Unit unit
     *         and antenna.
     * 
     * @JMX.managedAttribute
     */
    public float getAntennaMaxTilt() {
        return myAntennaMaxTilt;
    }
    
    /**
     * @return Local CellResource identifier related to this antenna.
     *  
     * @JMX.managedAttribute
     */
    public String getLCRId() {
        return myLCRId;
    }
    
    /**
     * @return Tilt angle (degresses) this antenna has been set (or restored after reboot).
     * 
     * @JMX.managedAttribute
     */
    public float getAntennaTiltAngle() {
        return myAntennaTiltAngle;
    }
    

    /**
     * Equals.
     * @return true if equal
     * @param o object compared with this antenna
     */
    public boolean equals(Object o) {
        // Identity is id, name, type, HW version, LCR id, serial number and SW version. Tilt
        // angle, min and max tilt, status and listeners are left out, so two antennas at different
        // tilts compare equal. Any field added here must also be added to hashCode.
        boolean value;

        if (this == o)
            value = true;
        else if (!(o instanceof AntennaImpl))
            value = false;
        else {
            AntennaImpl antenna = (AntennaImpl) o;

           // Each field test is null-safe: two nulls count as equal, and a null never equals a
           // non-null value.
           if((myAntennaId != null ? !myAntennaId.equals(antenna.myAntennaId) : antenna.myAntennaId != null))
                value = false;
            else if ((myAntennaName != null ? !myAntennaName.equals(antenna.myAntennaName) : antenna.myAntennaName != null))
                value = false;
            else if ((myAntennaType != null ? !myAntennaType.equals(antenna.myAntennaType) : antenna.myAntennaType != null))
                value = false;
            else if ((myHwVersion != null ? !myHwVersion.equals(antenna.myHwVersion) : antenna.myHwVersion != null))
                value = false;
            else if ((myLCRId != null ? !myLCRId.equals(antenna.myLCRId) : antenna.myLCRId != null))
                value = false;
            else if ((mySerialNumber != null ? !mySerialNumber.equals(antenna.mySerialNumber) : antenna.mySerialNumber != null))
                value = false;
            else if ((mySwVersion != null ? !mySwVersion.equals(antenna.mySwVersion) : antenna.mySwVersion != null))
                value = false;
            
            else
                value = true;
        }

        return value;
    }
    
    /**
     *
     * @return hash code
     */
    public int hashCode()
    {
        int result;
        // Hashes exactly the seven fields that equals compares, so equal antennas always get equal
        // hash codes. The order of mixing differs from the order in equals, which does not matter
        // for correctness. The factor 29 spreads the contribution of each field.
        result = (myAntennaId != null ? myAntennaId.hashCode() : 0);
        result = 29 * result + (myAntennaType != null ? myAntennaType.hashCode() : 0);
        result = 29 * result + (myAntennaName != null ? myAntennaName.hashCode() : 0);
        result = 29 * result + (mySerialNumber != null ? mySerialNumber.hashCode() : 0);
        result = 29 * result + (myHwVersion != null ? myHwVersion.hashCode() : 0);
        result = 29 * result + (mySwVersion != null ? mySwVersion.hashCode() : 0);
        result = 29 * result + (myLCRId != null ? myLCRId.hashCode() : 0);
        return result;
    }
}
