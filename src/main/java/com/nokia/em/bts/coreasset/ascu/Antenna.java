package com.nokia.em.bts.coreasset.ascu;

import java.util.Vector;

/**
 * This interface represents a single antenna within ASCU. Antenna can be set
 * user name, serial number (SRN), minimum tilt angle, maximum tilt angle,
 * current tilt angle, antenna type(EBT), Version of hardware(HwVersion) and
 * software(SwVersion). It provides access for this information and information
 * about antenna's status.
 *  
 */
public interface Antenna {
    /**
     * Returns the serial number (SRN) that identifies single antenna within
     * ASCU.
     * 
     * @return Antenna serial number.
     */
    public String getSerialNumber();

    /**
     * Returns tilt angle (degrees) this antenna has been set (or restored after
     * reboot).
     * 
     * @return Current antenna tilt angle.
     */
    public float getAntennaTiltAngle();

    /**
     * Returns the unique antenna type that is shared between BTS rf unit and
     * antenna.
     * 
     * @return Antenna type.
     */
    public String getAntennaType();

    /**
     * Returns user defined antenna name (like omni antenna #10). Used for
     * antenna identification with the same antenna type.
     * 
     * @return Antenna name.
     */
    public String getAntennaName();

    /**
     * Returns the minimum valid tilt angle, which is shared between BTS rf unit
     * and antenna.
     * 
     * @return Antenna minimum valid tilt angle.
     */
    public float getAntennaMinTilt();

    /**
     * Returns the maximum valid tilt angle, which is shared between BTS rf unit
     * and antenna.
     * 
     * @return Antenna maximum valid tilt angle.
     */
    public float getAntennaMaxTilt();

    /**
     * Returns status of antenna. Each antenna can be in zero or more
     * states. Key is the status type as follows: 'I': Antenna Is in Operation
     * or Not 'U': Antenna Is Updating or Not 'B': Antenna Is Busy or Not 'E':
     * Antenna Has Errors or Not 'P': Antenna requires Power Off or Not.
     * 
     * @return List that represents all valid antenna statuses.
     */
    public Vector getAntennaStatus();

    /**
     * Returns the version of the eeprom of hardware unit that is responsible
     * for antenna tilting.
     * 
     * @return EEPROM version of Hardware
     */
    public String getHwVersion();

    /**
     * Returns the version of the loaded software for unit that is responsible
     * for antenna tilting.
     * 
     * @return Version of software
     */
    public String getSwVersion();

    /**
     * Returns Local Cell Resource identifier related to this antenna.
     * 
     * @return Local Cell Resource identifier.
     */
    public String getLCRId();

    /**
     * Returns the unique identifier for antenna.
     * 
     * @return An ID of Antenna.
     */
    public String getAntennaId();

    /**
     * Register a listener for antenna change event. Several listeners can be
     * registered for an antenna.
     * 
     * @param antennaListener new interested antenna listener
     */
    public void addAntennaListener(AntennaListener antennaListener);

    /**
     * Remove a listener from antenna.
     * 
     * @param antennaListener listener that is no longer interested
     */
    public void removeAntennaListener(AntennaListener antennaListener);
}
