package com.nokia.em.bts.rp.master.message;

/**
 * Asks the BTS for its commissioning files.
 */
public class CommissioningRequest extends BTSMessage {

    /**
     * @param seqNbr the sequence number of the scenario
     * @param type the message type
     */
    public CommissioningRequest(int seqNbr, Type type) {
        super(seqNbr, type);
    }

    /**
     * @return the request element
     */
    protected String getContent() {
        return "<CommissioningRequest/>";
    }
}
