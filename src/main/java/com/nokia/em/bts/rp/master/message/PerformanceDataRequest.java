package com.nokia.em.bts.rp.master.message;

/**
 * Asks the BTS for its performance data files.
 */
public class PerformanceDataRequest extends BTSMessage {

    /**
     * @param seqNbr the sequence number of the scenario
     * @param type the message type
     */
    public PerformanceDataRequest(int seqNbr, Type type) {
        super(seqNbr, type);
    }

    /**
     * @return the request element
     */
    protected String getContent() {
        return "<PerformanceDataRequest/>";
    }
}
