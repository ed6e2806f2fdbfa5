/*
 * Stand-in for the platform library's disk space exception (the maker's poseidon library is not
 * available).
 */
package com.nokia.em.poseidon.util.file.diskspace;

/**
 * Thrown when there is not enough disk space for a file.
 */
public class DiskSpaceException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what ran out
     */
    public DiskSpaceException(String message) {
        super(message);
    }
}
