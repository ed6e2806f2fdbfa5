/*
 * Runs GetCommissioningScenario against BtsStandIn and records each listener callback as a text
 * event, keeping each fetched file's local name under its BTS file id. The tests compare the
 * events up to "finished" with the expected list, and compare the local copies byte for byte with
 * the files written under the BTS folder.
 */
package com.nokia.em.bts.coreasset.scenario.commissioning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.CoreAsset;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class CommissioningTest extends StandInTestCase {

    private final BlockingQueue<String> myEvents = new LinkedBlockingQueue<>();
    /**
     * Filled by fileTransferSucceeded and read by readLocalCopy once all events are in.
     */
    private final Map<String, String> myLocalFiles = new ConcurrentHashMap<>();

    /** Records what the scenario tells its caller. */
    private class Recorder implements SCFTransferListener {
        public void fileTransferStarted(String btsFileId) {
            myEvents.add("started " + btsFileId);
        }

        public void fileTransferSucceeded(String btsFileId, String localFileName) {
            myLocalFiles.put(btsFileId, localFileName);
            myEvents.add("succeeded " + btsFileId);
        }

        public void fileTransferFailed(String btsFileId) {
            myEvents.add("failed " + btsFileId);
        }

        public void fileTransfersFinished() {
            myEvents.add("finished");
        }

        public void fileTransfersFailed(int reason) {
            myEvents.add("refused " + reason);
        }
    }

    @Test
    public void fetchesEachCommissioningFileToALocalCopy() throws Exception {
        File hw = write("commissioning/HW.xml", "<hw><unit>FRGP</unit></hw>");
        File scf = write("commissioning/SCF.xml", "<scf><cell id=\"1\"/></scf>");

        new GetCommissioningScenario(new Recorder(), myConnection).execute();

        // Each file is started and succeeds before the next one starts, HW before SCF, and a
        // single "finished" ends the run.
        assertEquals(List.of("started commissioning/HW.xml", "succeeded commissioning/HW.xml",
                "started commissioning/SCF.xml", "succeeded commissioning/SCF.xml", "finished"), eventsUntilFinished());
        assertArrayEquals(Files.readAllBytes(hw.toPath()), readLocalCopy("commissioning/HW.xml"));
        assertArrayEquals(Files.readAllBytes(scf.toPath()), readLocalCopy("commissioning/SCF.xml"));
    }

    @Test
    public void reportsAFileMissingOnTheFtpServerOnceAndFetchesTheOthers() throws Exception {
        write("commissioning/A.xml", "<a/>");
        final File vanishing = write("commissioning/B.xml", "<b/>");
        File c = write("commissioning/C.xml", "<c/>");

        // B is listed in the reply, but the BTS loses it while A is fetched.
        new GetCommissioningScenario(new Recorder() {
            // Deleting B inside A's success callback takes it off the BTS after the reply listed
            // it but before it is fetched. The callback runs again for C, when B is already gone.
            public void fileTransferSucceeded(String btsFileId, String localFileName) {
                vanishing.delete();
                super.fileTransferSucceeded(btsFileId, localFileName);
            }
        }, myConnection).execute();

        // B gets only a "failed" event with no "started" before it, and C is still fetched
        // afterwards.
        assertEquals(List.of("started commissioning/A.xml", "succeeded commissioning/A.xml",
                "failed commissioning/B.xml", "started commissioning/C.xml", "succeeded commissioning/C.xml",
                "finished"), eventsUntilFinished());
        assertArrayEquals(Files.readAllBytes(c.toPath()), readLocalCopy("commissioning/C.xml"));
    }

    @Test
    public void refusesWhileASnapshotIsBeingOpened() throws Exception {
        write("commissioning/SCF.xml", "<scf/>");
        CoreAsset.setSnapshotOpenLocation(myTemp.getRoot().toURI().toURL());

        new GetCommissioningScenario(new Recorder(), myConnection).execute();

        // The first event must be the refusal carrying SCFTransferListener.NO_SNAPSHOT; no
        // transfer events are expected before it.
        assertEquals("refused " + SCFTransferListener.NO_SNAPSHOT, await(myEvents));
    }

    private List<String> eventsUntilFinished() throws InterruptedException {
        List<String> events = new ArrayList<>();
        do {
            // Each await gives up after 30 seconds, so a scenario that never reports "finished"
            // fails the test rather than looping forever.
            events.add(await(myEvents));
        } while (!events.get(events.size() - 1).equals("finished"));
        return events;
    }

    private byte[] readLocalCopy(String btsFileId) throws Exception {
        // Uses the local name recorded on success. A file id that never succeeded gives null here,
        // and the File constructor then throws.
        return Files.readAllBytes(new File(myLocalFiles.get(btsFileId)).toPath());
    }
}
