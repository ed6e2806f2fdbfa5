package com.nokia.em.bts.coreasset.ascu;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AntennaConfigurationManager interface provides the functionality needed for
 * managing antenna configurations, antenna and ETA commissioning, antenna tilt
 * angle setting, antenna calibration and testing and SW update. Also the
 * interface contains functionality which allows to access the status data of
 * ASCU.
 * 
 */

public interface AntennaConfigurationManager {

	// Constant values used to define the length of each polling interval.	
	public static final int SMALL = 10;
	/**
	 * SMALL, MEDIUM and LARGE are the only values the subscribeNotifications docs list for the
	 * polling interval. Callers should pass these constants rather than their literal values. The
	 * values rise strictly from SMALL to MEDIUM to LARGE, so code that compares or orders them
	 * keeps working only if that order is kept when a value changes.
	 */
	public static final int MEDIUM = 20;
	/**
	 * LARGE is the longest of the three intervals. It is also the value setPollingInterval would
	 * receive to poll least often among the listed tokens.
	 */
	public static final int LARGE = 50;
    
	/**
     * Connects to all ASCUs.
     * 
     */
	public void connect();

	/**
     * Disconnects from all ASCUs.
     * 
     */
	public void disconnect();

	/**
     * Commissions ASCU/ETA related antennas.
     * 
     * @param ascuCommissionData Commission data for ASCU.
     * @param etaCommissionData Commission data needed for ETA.
     */
	public void commission(
			com.nokia.em.bts.coreasset.ascu.AscuCommissionData ascuCommissionData,
			com.nokia.em.bts.coreasset.ascu.EtaCommissionData etaCommissionData);
	/**
     * Reads ASCU or ETA serial numbers (SRN). 
     * 
     * @param strId Identifier of the ASCU or ETA.
     * 
     * @return Serial numbers.
     */
	public Vector getSerialNumber(String strId);

	/**
     * Gets all connected ASCUs and ETAs serial numbers (SRN).
     * 
     * @return Serial numbers.
     */
	public Vector getSerialNumbers();

	/**
	Gets ASCU and ETA status attributes and mismatched HW serial numbers
	and/or versions of antenna components.
    
	@return Error statuses.
	*/
	public Vector getErrorStatuses();
	/**
    Calibrates the given unit.
    
    @param strId Identifier of the unit to calibrate.

	@PostCondition Callback methods calibrationFailed and calibrationReady indicate the results of the
	calibration operation.
	*/
	
	public void calibrate(String strId);

	/**
    * This method resets an Antenna/ASCU/ETA error status.
    *
    * @param strId Device identifier for which the error is related
    * 
    * @return result information
    */	
	public String clearErrorStatus(String strId);
	
	/**
       Restarts the ASCU.

       @return result information.  
    */
	public String reset();
	
	/**
    * Subscribes a listener to notifications.
    *
    * @param intPollingInterval interval to be used for polling: SMALL,
    *            MEDIUM or LARGE.
    * 
    * @param listener {@link AntennaConfigListener} that is interested in
    *            Antenna states.
    
    * @return result information
    */
	public String subscribeNotifications(int intPollingInterval, com.nokia.em.bts.coreasset.ascu.AntennaConfigListener
            listener);

	/**
	 * Counterpart to subscribeNotifications. It takes no listener argument, so it cannot name
	 * which listener passed to subscribeNotifications to drop. Like subscribeNotifications, it
	 * reports its outcome as result information in the returned String, not by throwing. Listeners
	 * registered through addAntennaConfigListener are removed with removeAntennaConfigListener, a
	 * separate method.
	 */
	public String unsubscribeNotifications();

	/**
       Updates ASCU software files.
    
       @param ftpTransferData {@link FTPTransferData} describing the file transfer.
       @param ascuSwInfo {@link AscuSwInfo} class object to get the SSR version.
    
       @PostCondition Call back method swFilesUpdated indicates successful update.
    */
	public void updateFiles(com.nokia.em.bts.coreasset.ascu.FTPTransferData ftpTransferData, com.nokia.em.bts.coreasset.ascu.AscuSwInfo ascuSwInfo);
	
