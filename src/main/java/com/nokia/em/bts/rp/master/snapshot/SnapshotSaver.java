package com.nokia.em.bts.rp.master.snapshot;

import com.nokia.em.poseidon.services.snapshot.PSnapshotConst;

import java.util.Collection;

/**
 * Saves one part of the BTS's state into a snapshot. The snapshot service runs every saver that
 * is registered with CoreAsset.
 */
public interface SnapshotSaver {

    /**
     * @param level how much the snapshot holds
     * @return the names of the tasks that save() reports on
     */
    public Collection getSavingTasks(PSnapshotConst.SNAPSHOT_LEVEL level);

    /**
     * @return true when task names are to be localised
     */
    public boolean isLocalisationRequired();

    /**
     * Saves into the snapshot folder, reporting to the listener.
     *
     * @param url the snapshot folder
     * @param level how much the snapshot holds
     * @param listener told how the saving goes
     */
    public void save(String url, PSnapshotConst.SNAPSHOT_LEVEL level, SaverProgressListener listener);

    /**
     * Cancels the saving.
     *
     * @param listener told of the cancellation
     */
    public void cancel(SaverProgressListener listener);

    /**
     * @return the order in which savers run, lower first
     */
    public int getSavingPriority();

    /**
     * Stops the saving.
     *
     * @param reason why
     */
    public void stopProcess(int reason);
}
