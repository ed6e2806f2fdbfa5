/*
 * Drives the performance data scenario against a BTS that serves PM files compressed with gzip or
 * xz, and checks the counter results it reports, the zip it can save, files announced after a run,
 * input taken from a snapshot, and its failure causes. One listener puts every callback on a
 * shared queue: the string AVAILABLE for an announcement, the PMResult array for results and the
 * integer reason for a failure, so tests await them in the order they occur. Helpers write PM XML
 * with one measurement block for a single cell, compress it by file extension, and reduce results
 * to one sorted line of text for comparison.
 */
package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.em.bts.ScriptedBts;
import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZOutputStream;

public class PerformanceDataTest extends StandInTestCase {

    private static final String WCDMA = "WCDMA";
    /**
     * The only cell each pmXml file holds; describe asserts that every result lists exactly this
     * one cell.
     */
    private static final String CELL = "DN:NE-WBTS-1/WCEL-1";
    /**
     * The names carry a date and time part after the BTS name, which the scenario needs to order
     * the files; a name without it makes the run fail.
     */
    private static final String TEN = "PM.BTS1.20261217.101500.WCDMA.xml";
    private static final String QUARTER_PAST_TEN = "PM.BTS1.20261217.103000.WCDMA.xml";

    private static final String AVAILABLE = "available";

    private final BlockingQueue<Object> myOutcomes = new LinkedBlockingQueue<>();
    /**
     * Results are queued as the raw PMResult array and decoded later by describe.
     */
    private final PerformanceDataListener myListener = new PerformanceDataAdapter() {
        public void performanceDataAvailable() {
            myOutcomes.add(AVAILABLE);
        }

        public void performanceDataReceived(PMResult[] results) {
            myOutcomes.add(results);
        }

        public void performanceDataFailed(int reason) {
            myOutcomes.add(reason);
        }
    };

    @Test
    public void fetchesGzAndXzFilesAndSavesThemAsAZip() throws Exception {
        // Created but not yet run, so each write below is announced to the listener as AVAILABLE;
        // execute then fetches both files.
        PerformanceDataScenario scenario = newScenario(myConnection, new FileTransferAdapter());
        writeAnnouncedPm(TEN + ".gz", pmXml("2026-12-17T10:00:00+02:00:00", 12, 7));
        writeAnnouncedPm(QUARTER_PAST_TEN + ".xz", pmXml("2026-12-17T10:15:00+02:00:00", 15, 3));

        scenario.execute();

        // Worked example: a start time of 10:00 at offset +02:00 comes back as 08:00 UTC, and the
        // values 12 and 7 become M1000C0 and M1001C0; M1000C0 is mapped to Traffic by newScenario,
        // while M1001C0 has no mapping and falls into Coreasset_Unknown.
        assertEquals("Coreasset_Unknown: M1001C0 2026-12-17T08:00:00Z=7 2026-12-17T08:15:00Z=3; "
                + "Traffic: M1000C0 2026-12-17T08:00:00Z=12 2026-12-17T08:15:00Z=15", describe(await(myOutcomes)));
        File zip = new File(myTemp.getRoot(), "pm.zip");
        // savePMFile writes the fetched files into one zip, each entry named after its file
        // without the compression extension and holding the uncompressed XML.
        assertTrue(scenario.savePMFile(zip));
        Map<String, String> entries = unzip(zip);
        // unzip returns a TreeMap, so this key order is sorted by name, not the order of entries
        // inside the zip.
        assertEquals(List.of(TEN, QUARTER_PAST_TEN), new ArrayList<>(entries.keySet()));
        assertEquals(pmXml("2026-12-17T10:00:00+02:00:00", 12, 7), entries.get(TEN));
        assertEquals(pmXml("2026-12-17T10:15:00+02:00:00", 15, 3), entries.get(QUARTER_PAST_TEN));
    }

