/*
 * Holds the BTS reply to a tech log upload request: whether it is the last reply in the sequence,
 * and the FTP destination for the log. It is built either directly from given values or by walking
 * the child elements of a received XML node. In that case an FTPTransferInfo element fills a
 * transfer info object field by field, and a _lastMsg element sets the flag. Both getters return
 * what the chosen constructor stored.
 */
package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;
import com.nokia.em.bts.rp.master.message.BTSInboundMessage;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class represents Upload BTS Techlog Response Message.
 * 
 * 
 */
public class UploadBTSTechLogResponse extends BTSInboundMessage {

    /**
     * Tells if this message is last message.
     */
    private boolean myBlnLastMsg;
    
    /**
     * Never null when built from XML, because that constructor creates a fresh object even if the
     * reply has no FTPTransferInfo element; the value-based constructor stores whatever it is
     * given.
     */
    private FTPTransferInfo myFTPTransferInfo;

    /**
     * These names are matched exactly and case-sensitively: FTPTransferInfo and _lastMsg against
     * direct children of the message node, the four field names against children of the
     * FTPTransferInfo element.
     */
    private static final String FTP_TRANSFER_INFO_NODENAME = "FTPTransferInfo";
    
    private static final String FILE_ID_NODENAME = "_fileId";
    private static final String SERVER_ADDRESS_NODENAME = "_serverAddress";
    private static final String USER_NAME_NODENAME = "_userName";
    private static final String PASSWORD_NODENAME = "_password";
    
    private static final String LAST_MESSAGE_NODENAME = "_lastMsg";
    
    private static final String LAST_MESSAGE_TRUE_NODEVALUE = "true";
    private static final String LAST_MESSAGE_FALSE_NODEVALUE = "false";
    

    /**
     * Create the Upload BTS Techlog response message.
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param blnLastMsg
     *            the flag to indicate if this is last message.
     * @param ftpTransferInfo
     *            the file transfer destination info.
     */
    public UploadBTSTechLogResponse(int intSeqNbr, boolean blnLastMsg, FTPTransferInfo ftpTransferInfo) {
        super(intSeqNbr);
        this.myBlnLastMsg = blnLastMsg;
        this.myFTPTransferInfo = ftpTransferInfo;
    }

    /**
     * Parses a received reply. Only direct children of the node are examined, in document order,
     * so a repeated element overwrites the values set by an earlier one. Without a _lastMsg
     * element the flag keeps its default of false.
     */
    public UploadBTSTechLogResponse(int intSeqNbr, Node node) {
        super(intSeqNbr);
        this.myFTPTransferInfo = new FTPTransferInfo();
        NodeList nList = node.getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            if (nList.item(i).getNodeName().compareTo(FTP_TRANSFER_INFO_NODENAME) == 0) {
                // Each recognised field is read from the element's first child only and trimmed.
                // An element with no children sets that field to null, and unknown elements are
                // ignored.
                NodeList ftpTransferInfoNodeList = nList.item(i).getChildNodes();
                Node ftpTransferInfoNode;
                for (int j = 0; j < ftpTransferInfoNodeList.getLength(); j++) {
                    ftpTransferInfoNode = ftpTransferInfoNodeList.item(j);

                    if (ftpTransferInfoNode.getNodeName().compareTo(FILE_ID_NODENAME) == 0) {
                        // Unlike the other three fields, the file id also becomes null when its
                        // first child has no node value, e.g. <_fileId><x/></_fileId>, whose first
                        // child is an element.
                        if (ftpTransferInfoNode.getFirstChild() == null || ftpTransferInfoNode.getFirstChild()
                                .getNodeValue() == null) {
                            this.myFTPTransferInfo.setFileName(null);
                        } else {
                            this.myFTPTransferInfo.setFileName(ftpTransferInfoNode.getFirstChild().getNodeValue()
                                    .trim());
                        }
                    } else if (ftpTransferInfoNode.getNodeName().compareTo(SERVER_ADDRESS_NODENAME) == 0) {
                        if (ftpTransferInfoNode.getFirstChild() == null) {
                            this.myFTPTransferInfo.setServerAddress(null);
                        } else {
                            this.myFTPTransferInfo.setServerAddress(ftpTransferInfoNode.getFirstChild().getNodeValue()
                                    .trim());
                        }
                    } else if (ftpTransferInfoNode.getNodeName().compareTo(USER_NAME_NODENAME) == 0) {
                        if (ftpTransferInfoNode.getFirstChild() == null) {
                            this.myFTPTransferInfo.setUserName(null);
                        } else {
                            this.myFTPTransferInfo.setUserName(ftpTransferInfoNode.getFirstChild().getNodeValue()
                                    .trim());
                        }
                    } else if (ftpTransferInfoNode.getNodeName().compareTo(PASSWORD_NODENAME) == 0) {
                        if (ftpTransferInfoNode.getFirstChild() == null) {
                            this.myFTPTransferInfo.setPassword(null);
                        } else {
                            // The password is stored as a char array rather than a String.
                            this.myFTPTransferInfo.setPassword(ftpTransferInfoNode.getFirstChild().getNodeValue().trim()
                                    .toCharArray());
                        }
                    }
                }

            } else if (nList.item(i).getNodeName().compareTo(LAST_MESSAGE_NODENAME) == 0) {
                // The value is compared after trimming. Any value other than "true" or "false"
                // (for example "True", "1" or none) leaves the flag unchanged.
                if (nList.item(i).getTextContent().trim().compareTo(LAST_MESSAGE_TRUE_NODEVALUE) == 0) {
                    this.myBlnLastMsg = true;
                } else if (nList.item(i).getTextContent().trim().compareTo(LAST_MESSAGE_FALSE_NODEVALUE) == 0) {
                    this.myBlnLastMsg = false;
                }
            }
        }
    }

    /**
     * A getter to check if this message is last message or not.
     * 
     * @return boolean
     */
    public final boolean isLastMsg() {
        return myBlnLastMsg;
    }

    /**
     * A getter to get the file transfer destination info.
     * 
     * @return FTPTransferInfo
     */
    public final FTPTransferInfo getFTPTransferInfo() {
        return myFTPTransferInfo;
    }

}
