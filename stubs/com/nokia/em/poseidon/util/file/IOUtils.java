/*
 * Stand-in for the platform library's stream utilities (the maker's poseidon library is not
 * available). Only the member that coreasset calls is here.
 */
package com.nokia.em.poseidon.util.file;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes the stream, ignoring null and any error.
     *
     * @param closeable the stream
     */
    public static void closeQuietly(Closeable closeable) {
        org.apache.commons.io.IOUtils.closeQuietly(closeable);
    }
}
