package com.nokia.em.bts.rp.master.filetransfer;

/**
 * Hands out the clients that fetch files from the BTS.
 */
public class FileTransferFactory {

    /**
     * @return a new FTP client
     */
    public FileTransferClient getFileTransferClient() {
        return new FTPClientAdapter();
    }
}
