package com.nokia.em.bts.rp.master.snapshot;

/**
 * Told how a snapshot saver's tasks go.
 */
public interface SaverProgressListener {

    /**
     * @param task the task name
     * @param state the task state
     * @param timeout how long the task may take in milliseconds
     * @param localise true when the task name is to be localised
     */
    public void taskStarted(String task, int state, int timeout, boolean localise);

    /**
     * @param task the task name
     * @param state the task state
     * @param localise true when the task name is to be localised
     */
    public void taskUpdated(String task, int state, boolean localise);

    /**
     * @param saver the saver that has completed
     */
    public void saveCompleted(SnapshotSaver saver);

    /**
     * @param saver the saver that was cancelled
     */
    public void saveCancelled(SnapshotSaver saver);
}
