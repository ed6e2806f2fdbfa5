package com.nokia.em.bts.coreasset.scenario.fileoperation;

/**
 * Listener for deleting files from BTS.
 */
public interface DeleteFilesFromBTSListener {
    /**
     * BTS currently processing something and cannot handle current request.
     */
    public static int BUSY = 27;

    /**
     * Timeout occurred when waiting response from BTS.
     */
    public static int TIMEOUT = 68;

    /**
     * For BTS Snapshot Opening action (job) BTS does not support next level Snapshot Opening jobs.
     */
    public static int NO_SNAPSHOT = 85;

    /**
     * A parameter of current command is invalid.
     */
    public static int INVALID_MESSAGE = 28;

    /**
     * Callback called when requested file delete was successful. Callback can be used for e.g. updating UI.
     */
    public void fileDeleteSucceeded();

    /**
     * Callback called when requested file delete failed for any reason. Callback can be used for e.g. updating UI.
     * @param failReason Reason to failure i.e. one of {@link #BUSY}, {@link #TIMEOUT}, {@link #NO_SNAPSHOT} or {@link #INVALID_MESSAGE}
     */
    public void fileDeleteFailed(int failReason);
}
