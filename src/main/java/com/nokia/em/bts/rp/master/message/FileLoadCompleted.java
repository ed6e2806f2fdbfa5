package com.nokia.em.bts.rp.master.message;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the BTS which files the client has fetched.
 */
public class FileLoadCompleted extends BTSMessage {

    private List<?> myFileIds;
    private int myCause = -1;

    /**
     * @param seqNbr the sequence number of the scenario
     * @param fileIds the ids of the files fetched
     */
    public FileLoadCompleted(int seqNbr, String[] fileIds) {
        this(seqNbr, Arrays.asList(fileIds));
    }

    /**
     * @param seqNbr the sequence number of the scenario
     * @param fileIds the ids of the files fetched
     */
    public FileLoadCompleted(int seqNbr, List<?> fileIds) {
        super(seqNbr);
        myFileIds = fileIds;
    }

    /**
     * @param cause the outcome of the load, e.g. 37 when it failed
     */
    public void setCause(int cause) {
        myCause = cause;
    }

    /**
     * @return the message element; the cause only when one was set
     */
    protected String getContent() {
        StringBuilder s = new StringBuilder("<FileLoadCompleted>");
        for (Object fileId : myFileIds) {
            s.append(element("_fileId", fileId));
        }
        if (myCause != -1) {
            s.append(element("_cause", myCause));
        }
        return s.append("</FileLoadCompleted>").toString();
    }
}
