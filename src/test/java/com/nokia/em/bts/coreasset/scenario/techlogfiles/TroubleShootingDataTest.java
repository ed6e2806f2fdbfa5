/*
 * Runs the scenario that collects the BTS log files into a zip archive, and checks what it reports
 * and what it leaves on disk. Recorder sorts the transfer callbacks it overrides into separate
 * queues, and the log listener records gunzipped names, so a test awaits only the kind of callback
 * it expects. A latch lets a test hold a started fetch open long enough to abort the run. Scripted
 * BTS replies built with prepare drive the failure paths: a failed file set and a file on a server
 * that refuses connections.
 */
package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.em.bts.ScriptedBts;
import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;
import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;

/** Troubleshooting data collected from the stand-in BTS into an archive, aborted, refused, and its error paths. */
public class TroubleShootingDataTest extends StandInTestCase {

    /**
     * Positive acknowledgement the scripted BTS returns to the CreateTroubleShootingData request.
     */
    private static final String ACK = "<Ack><_ack>true</_ack></Ack>";

    /**
     * Separate queues keep an await for one kind of callback from consuming a callback of another
     * kind.
     */
    private final BlockingQueue<String> myCompleted = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> myFailed = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> myFileFailed = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> myFileStarted = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> myCancelled = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> myCounts = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> myGunzipped = new LinkedBlockingQueue<>();

    /** When set, a fetch that has started waits until it is released. */
    private volatile CountDownLatch myFetchHold;

    /**
     * Recorder is an inner class, so it writes into this test's queues and reads myFetchHold.
     */
    private final ExtendedFileTransferListener myListener = new Recorder();

    private final BTSLogListener myLogListener = new BTSLogAdapter() {
        public void fileGunzipSucceeded(String strFileName) {
            myGunzipped.add(strFileName);
        }
    };

    @Test
    public void writesEveryLogOfTheBtsUnpackedIntoTheArchive() throws Exception {
        String runtime = "started\nrunning\n";
        String syslog = "boot ok\nlink up\n";
        String trace = "trace 1\ntrace 2\n";
        // One plain log and two gzipped ones: the archive must hold all three under names without
        // .gz and with their original text.
        write("logs/runtime.log", runtime);
        gzip("logs/syslog.gz", syslog);
        gzip("logs/trace.txt.gz", trace);
        File archive = new File(myTemp.getRoot(), "troubleshooting.zip");

        new CreateTroubleShootingDataScenario(myConnection, myLogListener, myListener, BTSLogListener.FULL_LOG_COVERAGE,
                archive.getPath(), List.of("FCM"), true).execute();

        assertEquals(archive.getPath(), await(myCompleted));
        assertEquals(Map.of("runtime.log", runtime, "syslog", syslog, "trace.txt", trace), unzip(archive));
        // Only the two gz files are reported as gunzipped, and in this order.
        assertEquals("syslog.gz", await(myGunzipped));
        assertEquals("trace.txt.gz", await(myGunzipped));
        // Counts arrive as total and remaining: 3 files, with remaining falling by one per update
        // from 2 to 0.
        assertEquals("3 2", await(myCounts));
        assertEquals("3 1", await(myCounts));
        assertEquals("3 0", await(myCounts));
    }

    @Test
    public void runsWithoutAFileTransferListener() throws Exception {
        write("logs/runtime.log", "started\n");
        BlockingQueue<String> zipped = new LinkedBlockingQueue<>();

        // A null transfer listener must not stop the run; progress is seen here only through the
        // log listener's fileZipSucceeded.
        new CreateTroubleShootingDataScenario(myConnection, new BTSLogAdapter() {
            public void fileZipSucceeded(String strFileName) {
                zipped.add(strFileName);
            }
        }, (FileTransferListener) null, BTSLogListener.FULL_LOG_COVERAGE,
                new File(myTemp.getRoot(), "unheard.zip").getPath(), List.of("FCM"), true).execute();

        assertEquals("runtime.log", await(zipped));
    }