    @Test
    public void passesAFileThatTheBtsAnnouncesLaterToTheScenarioOfItsType() throws Exception {
        // The scenario's fetch finds the PM file list empty, and is then registered for its type.
        myTemp.newFolder("bts", "pm");
        newScenario(myConnection, new FileTransferAdapter()).execute();
        assertEquals(PerformanceDataListener.NO_FILE_IN_BTS, await(myOutcomes));

        // No await for AVAILABLE here: after the earlier run, the new file is handed straight to
        // that scenario, which reports results instead.
        writePm(new File(myDir, "pm/" + QUARTER_PAST_TEN + ".xz"), pmXml("2026-12-17T10:15:00+02:00:00", 15, 3));

        assertEquals("Coreasset_Unknown: M1001C0 2026-12-17T08:15:00Z=3; Traffic: M1000C0 2026-12-17T08:15:00Z=15",
                describe(await(myOutcomes)));
    }

    @Test
    public void opensPmDataFromASnapshot() throws Exception {
        File snapshot = myTemp.newFolder("snapshot");
        writePm(new File(snapshot, "PM/" + TEN + ".gz"), pmXml("2026-12-17T10:00:00+02:00:00", 12, 7));
        // With a snapshot open location set, the results below come from the gz file written under
        // PM/ in the snapshot folder.
        CoreAsset.setSnapshotOpenLocation(snapshot.toURI().toURL());

        newScenario(myConnection, new FileTransferAdapter()).execute();

        assertEquals("Coreasset_Unknown: M1001C0 2026-12-17T08:00:00Z=7; Traffic: M1000C0 2026-12-17T08:00:00Z=12",
                describe(await(myOutcomes)));
    }

    @Test
    public void leavesOutAFileMissingOnTheFtpServer() throws Exception {
        // Only the first file's values, 12 and 7 at 08:00 UTC, are expected, so a file gone from
        // the server is dropped rather than failing the whole run.
        PerformanceDataScenario scenario = newScenario(myConnection, new FileTransferAdapter() {
            public void fileTransferSucceeded(String localFileName) {
                // The BTS loses the second file while the first is fetched.
                new File(myDir, "pm/" + QUARTER_PAST_TEN + ".gz").delete();
            }
        });
        writeAnnouncedPm(TEN + ".gz", pmXml("2026-12-17T10:00:00+02:00:00", 12, 7));
        writeAnnouncedPm(QUARTER_PAST_TEN + ".gz", pmXml("2026-12-17T10:15:00+02:00:00", 15, 3));

        scenario.execute();

        assertEquals("Coreasset_Unknown: M1001C0 2026-12-17T08:00:00Z=7; Traffic: M1000C0 2026-12-17T08:00:00Z=12",
                describe(await(myOutcomes)));
    }

    @Test
    public void reportsAnErrorWhileBuildingTheResults() throws Exception {
        // The name holds no date and time, so the builder has nothing to order the file by.
        writePm(new File(myDir, "pm/PM.data.xml.gz"), pmXml("2026-12-17T10:00:00+02:00:00", 12, 7));

        // The run ends with UNKNOWN_ERROR on the queue instead of a result array.
        newScenario(myConnection, new FileTransferAdapter()).execute();

        assertEquals(PerformanceDataListener.UNKNOWN_ERROR, await(myOutcomes));
    }