	/**
       Gets the total "power on" time in hours since ASCU unit
       manufacturing.
     */
    public int getInServiceTime();

    /**
       Gets the current tilt angle of the antenna.
     */
    public float getTilt(String strAntennaId);

    
    /**
       Sets the antenna tilt angle of the antenna.

       @param strAntennaId Identifier of the antenna.
       @param fAntennaTilt New tilt angle.

       @PostCondition setTiltReady is called when the phase is over.
       @PostCondition setTiltFailed is called when antenna setting has not been
       successfully done.

       @return result of the setting.
      */
    public float setTilt(String strAntennaId, float fAntennaTilt);

    
    /**
       Gets information about known antennas, such as Antenna ID, type,
       minimum tilt angle and maximum tilt angle.
    */
    public Vector getAntennas();

    
    /**
       Returns list of known antennas, such as Antenna ID, type, minimum
       tilt angle and maximum tilt angle as hashtable list.
    */
    public Vector getHashtableAntennas();

    /**
       Returns the ASCU's current local time.
    */
    public java.util.Date getDateTime();

    
    /**
       Sets the ASCU's local time (real time clock) to the given time.
     */
	public String setDateTime(java.util.Date dateTime);

	/**
	 * This method invokes the self test function of the ASCU, which
	 * performs internal tests in each unit of ASCU and returns the result.
	 * 
	 * @return Result of the HW functionality for each polled Unit.
	 */
	public Vector selfTest();

	/**
     * Method returns antenna information for all supported antennas.
     * 
     * @param ascuName
     *            represents the ID for which the operation is issued.
     * 
     * @return Vector containing antenna information for supported
     *         antennas.
     */
	public Vector getAntennaTypes(String ascuName);

	/**
	 * Gets Hardware information of ASCU.
	 * 
	 */
	public void getHwInfo();

	
    /**
       Gets ASCU units Software information. 
     */
    public void getSwInfo();

    /**
	 * Returns ASCU status. Value is one of following tokens:
	 * 
	 * 1. READY
	 * 
	 * 2. NOT COMMISSIONED
	 * 
	 * 3. NO CONNECTION.
	 * 
	 */
    public String getAscuStatus();
    
    /**
     * Starts ASCU status polling.
     * 
     * @param strStatus status details with respect to ASCU state.
     *  
     */
	public void pollAscuStatus(String strStatus);
	
    /**
     * Stops the polling service.
     * 
     */
	public void stopAscuStatusPoller();

	/**
	 * This is the method which gives the status of antennas, such as I(In
	 * Operation or Not): true/false; U(Is Updating or Not): true/false;B(Is
	 * Busy or Not): true/false; E(Has Errors or Not): true/false;P(requires a
	 * power off or Not): true/false;
	 * 
	 * @param strId
	 * 
	 * @return status information
	 */
	public Vector getStatus(String strId);

	/**
     * This method is used to reboot the ASCU HW unit.
     * 
     */
    public String reboot();

	/**
	 * This method reads commission data of all connected ASCU.
	 * 
	 */
    public void getCommissionData();
    
    /**
     * Method to send back the antenna information.
     * 
     * @param strAntennaId
     * 
     * @return Antenna instance having single antenna information.
     */
	public Antenna getAntenna(String strAntennaId);
	
	/**
     * Notification related to processed alarm.
     * 
     * @param ht
     *            representing the Acknowledge or cancel status of processed
     *            alarm.
     *  
     */
	public String alarmNotification(Hashtable ht);
	
	// /////////////////////////////////////////////////////////////////
    // ////////////// Managing AntennaConfigListeners /////////////////
    // /////////////////////////////////////////////////////////////////
    /**
     * Register an AntennaConfigListener
     * 
     * @param al The new antenna configuration listener
     */
	public void addAntennaConfigListener(AntennaConfigListener al);

    /**
     * Remove an AntennaConfigListener
     * 
     * @param al The antenna configuration listener to remove
     */
    public void removeAntennaConfigListener(AntennaConfigListener al);
    
	/**
     * Polling Interval
     * 
     */
    public void setPollingInterval(int sizeOfPollingInt);
}
