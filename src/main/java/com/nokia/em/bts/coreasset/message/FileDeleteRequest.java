package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.util.List;

/**
 * Asks the BTS to delete files.
 */
public class FileDeleteRequest extends BTSMessage {

    private int myFileType;
    private List<String> myFileIds;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param fileType the type of the files
     * @param fileIds the ids of the files to delete
     * @param type the message type
     */
    public FileDeleteRequest(int intSeqNbr, int fileType, List<String> fileIds, Type type) {
        super(intSeqNbr, type);
        myFileType = fileType;
        myFileIds = fileIds;
    }

    /**
     * @return the message content, one _fileId element per file
     */
    public String getContent() {
        StringBuilder s = new StringBuilder("<FileDeleteRequest>").append(element("_fileType", myFileType));
        for (String fileId : myFileIds) {
            s.append(element("_fileId", fileId));
        }
        return s.append("</FileDeleteRequest>").toString();
    }
}
