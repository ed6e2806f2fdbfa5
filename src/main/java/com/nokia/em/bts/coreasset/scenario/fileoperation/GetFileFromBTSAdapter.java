package com.nokia.em.bts.coreasset.scenario.fileoperation;

/**
 * Adapter class for {@link GetFileFromBTSListener}.
 */
public class GetFileFromBTSAdapter implements GetFileFromBTSListener {

    /**
     * Default constructor.
     */
    public GetFileFromBTSAdapter() {
        // do nothing
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSListener#fileTransferSucceeded(String, String)
     */
    public void fileTransferSucceeded(String localFileName, String btsFileName) {
        // overridden
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSListener#fileTransferFailed(String)
     */
    public void fileTransferFailed(String btsFileName) {
        // overridden
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSListener#fileTransferStarted(String)
     */
    public void fileTransferStarted(String strFileId) {
        // overridden
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSListener#filesetTransferFinished()
     */
    public void filesetTransferFinished() {
        // overridden
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSListener#filesetTransferFailed(int)
     */
    public void filesetTransferFailed(int reason) {
        // overridden
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.GetFileFromBTSListener#fileTransferSucceeded(String, String, int)
     */
    public void fileTransferSucceeded(String localFileName, String btsFile, int fileType) {
        // overridden
    }
}
