package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Cancel BTS log upload.
 *
 */
public class UploadBTSTechLogCancelRequest extends BTSMessage {

    /**
     * Starts cancellation of any ongoing upload activity.
     * @param intSeqNbr the sequence number of current message
     */
    public UploadBTSTechLogCancelRequest(int intSeqNbr) {
        super(intSeqNbr);
    }
    
    /**
     * Return the message content.
     * 
     * @return String
     */
    public String getContent() {
        // This request carries no fields, so the body is always this single self-closed element.
        return "<UploadBTSTechLogCancelRequest/>";
    }
}
