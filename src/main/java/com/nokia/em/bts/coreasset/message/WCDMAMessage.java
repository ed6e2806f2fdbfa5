package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Base class for all messages of the WCDMA message type.
 * 
 */
public abstract class WCDMAMessage extends BTSMessage {

    /**
     * 
     * @param intSeqNbr the sequence number of current message
     */
    public WCDMAMessage(int intSeqNbr) {
        super(intSeqNbr);
        // Every subclass starts out as WCDMA and stays that way unless it changes the type later.
        this.setType(BTSMessage.Type.WCDMA);
    }

}
