package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Asks the BTS to activate a file, such as a plan.
 */
public class FileActivationRequest extends BTSMessage {

    private int myFileType;
    private long myPlanId;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param fileType the type of the file
     * @param planId the plan to activate
     */
    public FileActivationRequest(int intSeqNbr, int fileType, long planId) {
        super(intSeqNbr);
        myFileType = fileType;
        myPlanId = planId;
    }

    /**
     * @return the message content
     */
    public String getContent() {
        return "<FileActivationRequest>" + element("_fileType", myFileType) + element("_planId", myPlanId)
                + "</FileActivationRequest>";
    }
}
