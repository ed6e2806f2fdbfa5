package com.nokia.em.bts.rp.master.filetransfer;

/**
 * Thrown when a file cannot be fetched.
 */
public class FileTransferException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int myErrorResponseCode;

    /**
     * @param message what failed
     * @param errorResponseCode the server's reply code, e.g. 550 for a missing file
     * @param cause the cause, may be null
     */
    public FileTransferException(String message, int errorResponseCode, Throwable cause) {
        super(message, cause);
        myErrorResponseCode = errorResponseCode;
    }

    /**
     * @return the server's reply code
     */
    public int getErrorResponseCode() {
        return myErrorResponseCode;
    }
}
