package com.nokia.em.bts.rp.master.message;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.List;

import org.w3c.dom.Node;

/**
 * The BTS's answer to a CommissioningRequest: its id and where its commissioning files lie.
 */
public class CommissioningReply extends BTSInboundMessage {

    private String myBtsId;
    private List<FTPTransferInfo> myFTPTransferInfos;

    /**
     * Reads the reply from its XML element.
     *
     * @param seqNbr the sequence number
     * @param node the CommissioningReply element
     */
    public CommissioningReply(int seqNbr, Node node) {
        super(seqNbr);
        myBtsId = getText(node, "_btsId");
        myFTPTransferInfos = getFTPTransferInfos(node);
    }

    /**
     * @return the BTS id, null when none was given
     */
    public String getBtsId() {
        return myBtsId;
    }

    /**
     * @return one transfer info per commissioning file
     */
    public List<FTPTransferInfo> getFTPTransferInfo() {
        return myFTPTransferInfos;
    }
}