    /** Aborted while the first log is being fetched; the link records what goes to the BTS. */
    @Test
    public void abortStopsTheRunTellsTheBtsAndKeepsNoArchive() throws Exception {
        write("logs/a.log", "first");
        write("logs/b.log", "second");
        File archive = new File(myTemp.getRoot(), "aborted.zip");
        BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        // Overriding sendToBTS records every outgoing message as XML before sending it on, so the
        // cancel request can be looked for afterwards.
        BTSConnection connection = new BTSConnection("localhost", myStandIn.getPort()) {
            public void sendToBTS(BTSMessage message) {
                sent.add(message.toXML());
                super.sendToBTS(message);
            }
        };
        // Set before execute, so the first fileTransferStarted blocks in Recorder until countDown
        // and the run stays mid-fetch while abort is called.
        myFetchHold = new CountDownLatch(1);
        try {
            CreateTroubleShootingDataScenario scenario = new CreateTroubleShootingDataScenario(connection, myLogListener,
                    myListener, BTSLogListener.FULL_LOG_COVERAGE, archive.getPath(), null, true);
            // A retry delay of 1 keeps any retries from slowing the test.
            scenario.setGetFileRetryDelay(1);
            scenario.execute();
            assertEquals("logs/a.log", await(myFileStarted));
            // The archive already exists once the first fetch has started, so its absence later is
            // caused by the abort.
            assertTrue(archive.exists());

            // abort is called while the fetch is still held; the latch is released only
            // afterwards, so the fetch can end and the run can finish as cancelled.
            assertTrue(scenario.abort());
            myFetchHold.countDown();

            assertEquals("cancelled", await(myCancelled));
            assertFalse(archive.exists());
            assertTrue(sent.stream().anyMatch(m -> m.contains("<UploadBTSTechLogCancelRequest/>")));
            assertTrue(myCompleted.isEmpty());
        } finally {
            // Counting down again in finally releases the fetch if an assertion failed first;
            // countDown on a latch already at zero does nothing.
            myFetchHold.countDown();
            connection.close();
        }
    }

