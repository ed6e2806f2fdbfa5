package com.nokia.em.bts.coreasset.scenario.commissioning;

/**
 * Listener for handling the callback methods from FileTransferScenario.
 */
public interface SCFTransferListener {
    /**
     * BTS currently processing something and cannot handle current request.
     */
    public static int BUSY = 0x1B;

    /**
     * A parameter of current command is invalid.
     */
    public static int INVALID_MESSAGE = 0x1C;

    /**
     * A value of current command is invalid.
     */
    public static int BAD_VALUE = 0x1D;

    /**
     * Execution fails due internal error.
     */
    public static int EXECUTION_ERROR = 0x1E;

    /**
     * Unknown object.
     */
    public static int UNKNOWN_OBJECT = 0x1F;

    /**
     * BTS does not allow to push commissioning file in SBTS or BTS Connected.
     */
    public static int NO_SNAPSHOT = 85;

    /**
     * This method is executed only if a single file transfer was attempted and that transfer failed. After this method scenario will end with success.
     *
     * @param btsFileId An identifier for the file that was requested
     */
    public void fileTransferFailed(String btsFileId);

    /**
     * This method is executed to inform client that scenario has managed to succesfully transfer a file.
     *
     * @param btsFileId An identifier for the file that was requested.
     * @param localFileName name of local file
     */
    public void fileTransferSucceeded(String btsFileId, String localFileName);

    /**
     * Method is executed when the file transfer has started. This is used to inform user that file is being transferred
     *
     * @param btsFileId An identifier for the file that was requested.
     */
    public void fileTransferStarted(String btsFileId);

    /**
     * Method is executed when all of the files have been transferred successfully.
     */
    public void fileTransfersFinished();

    /**
     * This method is executed when even one file transfer failed. This method is executed after method fileTransferFailed.
     *
     * @param reason {@link #BUSY}, {@link #INVALID_MESSAGE} or {@link #NO_SNAPSHOT}
     */
    public void fileTransfersFailed(int reason);
}
