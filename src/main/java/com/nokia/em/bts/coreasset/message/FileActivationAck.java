package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSInboundMessage;

import org.w3c.dom.Node;

/**
 * The BTS's last answer to a FileActivationRequest.
 */
public class FileActivationAck extends BTSInboundMessage {

    private int myCause;
    private int myResetCoverage;
    private String myOperationFeedback;

    /**
     * Reads the message from its XML element.
     *
     * @param intSeqNbr the sequence number of current message
     * @param node the FileActivationAck element
     */
    public FileActivationAck(int intSeqNbr, Node node) {
        super(intSeqNbr);
        myCause = getInt(node, "_cause");
        myResetCoverage = getInt(node, "_resetCoverage");
        String feedback = getText(node, "_operationFeedback");
        myOperationFeedback = feedback == null ? "" : feedback;
    }

    /**
     * @return the cause, 36 on success, -1 when absent
     */
    public int getCause() {
        return myCause;
    }

    /**
     * @return the reset coverage, -1 when absent
     */
    public int getResetCoverage() {
        return myResetCoverage;
    }

    /**
     * @return the operation feedback text, empty when absent
     */
    public String getOperationFeedback() {
        return myOperationFeedback;
    }
}
