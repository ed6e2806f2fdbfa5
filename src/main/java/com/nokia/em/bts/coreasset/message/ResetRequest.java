package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Asks the BTS to reset.
 */
public class ResetRequest extends BTSMessage {

    private Boolean myFull;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param full true for a full reset, null when not said
     * @param type the message type
     */
    public ResetRequest(int intSeqNbr, Boolean full, Type type) {
        super(intSeqNbr, type);
        myFull = full;
    }

    /**
     * @return the message content; _full only when it was said
     */
    public String getContent() {
        return "<ResetRequest>" + (myFull == null ? "" : element("_full", myFull)) + "</ResetRequest>";
    }
}
