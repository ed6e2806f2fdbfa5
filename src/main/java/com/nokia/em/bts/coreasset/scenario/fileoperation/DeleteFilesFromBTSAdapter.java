package com.nokia.em.bts.coreasset.scenario.fileoperation;

/**
 * Adapter class for {@link DeleteFilesFromBTSListener}.
 */
public class DeleteFilesFromBTSAdapter implements DeleteFilesFromBTSListener {

    /**
     * @see Object#Object()
     */
    public DeleteFilesFromBTSAdapter() {
        // do nothing
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.DeleteFilesFromBTSListener#fileDeleteFailed(int)
     */
    public void fileDeleteFailed(int errorCode) {
        // overridable
    }

    /**
     * @see com.nokia.em.bts.coreasset.scenario.fileoperation.DeleteFilesFromBTSListener#fileDeleteSucceeded()
     */
    public void fileDeleteSucceeded() {
     // overridable
    }
}
