package com.nokia.em.bts.rp.master.message;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.List;

import org.w3c.dom.Node;

/**
 * The BTS's answer to a PerformanceDataRequest: the outcome and where the PM files lie.
 */
public class PerformanceDataResponse extends BTSInboundMessage {

    private int myOperationResult;
    private List<FTPTransferInfo> myFTPTransferInfos;

    /**
     * Reads the response from its XML element.
     *
     * @param seqNbr the sequence number
     * @param node the PerformanceDataResponse element
     */
    public PerformanceDataResponse(int seqNbr, Node node) {
        super(seqNbr);
        myOperationResult = getInt(node, "_operationResult");
        myFTPTransferInfos = getFTPTransferInfos(node);
    }

    /**
     * @return the outcome, -1 when absent
     */
    public int getOperationResult() {
        return myOperationResult;
    }

    /**
     * @return one transfer info per PM file
     */
    public List<FTPTransferInfo> getFTPTransferInformations() {
        return myFTPTransferInfos;
    }
}
