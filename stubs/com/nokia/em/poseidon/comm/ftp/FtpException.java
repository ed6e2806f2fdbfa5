/*
 * Stand-in for the platform library's FTP exception (the maker's poseidon library is not
 * available).
 */
package com.nokia.em.poseidon.comm.ftp;

/**
 * Thrown when an FTP operation fails.
 */
public class FtpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what failed
     * @param cause the cause
     */
    public FtpException(String message, Throwable cause) {
        super(message, cause);
    }
}
