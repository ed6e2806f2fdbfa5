package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.io.File;

/**
 * Validates the names of PM files and unpacks them.
 */
public interface PMFileHandler {

    /**
     * @param fileName the name of a file on the BTS
     * @return true when it names a PM file
     */
    public boolean isValidFileName(String fileName);

    /**
     * @param archivedFile a fetched PM file
     * @return the unpacked file, null when it cannot be unpacked
     */
    public File unzipFile(File archivedFile);
}