    /** The BTS announces the set, then fails it: the cause reaches the listener and the archive begun is dropped. */
    @Test
    public void anUnsuccessfulFileLoadPrepareCauseReachesTheListener() throws Exception {
        File archive = new File(myTemp.getRoot(), "failed.zip");
        // The first FileLoadPrepare has cause 36 and announces 2 files with 1 remaining; the
        // second has cause 42 and counts of -1, and 42 is what the listener must get.
        try (ScriptedBts bts = new ScriptedBts(request -> request.contains("<CreateTroubleShootingData>") ? List.of(ACK)
                : request.contains("<FileLoadRequest>") ? List.of(prepare(36, 2, 1, false, ""), prepare(42, -1, -1, false, ""))
                : List.of())) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            new CreateTroubleShootingDataScenario(connection, myLogListener, myListener, BTSLogListener.MINOR_LOG_COVERAGE,
                    archive.getPath(), null, true).execute();

            assertEquals(42, (int) await(myFailed));
            assertFalse(archive.exists());
            connection.close();
        }
    }

    /** The BTS offers a file on a server that refuses: the BTS and the listener are told once, after the retries. */
    @Test
    public void aFileThatCannotBeFetchedIsReportedOnceAfterItsRetries() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so the server address in the transfer info has
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String transferInfo = "<FTPTransferInfo><_fileId>logs/lost.log</_fileId><_serverAddress>localhost:" + closedPort
                + "</_serverAddress><_userName>u</_userName><_password>p</_password></FTPTransferInfo>";
        BlockingQueue<String> loadCompleted = new LinkedBlockingQueue<>();
        File archive = new File(myTemp.getRoot(), "empty.zip");
        // Each FileLoadCompleted the scenario sends is recorded before the reply is chosen; only
        // CreateTroubleShootingData and FileLoadRequest get replies.
        try (ScriptedBts bts = new ScriptedBts(request -> {
            if (request.contains("<FileLoadCompleted>")) {
                loadCompleted.add(request);
            }
            return request.contains("<CreateTroubleShootingData>") ? List.of(ACK)
                    : request.contains("<FileLoadRequest>") ? List.of(prepare(36, 1, 0, true, transferInfo)) : List.of();
        })) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            CreateTroubleShootingDataScenario scenario = new CreateTroubleShootingDataScenario(connection, myLogListener,
                    myListener, BTSLogListener.FULL_LOG_COVERAGE, archive.getPath(), null, true);
            scenario.setGetFileRetryDelay(1);
            scenario.execute();

            // The scenario reports the lost file back to the BTS with cause 37.
            assertTrue(await(loadCompleted).contains("<_fileId>logs/lost.log</_fileId><_cause>37</_cause>"));
            assertEquals(archive.getPath(), await(myCompleted));
            // Copying the whole queue checks that fileTransferFailed was called exactly once, not
            // once per attempt.
            assertEquals(List.of("logs/lost.log"), List.copyOf(myFileFailed));
            // The run still completes, leaving an archive with no entries.
            assertEquals(Map.of(), unzip(archive));
            connection.close();
        }
    }

    @Test
    public void refusesWith85WhileASnapshotIsBeingOpened() throws Exception {
        write("logs/a.log", "first");
        // A snapshot open location makes the run refuse with NO_SNAPSHOT, and no archive is left
        // behind.
        CoreAsset.setSnapshotOpenLocation(myTemp.getRoot().toURI().toURL());
        File archive = new File(myTemp.getRoot(), "snapshot.zip");

        new CreateTroubleShootingDataScenario(myConnection, myLogListener, myListener, BTSLogListener.FULL_LOG_COVERAGE,
                archive.getPath(), null, true).execute();

        assertEquals(LogCollectingListener.NO_SNAPSHOT, (int) await(myFailed));
        assertFalse(archive.exists());
    }

    /**
     * Builds a FileLoadPrepare reply; transferInfo is inserted as raw XML after _lastFile, and an
     * empty string leaves out the FTP details.
     */
    private static String prepare(int cause, int total, int remaining, boolean lastFile, String transferInfo) {
        return "<FileLoadPrepare><_cause>" + cause + "</_cause><_fileTotal>" + total + "</_fileTotal><_fileRemaining>"
                + remaining + "</_fileRemaining><_lastFile>" + lastFile + "</_lastFile>" + transferInfo + "</FileLoadPrepare>";
    }

    /**
     * Writes gzipped content under myDir, creating the parent folder first.
     */
    private void gzip(String relative, String content) throws IOException {
        File file = new File(myDir, relative);
        file.getParentFile().mkdirs();
        try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> unzip(File archive) throws IOException {
        Map<String, String> entries = new TreeMap<>();
        try (ZipFile zip = new ZipFile(archive)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                ZipEntry entry = e.nextElement();
                // Each entry is read fully as UTF-8 text, keyed by its name in a sorted map.
                entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    /** Puts what the scenario reports into the queues; a started fetch waits for the latch. */
    private class Recorder extends FileTransferAdapter implements ExtendedFileTransferListener {

        public void fileTransferCountUpdated(int total, int remaining) {
            myCounts.add(total + " " + remaining);
        }

        public void fileSetTransferCompleted(String location) {
            myCompleted.add(location);
        }

        public void fileSetTransferFailed(int reason) {
            myFailed.add(reason);
        }

        public void fileSetTransferCancelled() {
            myCancelled.add("cancelled");
        }

        /**
         * Blocks the thread that reports the start while a latch is set, which stalls the fetch;
         * an interrupt ends the wait and restores the interrupt flag so that it is not lost.
         */
        public void fileTransferStarted(String fileId, long size) {
            myFileStarted.add(fileId);
            try {
                if (myFetchHold != null) {
                    myFetchHold.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public void fileTransferFailed(String fileId) {
            myFileFailed.add(fileId);
        }
    }
}
