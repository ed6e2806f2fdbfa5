/*
 * Stand-in for the platform library's file utilities (the maker's poseidon library is not
 * available). Only the members that coreasset calls are here; commons-io does the work.
 */
package com.nokia.em.poseidon.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * File helpers.
 */
public final class PFileUtils {

    private PFileUtils() {
    }

    /**
     * Creates a new temporary directory.
     *
     * @param prefix the start of its name
     * @return the directory
     */
    public static File createTempDir(String prefix) {
        try {
            return Files.createTempDirectory(prefix).toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Copies <code>source</code> to <code>target</code>.
     *
     * @param target the copy
     * @param source the file copied
     * @throws IOException when the copy fails
     */
    public static void copyFile(File target, File source) throws IOException {
        FileUtils.copyFile(source, target);
    }

    /**
     * Writes the files into the zip file <code>target</code>, each under its own name.
     *
     * @param target the zip file
     * @param files the files to put in it
     * @throws IOException when a file cannot be read or the zip written
     */
    public static void zip(File target, List<File> files) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                Files.copy(file.toPath(), out);
                out.closeEntry();
            }
        }
    }

    /**
     * Deletes a file or a directory with all it holds.
     *
     * @param file the file
     * @return true when it is gone
     */
    public static boolean delete(File file) {
        return FileUtils.deleteQuietly(file);
    }

    /**
     * Renames a file within its directory.
     *
     * @param file the file
     * @param name its new name
     * @return the renamed file, or the file as it was when the rename fails
     */
    public static File renameFile(File file, String name) {
        File renamed = new File(file.getParentFile(), name);
        return file.renameTo(renamed) ? renamed : file;
    }

    /**
     * Gives the file's name without its last extension.
     *
     * @param file the file
     * @return the name, e.g. "a.xml" for "a.xml.gz"
     */
    public static String getFileNameWithoutExtension(File file) {
        return FilenameUtils.removeExtension(file.getName());
    }
}
