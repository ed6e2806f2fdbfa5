package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Asks the BTS for the files of a type, one FileLoadPrepare at a time.
 */
public class FileLoadRequest extends BTSMessage {

    private int myFileType;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param fileType the type of the files
     */
    public FileLoadRequest(int intSeqNbr, int fileType) {
        super(intSeqNbr);
        myFileType = fileType;
    }

    /**
     * @return the message content
     */
    public String getContent() {
        return "<FileLoadRequest>" + element("_fileType", myFileType) + "</FileLoadRequest>";
    }
}
