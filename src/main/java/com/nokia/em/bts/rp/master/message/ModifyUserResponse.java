package com.nokia.em.bts.rp.master.message;

import org.w3c.dom.Node;

/**
 * The BTS's answer to a ModifyUserRequest.
 */
public class ModifyUserResponse extends BTSInboundMessage {

    private int mySuccessCode;
    private String myErrorText;
    private String myHwResource;

    /**
     * Reads the response from its XML element.
     *
     * @param seqNbr the sequence number
     * @param node the ModifyUserResponse element
     */
    public ModifyUserResponse(int seqNbr, Node node) {
        super(seqNbr);
        mySuccessCode = getInt(node, "_successCode");
        myErrorText = getText(node, "_errorText");
        myHwResource = getText(node, "_hwResource");
    }

    /**
     * @return the outcome code, 34 on success, -1 when absent
     */
    public int getSuccessCode() {
        return mySuccessCode;
    }

    /**
     * @return the error text, null when absent
     */
    public String getErrorText() {
        return myErrorText;
    }

    /**
     * @return the hardware resource, null when absent
     */
    public String getHwResource() {
        return myHwResource;
    }
}
