package com.nokia.em.bts.rp.master.message;

import org.w3c.dom.Node;

/**
 * The BTS's acknowledgement of a request: positive, or negative with a reason.
 */
public class Ack extends BTSInboundMessage {

    private boolean myAck;
    private int myNackReason;

    /**
     * Reads the acknowledgement from its XML element.
     *
     * @param seqNbr the sequence number
     * @param node the Ack element
     */
    public Ack(int seqNbr, Node node) {
        super(seqNbr);
        myAck = "true".equals(getText(node, "_ack"));
        myNackReason = getInt(node, "_nackReason");
    }

    /**
     * @return true for a positive acknowledgement
     */
    public boolean getAck() {
        return myAck;
    }

    /**
     * @return the reason of a negative acknowledgement, -1 when none was given
     */
    public int getNackReason() {
        return myNackReason;
    }

    /**
     * @return the reason as text
     */
    public String getNackReasonString() {
        return String.valueOf(myNackReason);
    }
}
