package com.nokia.em.bts.rp.master.message;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Tells the client that a file is ready to be fetched, and how many remain.
 */
public class FileLoadPrepare extends BTSInboundMessage {

    private int myCause;
    private int myFileTotal;
    private int myFileRemaining;
    private boolean myLastFile;
    private List<FTPTransferInfo> myFTPTransferInfos;

    /**
     * Reads the message from its XML element.
     *
     * @param seqNbr the sequence number
     * @param node the FileLoadPrepare element
     */
    public FileLoadPrepare(int seqNbr, Node node) {
        super(seqNbr);
        myCause = getInt(node, "_cause");
        myFileTotal = getInt(node, "_fileTotal");
        myFileRemaining = getInt(node, "_fileRemaining");
        myLastFile = "true".equals(getText(node, "_lastFile"));
        myFTPTransferInfos = getFTPTransferInfos(node);
    }

    /**
     * @return the cause, -1 when absent
     */
    public int getCause() {
        return myCause;
    }

    /**
     * @return the number of files in all, -1 when absent
     */
    public int getFileTotal() {
        return myFileTotal;
    }

    /**
     * @return the number of files still to come, -1 when absent
     */
    public int getFileRemaining() {
        return myFileRemaining;
    }

    /**
     * @return true when this is the last file
     */
    public boolean isLastFile() {
        return myLastFile;
    }

    /**
     * @return where the file lies
     */
    public List<FTPTransferInfo> getFTPTransferInfo() {
        return myFTPTransferInfos;
    }
}
