/*
 * Starts a BtsStandIn on a temporary folder before each test, opens a BTSConnection to it, and
 * closes both afterwards. Subclasses lay out the BTS's files with write(), run scenarios over
 * myConnection, and read listener callbacks from a queue through await().
 */
package com.nokia.em.bts;

import static org.junit.Assert.assertNotNull;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.rp.master.connection.BTSConnection;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.BtsStandIn;

/**
 * Starts the stand-in BTS in-process on a free port with a temporary DIR, and opens a link to it.
 */
public abstract class StandInTestCase {

    @Rule
    public TemporaryFolder myTemp = new TemporaryFolder();

    protected File myDir;
    protected BtsStandIn myStandIn;
    protected BTSConnection myConnection;

    @Before
    public void startStandIn() throws Exception {
        myDir = myTemp.newFolder("bts");
        myStandIn = new BtsStandIn(myDir, 0);
        myConnection = new BTSConnection("localhost", myStandIn.getPort());
    }

    @After
    public void stopStandIn() {
        // CoreAsset holds the snapshot open location statically, so it is cleared here first. A
        // value left by one test would make the next test's scenarios refuse.
        CoreAsset.setSnapshotOpenLocation(null);
        myConnection.close();
        myStandIn.stop();
    }

    /** Writes a file under DIR. */
    protected File write(String relative, String content) throws IOException {
        File file = new File(myDir, relative);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Waits for what a listener reports. */
    public static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        // A null from poll after 30 seconds fails the test rather than letting it hang.
        T value = queue.poll(30, TimeUnit.SECONDS);
        assertNotNull("no outcome reached the listener", value);
        return value;
    }
}
