package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * VSWR threhold tuning stop request to be sent to BTS.
 * 
 */
public class VSWRThresholdTuningStopRequest extends BTSMessage {

    private int myId;
    private boolean mySave;

    /**
     * VSWR tuning stop request constructor
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param unitId
     *            the unit id = unit number
     * @param saveNewValues
     *            <code>false</code> will tells the BTS to discard new calculated
     *            VSWR values, value <code>true</code> will store values into BTS-
     *            database
     */
    public VSWRThresholdTuningStopRequest(int intSeqNbr, int unitId,
            boolean saveNewValues) {
        super(intSeqNbr);
        // The unit id goes into _configObjectId.
        this.myId = unitId;
        this.mySave = saveNewValues;

    }

    /**
     * VSWR tuning stop request constructor
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param unitId
     *            the unit id = unit number
     * @param saveNewValues
     *            <code>false</code> will tells the BTS to discard new calculated
     *            VSWR values, value <code>true</code> will store values into BTS-
     *            database
     * @param type
     *            message type (CELLI / WCDMA)
     */
    public VSWRThresholdTuningStopRequest(int intSeqNbr, int unitId,
            boolean saveNewValues, Type type) {
        this(intSeqNbr, unitId, saveNewValues);
        // Runs after the delegated constructor, so this type replaces the one chosen by
        // BTSMessage(int).
        this.myType = type;

    }

    /**
     * Return the message content.
     * 
     * @return String
     */
    public String getContent() {
        StringBuilder s = new StringBuilder();

        s.append("<VSWRThresholdTuningStopRequest>");
        s.append("<_configObjectId>");
        s.append(this.myId);
        s.append("</_configObjectId>");

        s.append("<_saveNewThresholdValues>");
        // The boolean is written as "true" or "false", for example
        // <_saveNewThresholdValues>true</_saveNewThresholdValues>.
        s.append(this.mySave);
        s.append("</_saveNewThresholdValues>");

        s.append("</VSWRThresholdTuningStopRequest>");

        return s.toString();
    }

}
