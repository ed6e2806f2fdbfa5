package com.nokia.em.bts.rp.master.message;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Base class of every message that the BTS sends.
 */
public class BTSInboundMessage extends BTSMessage {

    /**
     * @param seqNbr the sequence number the message came with
     */
    public BTSInboundMessage(int seqNbr) {
        super(seqNbr);
    }

    /**
     * Inbound messages are not sent, so they have no content of their own.
     *
     * @return an empty string
     */
    protected String getContent() {
        return "";
    }

    /**
     * Gives the trimmed text of the first child element of that name.
     *
     * @param node the message element
     * @param name the child element name
     * @return the text, or null when there is no such element
     */
    protected static String getText(Node node, String name) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (name.equals(child.getNodeName())) {
                return child.getTextContent().trim();
            }
        }
        return null;
    }

    /**
     * Reads an integer child element.
     *
     * @param node the message element
     * @param name the child element name
     * @return the value, or -1 when the element is absent
     */
    protected static int getInt(Node node, String name) {
        String text = getText(node, name);
        return text == null || text.isEmpty() ? -1 : Integer.parseInt(text);
    }

    /**
     * Reads every FTPTransferInfo child element.
     *
     * @param node the message element
     * @return the transfer infos in document order
     */
    protected static List<FTPTransferInfo> getFTPTransferInfos(Node node) {
        List<FTPTransferInfo> infos = new ArrayList<FTPTransferInfo>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if ("FTPTransferInfo".equals(child.getNodeName())) {
                FTPTransferInfo info = new FTPTransferInfo();
                info.setFileName(getText(child, "_fileId"));
                info.setServerAddress(getText(child, "_serverAddress"));
                info.setUserName(getText(child, "_userName"));
                String password = getText(child, "_password");
                info.setPassword(password == null ? null : password.toCharArray());
                infos.add(info);
            }
        }
        return infos;
    }
}
