package com.nokia.em.bts.coreasset.scenario.fileoperation;

/**
 * Listener for handling the callback methods from scenario execution. A client of this scenario should implement a listener to handle the execution results. Adapter could be easier to by used if not
 * all listener methods are implemented.
 *
 * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSAdapter
 */
public interface GetFileFromBTSListener {
    // Success or failure
    /** A scenario has been accomplished successfully. */
    int SUCCESSFUL = 36;

    /** Fail of one or more actions. */
    int FAILED = 37;

    // Failure validation codes
    /** Requested file has not been found in the BTS. */
    public static final int FILE_NOT_FOUND = 66;

    /** BTS is busy and cannot handle current request. */
    public static final int BUSY = 27;

    /** Communication error. BTS doesn't understand the command. */
    public static final int INVALID_MESSAGE = 28;

    /** Connection to BTS is abruptly lost. */
    public static final int CONNECTION_LOST = 87;

    /** For BTS Snapshot Opening action (job) BTS does not support next level Snapshot Opening jobs. */
    public static final int NO_SNAPSHOT = 85;

    /**
     * Communication timeout.
     */
    public static final int TIMEOUT = 68;

    /**
     * This method is executed to inform client that scenario has managed to succesfully transfer a file.
     *
     * @param localFileName Name of the file transferred to the LMT local storage.
     * @param btsFile File name in the BTS
     */
    public void fileTransferSucceeded(String localFileName, String btsFile);

    /**
     * This method is executed only if a single file transfer was attempted and that transfer failed. After this method scenario will end with success.
     *
     * @param btsFile File name in the BTS.
     */
    public void fileTransferFailed(String btsFile);

    /**
     * Method is executed when all of the files have been transferred successfully.
     */
    public void filesetTransferFinished();

    /**
     * Method is executed when the file transfer has started. This is used to inform user that file is being transferred
     *
     * @param strFileId An idencifier for the file that was requested.
     */
    public void fileTransferStarted(String strFileId);

    /**
     * This method is executed when even one file transfer failed. This method is executed after method fileTransferFailed.
     *
     * @param failReason Reason to failure i.e. one of {@link #FAILED}, {@link #INVALID_MESSAGE}, {@link #CONNECTION_LOST}, {@link #BUSY}, {@link #NO_SNAPSHOT} or {@link #TIMEOUT}
     */
    public void filesetTransferFailed(int failReason);

    /**
     * This method is executed to inform client that scenario has managed to succesfully transfer a file. Callback has one additional parameter, which tells the type of the file merged.
     *
     * @param localFileName name of local file
     * @param btsFile file name in the BTS.
     * @param fileType type of the file.
     */
    public void fileTransferSucceeded(String localFileName, String btsFile, int fileType);
}
