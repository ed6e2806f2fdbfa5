package com.nokia.em.bts.rp.master.tool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.apache.log4j.Logger;
import org.tukaani.xz.XZInputStream;

/**
 * File helpers for the compressed files that the BTS writes.
 */
public final class Tools {

    private static final byte[] GZIP_MAGIC = {(byte) 0x1f, (byte) 0x8b};
    private static final byte[] XZ_MAGIC = {(byte) 0xfd, '7', 'z', 'X', 'Z', 0};

    private static final Logger myLogger = Logger.getLogger(Tools.class);

    private Tools() {
    }

    /**
     * @param file the file
     * @return true when the file starts as a gzip file does
     */
    public static boolean isGZipFile(File file) {
        return startsWith(file, GZIP_MAGIC);
    }

    /**
     * @param file the file
     * @return true when the file starts as an xz file does
     */
    public static boolean isXZipFile(File file) {
        return startsWith(file, XZ_MAGIC);
    }

    /**
     * Unpacks a gzip file beside it, under its name less ".gz".
     *
     * @param file the gzip file
     * @return the unpacked file, null when it cannot be unpacked
     */
    public static File gunZip(File file) {
        try {
            return unpack(new GZIPInputStream(new FileInputStream(file)), file, ".gz");
        } catch (IOException e) {
            myLogger.error("Cannot unpack " + file, e);
            return null;
        }
    }

    /**
     * Unpacks an xz file beside it, under its name less ".xz".
     *
     * @param file the xz file
     * @return the unpacked file, null when it cannot be unpacked
     */
    public static File xunZip(File file) {
        try {
            return unpack(new XZInputStream(new BufferedInputStream(new FileInputStream(file))), file, ".xz");
        } catch (IOException e) {
            myLogger.error("Cannot unpack " + file, e);
            return null;
        }
    }

    private static File unpack(InputStream in, File file, String extension) throws IOException {
        String name = file.getName();
        File target = new File(file.getParentFile(), name.endsWith(extension)
                ? name.substring(0, name.length() - extension.length()) : name + ".unpacked");
        try (InputStream input = in) {
            Files.copy(input, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }

    private static boolean startsWith(File file, byte[] magic) {
        try (InputStream in = new FileInputStream(file)) {
            return Arrays.equals(in.readNBytes(magic.length), magic);
        } catch (IOException e) {
            return false;
        }
    }
}
