package com.nokia.em.bts.rp.master.filetransfer;

/**
 * A file transfer listener that does nothing; subclasses override what they need.
 */
public class FileTransferAdapter implements FileTransferListener {

    /** {@inheritDoc} */
    public void fileSetTransferStarted() {
    }

    /** {@inheritDoc} */
    public void fileSetTransferCompleted(String location) {
    }

    /** {@inheritDoc} */
    public void fileSetTransferFailed(int reason) {
    }

    /** {@inheritDoc} */
    public void fileSetTransferCancelled() {
    }

    /** {@inheritDoc} */
    public void fileTransferStarted(String fileId, long size) {
    }

    /** {@inheritDoc} */
    public void fileTransferSucceeded(String localFileName) {
    }

    /** {@inheritDoc} */
    public void fileTransferFailed(String fileId) {
    }
}
