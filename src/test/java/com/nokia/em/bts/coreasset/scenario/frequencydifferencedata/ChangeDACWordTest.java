/*
 * Changes the DAC word through the scenario and checks both paths: an accepted change that the
 * snapshot savers later write to a file, and a refused value reported with its nack reason. The
 * listener puts the string changed on the queue for success and the integer reason for failure,
 * and the savers' completions go onto the same queue. Each await therefore consumes outcomes
 * strictly in the order the callbacks happened.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.snapshot.SaverProgressListener;
import com.nokia.em.bts.rp.master.snapshot.SnapshotSaver;
import com.nokia.em.poseidon.services.snapshot.PSnapshotConst;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class ChangeDACWordTest extends StandInTestCase {

    private final BlockingQueue<Object> myOutcomes = new LinkedBlockingQueue<>();

    private final DACWordListener myListener = new DACWordAdapter() {
        public void changeDACWordRequestSucceeded() {
            myOutcomes.add("changed");
        }

        public void changeDACWordRequestFailed(int aNackReason) {
            myOutcomes.add(aNackReason);
        }
    };

    @Test
    public void theChangedWordIsSavedIntoTheSnapshot() throws Exception {
        // Word 2051 is set for the unit named RF 1; the space in that name turns into an
        // underscore in the file name checked at the end.
        new ChangeDACWordScenario(myConnection, myListener, 2051, BTSMessage.Type.BTS, 7, "RF 1").execute();
        assertEquals("changed", await(myOutcomes));

        File snapshot = myTemp.newFolder("snapshot");
        SaverProgressListener progress = new SaverProgressListener() {
            public void taskStarted(String task, int state, int timeout, boolean localise) {
            }

            public void taskUpdated(String task, int state, boolean localise) {
            }

            public void saveCompleted(SnapshotSaver saver) {
                myOutcomes.add(saver);
            }

            public void saveCancelled(SnapshotSaver saver) {
            }
        };
        // The savers run one at a time: saveCompleted queues the saver and the await takes it
        // before the next save starts, so every write has finished before the file is read.
        for (SnapshotSaver saver : CoreAsset.getSnapshotSavers()) {
            saver.save(snapshot.getPath(), PSnapshotConst.SNAPSHOT_LEVEL.FULL, progress);
            await(myOutcomes);
        }

        // The saved file holds the word as plain text, here exactly 2051 with nothing around it.
        assertEquals("2051", new String(Files.readAllBytes(new File(snapshot, "Dacword/Dacword_RF_1.txt").toPath())));
    }

    @Test
    public void aRefusedWordIsReportedWithTheNackReason() throws Exception {
        // A negative word, -5, is expected to be refused, and 29 is the reason the listener must
        // receive.
        new ChangeDACWordScenario(myConnection, myListener, -5).execute();

        assertEquals(29, await(myOutcomes));
    }
}
