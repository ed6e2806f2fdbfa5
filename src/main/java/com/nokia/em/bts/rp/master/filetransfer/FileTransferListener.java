package com.nokia.em.bts.rp.master.filetransfer;

/**
 * Told how a set of file transfers, and each file of it, goes.
 */
public interface FileTransferListener {

    /**
     * The transfer of the set has started.
     */
    public void fileSetTransferStarted();

    /**
     * The transfer of the set has completed.
     *
     * @param location where the set was written, may be null
     */
    public void fileSetTransferCompleted(String location);

    /**
     * The transfer of the set has failed.
     *
     * @param reason the reason code
     */
    public void fileSetTransferFailed(int reason);

    /**
     * The transfer of the set was cancelled.
     */
    public void fileSetTransferCancelled();

    /**
     * The transfer of one file has started.
     *
     * @param fileId the id of the file
     * @param size its size in bytes, -1 when unknown
     */
    public void fileTransferStarted(String fileId, long size);

    /**
     * One file has been fetched.
     *
     * @param localFileName the path of the local copy
     */
    public void fileTransferSucceeded(String localFileName);

    /**
     * One file could not be fetched.
     *
     * @param fileId the id of the file
     */
    public void fileTransferFailed(String fileId);
}
