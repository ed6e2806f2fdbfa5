package com.nokia.em.bts.rp.master.filetransfer;

import java.io.File;

/**
 * Fetches one file from the BTS.
 */
public interface FileTransferClient {

    /**
     * @param info where the file lies
     */
    public void setFTPTransferInfo(FTPTransferInfo info);

    /**
     * Fetches the file into a local temporary file.
     *
     * @param listener told when the transfer starts, succeeds or fails
     * @return the local file
     * @throws FileTransferException when the file cannot be fetched
     */
    public File getFile(FileTransferListener listener) throws FileTransferException;

    /**
     * Ends a transfer in progress.
     */
    public void abort();
}
