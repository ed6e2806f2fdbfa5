package com.nokia.em.bts.coreasset.ascu;

import com.nokia.em.bts.rp.master.alarm.Alarm;

/**
 * AntennaConfigAdapter is an adapter class for receiving antenna
 * configuration manager related events.
 * 
 *  
 */
public class AntennaConfigAdapter implements AntennaConfigListener {

    /**
     * This method is invoked if single ASCU connection is
     * successfully reconnected after previous dropping.
     */
    public void ascuConnectionResumed() {
    };

    /**
     * This method is invoked if the ASCU connection has been dropped.
     */
    public void ascuConnectionDropped() {
    };

    /**
     * This method is invoked if new connection is successfully done.
     */
    public void ascuConnected() {
    };

    /**
     * This method is invoked if new disconnection is successfully done.
     */
    public void ascuDisconnected() {
    };

    /**
     * This method is invoked if new connection failure happens.
     *  
     * @param intFaultCode
     *            Internal error code.
     * @param strFaultString
     *            Information related to connection failure.
     */
    public void ascuConnectionFailed(int intFaultCode, String strFaultString) {
    };

    /**
     * This method is invoked if new disconnection failure happens.
     *  
     * @param intFaultCode
     *            Internal error code.
     * @param strFaultString
     *            Information related to disconnection failure.
     */
    public void ascuDisconnectionFailed(int intFaultCode, String strFaultString) {
    };

    /**
     * This method is invoked if new status is received by polling ASCU. "READY",
     * "NOT COMMISSIONED", "NO CONNECTION"
     *  
     * @param strStatus
     *            Ascu status related to polling. "READY", "NOT COMMISSIONED",
     *            "NO CONNECTION"
     */
    public void ascuStatus(String strStatus) {
    };

    /**
     * This method is invoked if a new successful ASCU SW files update has
     * happened.
     */
    public void swFilesUpdated() {
    };

    /**
     * This method is invoked if a new ASCU SW files update has been started.
     */
    public void swFilesUpdateStarted() {
    };

    /**
     * This method is invoked if a new unsuccessful ASCU SW files update has
     * happened.
     *  
     * @param intFaultCode
     *            Internal error code.
     * @param strFaultString
     *            Information related to SW files update failure.
     */
    public void swFilesUpdateFailed(int intFaultCode, String strFaultString) {
    };

    /**
     * This method is invoked if a new successful ASCU commissioning has
     * happened.
     */
    public void ascuCommissioned() {
    };

    /**
     * This method is invoked if ASCU has responded to master with a new event
     * that is realized as an alarm.
     *  
     * @param alarm
     *            data that is related to new alarm.
     */
    public void alarmReceived(Alarm alarm) {
    };

    /**
     * This method is invoked if a new unsuccessful ASCU commissioning has
     * happened.
     *  
     * @param intFaultCode
     *            Internal error code.
     * @param strFaultString
     *            Information related to commissioning failure.
     */
    public void ascuCommissioningFailed(int intFaultCode, String strFaultString) {
    };

    /**
     * This method is invoked if a new tilt setting failure has occurred for
     * antenna.
     *  
     * @param strAntennaId
     *            Antenna identifier with respect to tilt failure.
     * @param strFaultCode
     *            Error code of tilt failure.
     * @param strFaultString
     *            Information related to tilt failure.
     */
    public void setTiltFailed(String strAntennaId, String strFaultCode,
            String strFaultString) {
    };

    /**
     * This method is invoked if a new calibration failure has occurred for
     * antenna.
     *  
     * @param strAntennaId
     *            Antenna identifier with respect to calibration failure.
     * @param strFaultCode
     *            Error code of calibration failure.
     * @param strFaultString
     *            Information related to calibration failure.
     */
    public void calibrationFailed(String strAntennaId, String strFaultCode,
            String strFaultString) {
    };

    /**
     * This method is invoked if unrecoverable operational error occurs related
     * to ASCU.
     *  
     * @param intErrorCode
     *            Internal error code.
     * @param strErrorString
     *            Information related to communication channel.
     */
    public void ascuError(int intErrorCode, String strErrorString) {
    };

    /**
     * This method is invoked if unrecoverable operational error occurs related
     * to extended tilt angle(ETA).
     *  
     * @param intErrorCode
     *            Internal error code.
     * @param strErrorString
     *            Information related to communication channel.
     */
    public void etaError(int intErrorCode, String strErrorString) {
    };

    /**
     * This method is invoked if a new ready to tilting operation has happened
     * for antenna.
     *  
     * @param strAntennaId
     *            Antenna identifier
     */
    public void setTiltReady(String strAntennaId) {
    };

    /**
     * This method is invoked if a new ready (to calibration operation) has
     * happened for the antenna.
     *  
     * @param strAntennaId
     *            Antenna identifier
     */
    public void calibrationReady(String strAntennaId) {
    };

    /**
     * This method is invoked if the software information has been successfully
     * received.
     * 
     * @param ascuSwInfo
     *            Software information for given ASCU.
     */
    public void swInfoReceived(AscuSwInfo ascuSwInfo) {
    };

    /**
     * This method is invoked if a new software information reception failure
     * has happened.
     * 
     * @param intErrorCode
     *            Internal error code.
     * @param strErrorString
     *            Information related to software info reception failure.
     */
    public void swInfoReceiveFailed(int intErrorCode, String strErrorString) {
    };

    /**
     * This method is invoked if the hardware information has been successfully
     * received.
     * 
     * @param ascuHwInfo
     *            Hardware information for given ASCU.
     */
    public void hwInfoReceived(AscuHwInfo ascuHwInfo) {
    };

    /**
     * This method is invoked if a new hardware information reception failure
     * has happened.
     * 
     * @param intErrorCode
     *            Internal error code.
     * @param strErrorString
     *            Information related to hardware info reception failure.
     */
    public void hwInfoReceiveFailed(int intErrorCode, String strErrorString) {
    };

    /**
     * This method is invoked if the commission data has been successfully
     * received.
     * 
     * @param CommissionData
     *            Commission data for given ASCU.
     */
    public void ascuCommissionDataReceived(AscuCommissionData CommissionData) {
    };

    /**
     * This method is invoked if a new commission data reception failure has
     * happened.
     * 
     * @param intErrorCode
     *            Internal error code.
     * @param strErrorString
     *            Information related to commission data reception failure.
     */
    public void ascuCommissionDataReceiveFailed(int intErrorCode,
            String strErrorString) {
    };

    /**
     * This method is invoked if the commission data has been successfully
     * received.
     * 
     * @param CommissionData
     *            Commission data for ETA units.
     */
    public void etaCommissionDataReceived(EtaCommissionData CommissionData) {
    };

    /**
     * This method is invoked if a new commission data reception failure has
     * happened.
     * 
     * @param intErrorCode
     *            Internal error code.
     * @param strErrorString
     *            Information related to commission data reception failure.
     */
    public void etaCommissionDataReceiveFailed(int intErrorCode,
            String strErrorString) {
    };

}
