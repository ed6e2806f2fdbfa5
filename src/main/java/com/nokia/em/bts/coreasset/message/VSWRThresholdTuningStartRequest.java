package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * VSWR threshold tuning start request message.
 * 
 */
public class VSWRThresholdTuningStartRequest extends BTSMessage {

    private int myId;

    /**
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param unitId
     *            the unit id = unit number
     */
    public VSWRThresholdTuningStartRequest(int intSeqNbr, int unitId) {
        super(intSeqNbr);
        // The unit id is the only field this request carries.
        this.myId = unitId;

    }

    /**
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param unitId
     *            the unit id = unit number
     * @param type message type
     */
    public VSWRThresholdTuningStartRequest(int intSeqNbr, int unitId, Type type) {
        this(intSeqNbr, unitId);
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

        // For unit 3 the body is
        // <VSWRThresholdTuningStartRequest><_configObjectId>3</_configObjectId></VSWRThresholdTuningStartRequest>.
        s.append("<VSWRThresholdTuningStartRequest>");
        s.append("<_configObjectId>");
        s.append(this.myId);
        s.append("</_configObjectId>");

        s.append("</VSWRThresholdTuningStartRequest>");

        return s.toString();
    }

}
