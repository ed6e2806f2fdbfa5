package com.nokia.em.bts.rp.master.message;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Announces PM files that the BTS has newly written.
 */
public class PerformanceDataUpdatedNotif extends BTSInboundMessage {

    private List<FTPTransferInfo> myFTPTransferInfos;

    /**
     * Reads the notification from its XML element.
     *
     * @param seqNbr the BTS's own sequence number
     * @param node the PerformanceDataUpdatedNotif element
     */
    public PerformanceDataUpdatedNotif(int seqNbr, Node node) {
        super(seqNbr);
        myFTPTransferInfos = getFTPTransferInfos(node);
    }

    /**
     * @return one transfer info per new file
     */
    public FTPTransferInfo[] getFTPTransferInfo() {
        return myFTPTransferInfos.toArray(new FTPTransferInfo[0]);
    }
}