    @Test
    public void reportsAnFtpFailure() throws Exception {
        // Binds a free port and closes it at once, so the address handed to the scenario has
        // nothing listening and the FTP fetch fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Scripted reply with operation result 36 and FTP details pointing at the closed port;
        // every other request gets no reply at all.
        String response = "<PerformanceDataResponse><_operationResult>36</_operationResult><FTPTransferInfo>"
                + "<_fileId>pm/" + TEN + ".gz</_fileId><_serverAddress>localhost:" + closedPort + "</_serverAddress>"
                + "<_userName>u</_userName><_password>p</_password></FTPTransferInfo></PerformanceDataResponse>";
        try (ScriptedBts bts = new ScriptedBts(request -> request.contains("PerformanceDataRequest")
                ? List.of(response) : List.of())) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            try {
                newScenario(connection, new FileTransferAdapter()).execute();

                assertEquals(PerformanceDataListener.FTP_ERROR, await(myOutcomes));
            } finally {
                connection.close();
            }
        }
    }

    /**
     * Builds a WCDMA scenario on the given connection with its own handler for that connection and
     * a group map in which only M1000C0 has a name, Traffic.
     */
    private PerformanceDataScenario newScenario(BTSConnection connection, FileTransferListener ftpListener) {
        Map<String, String> groupMap = new HashMap<>();
        groupMap.put("M1000C0", "Traffic");
        return new PerformanceDataScenario(connection, myListener, ftpListener,
                new PerformanceDataScenarioHandler(connection), WCDMA, groupMap, false);
    }

    /** A PM file with one block starting at startTime, holding CELL's two counters. */
    private static String pmXml(String startTime, int m1000c0, int m1001c0) {
        // startTime is written as given, offset included, with a fixed interval of 15; baseId and
        // localMoid place both counters under CELL.
        return "<OMeS><PMSetup startTime=\"" + startTime + "\" interval=\"15\"><PMMOResult>"
                + "<MO><baseId>NE-RNC-1/WBTS-1</baseId><localMoid>" + CELL + "</localMoid></MO>"
                + "<NE-WBTS_1.0 measurementType=\"Cell_Resource\"><M1000C0>" + m1000c0 + "</M1000C0>"
                + "<M1001C0>" + m1001c0 + "</M1001C0></NE-WBTS_1.0></PMMOResult></PMSetup></OMeS>";
    }

    /** Writes a PM file, gzipped or xz-compressed as its name says. */
    private static void writePm(File file, String xml) throws IOException {
        // The parent folder is created first, since the pm and PM folders may not exist yet.
        file.getParentFile().mkdirs();
        // Any name not ending in .gz is written as xz, so a plain .xml name would also end up
        // compressed.
        try (OutputStream out = file.getName().endsWith(".gz") ? new GZIPOutputStream(new FileOutputStream(file))
                : new XZOutputStream(new FileOutputStream(file), new LZMA2Options())) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Writes a PM file into DIR/pm and waits until the BTS has announced it, which, while no scenario
     * of its type has run, reaches the listener as performanceDataAvailable.
     */
    private void writeAnnouncedPm(String name, String xml) throws Exception {
        writePm(new File(myDir, "pm/" + name), xml);
        assertEquals(AVAILABLE, await(myOutcomes));
    }

    /** Each group with CELL's counters, their times and values. */
    private static String describe(Object outcome) {
        // The cast throws ClassCastException if the outcome was a failure reason or AVAILABLE, so
        // the test fails right here in that case.
        PMResult[] results = (PMResult[]) outcome;
        List<String> groups = new ArrayList<>();
        for (PMResult result : results) {
            assertArrayEquals(new String[] {CELL}, result.getCellNames());
            StringBuilder group = new StringBuilder(result.getGroupMappingName() + ":");
            for (String counterName : result.getCounterNames(CELL)) {
                group.append(" ").append(counterName);
                PMCounterData counter = result.getCounters(CELL, counterName);
                // Each counter holds one time and value per PM block; times print as UTC instants,
                // so a +02:00 input reads two hours earlier.
                for (int i = 0; i < counter.getTimeListSize(); i++) {
                    group.append(" ").append(counter.getTime(i).toInstant()).append("=").append(counter.getValue(i));
                }
            }
            groups.add(group.toString());
        }
        // Sorting makes the result independent of the order of the array; Coreasset_Unknown sorts
        // before Traffic.
        Collections.sort(groups);
        return String.join("; ", groups);
    }

    private static Map<String, String> unzip(File zip) throws IOException {
        // A TreeMap keeps the entries sorted by name, whatever their order in the archive.
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }
}
