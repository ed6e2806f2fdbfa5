package com.nokia.em.bts.rp.master.message;

/**
 * Handed out by the connection when a timed receive gets no message in time.
 */
public class Timeout extends BTSInboundMessage {

    /**
     * @param seqNbr the sequence number that was waited on
     */
    public Timeout(int seqNbr) {
        super(seqNbr);
    }
}
