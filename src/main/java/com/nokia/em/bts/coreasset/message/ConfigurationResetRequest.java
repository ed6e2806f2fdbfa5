package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Asks the BTS to reset its configuration, or that of one object.
 */
public class ConfigurationResetRequest extends BTSMessage {

    private int myId = -1;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param type the message type
     */
    public ConfigurationResetRequest(int intSeqNbr, Type type) {
        super(intSeqNbr, type);
    }

    /**
     * @param intSeqNbr the sequence number of current message
     * @param id the configuration object to reset
     * @param type the message type
     */
    public ConfigurationResetRequest(int intSeqNbr, int id, Type type) {
        this(intSeqNbr, type);
        myId = id;
    }

    /**
     * @return the message content; the object only when one was given
     */
    public String getContent() {
        return "<ConfigurationResetRequest>" + (myId == -1 ? "" : element("_configObjectId", myId))
                + "</ConfigurationResetRequest>";
    }
}
