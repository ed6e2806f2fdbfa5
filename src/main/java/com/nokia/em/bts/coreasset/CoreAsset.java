package com.nokia.em.bts.coreasset;

import com.nokia.em.bts.rp.master.snapshot.SnapshotSaver;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State shared by every scenario: the snapshot being opened and the snapshot savers.
 */
public final class CoreAsset {

    /** The separator of the paths that the scenarios build. */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    private static volatile URL mySnapshotOpenLocation;
    private static final List<SnapshotSaver> mySnapshotSavers = new CopyOnWriteArrayList<SnapshotSaver>();

    private CoreAsset() {
    }

    /**
     * Sets the folder of the snapshot being opened; while one is set, the scenarios read the
     * snapshot instead of the BTS, or refuse with 85.
     *
     * @param location the snapshot folder, null when no snapshot is being opened
     */
    public static void setSnapshotOpenLocation(URL location) {
        mySnapshotOpenLocation = location;
    }

    /**
     * @return the folder of the snapshot being opened, null when none is
     */
    public static URL getSnapshotOpenLocation() {
        return mySnapshotOpenLocation;
    }

    /**
     * @return true while a snapshot is being opened
     */
    public static boolean isSnapshotOpening() {
        return mySnapshotOpenLocation != null;
    }

    /**
     * Registers a saver that the snapshot service runs when a snapshot is saved.
     *
     * @param saver the saver
     */
    public static void addSnapshotSaver(SnapshotSaver saver) {
        mySnapshotSavers.add(saver);
    }

    /**
     * @return the registered snapshot savers
     */
    public static List<SnapshotSaver> getSnapshotSavers() {
        return mySnapshotSavers;
    }
}
