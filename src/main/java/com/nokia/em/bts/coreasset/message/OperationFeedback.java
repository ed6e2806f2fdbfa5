package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSInboundMessage;

import org.w3c.dom.Node;

/**
 * Tells the other side that an operation is still in progress. The client sends it while it
 * fetches files, and the BTS sends it while it activates a file.
 */
public class OperationFeedback extends BTSInboundMessage {

    /**
     * @param intSeqNbr the sequence number of current message
     */
    public OperationFeedback(int intSeqNbr) {
        super(intSeqNbr);
    }

    /**
     * @param intSeqNbr the sequence number of current message
     * @param node the OperationFeedback element
     */
    public OperationFeedback(int intSeqNbr, Node node) {
        this(intSeqNbr);
    }

    /**
     * @return the message content
     */
    public String getContent() {
        return "<OperationFeedback/>";
    }
}
