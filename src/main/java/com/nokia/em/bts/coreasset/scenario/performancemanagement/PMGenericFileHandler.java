package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import com.nokia.em.bts.rp.master.tool.Tools;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 *  <b>Handles gz or xz files containing information of performance counters</b><br>
 *  Validates file names and decompresses gz or xz files.
 *
 *
 */
public class PMGenericFileHandler implements PMFileHandler {

    private Logger myLogger;

    /**
     * Constructor creates also logger.
     */
    public PMGenericFileHandler() {
        myLogger = Logger.getLogger(getClass());
    }

    /**
     * {@inheritDoc}
     */
    public boolean isValidFileName(String fileName) {
        if (fileName == null) {
            return false;
        }

        // The match is on the whole name and is case-sensitive. "PM.A.gz" passes, while "pm.A.gz",
        // "PM.A.GZ" and "PM..gz" fail because at least one character must sit between "PM." and
        // the extension.
        if (!fileName.matches("PM\\..+\\.gz") && !fileName.matches("PM\\..+\\.xz")) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public File unzipFile(File archivedFile) {
        File file = null;
        try {
            // Returns null both on IOException and when the Tools checks find neither gz nor xz,
            // so callers must check for null.
            file = unzipArchive(archivedFile);
        } catch (IOException e) {
            myLogger.error("Exception happned when decompressing file: "
                           + archivedFile.getName()
                           + ". "
                           + e.getMessage());
            myLogger.error("Not a gz or xz file: " + archivedFile.getName());
            return null;
        }
        return file;
    }

    /**
     * Decompresses a gz or xz file.
     *
     * @param archivedFile gz or xz archive.
     * @return Decompressed file, or null if the file is neither gz nor xz.
     * @throws IOException
     */
    private File unzipArchive(File archivedFile) throws IOException {
        File file = null;
        // The gz check runs first. A file that passes neither check gives null without an
        // exception.
        if (Tools.isGZipFile(archivedFile)) {
            file = Tools.gunZip(archivedFile);
        } else if (Tools.isXZipFile(archivedFile)) {
            file = Tools.xunZip(archivedFile);
        }
        return file;
    }
}
