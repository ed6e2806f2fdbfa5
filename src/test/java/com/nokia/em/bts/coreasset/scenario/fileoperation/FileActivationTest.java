/*
 * Runs file activation scenarios against a scripted or test BTS and checks the first outcome each
 * run reports to a listener, which turns success or failure into a string on a queue. The cases
 * are a plan file that exists, one that does not, a BTS that never answers, and a request made
 * while a snapshot open location is set. Each test builds its own scenario and reads one outcome,
 * so the queue holds the callbacks in the order they arrived.
 */
package com.nokia.em.bts.coreasset.scenario.fileoperation;

import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.ScriptedBts;
import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.rp.master.connection.BTSConnection;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class FileActivationTest extends StandInTestCase {

    /**
     * File type value handed to every scenario together with the plan number; the plan files
     * themselves are written under plans/ and named by that number.
     */
    private static final int PLAN_FILE = 3;

    /**
     * Outcomes are kept as text so that a whole callback, cause and reset coverage included, can
     * be checked with one assertEquals.
     */
    private final BlockingQueue<String> myOutcomes = new LinkedBlockingQueue<>();

    private final FileActivationListener myListener = new FileActivationListener() {
        public void fileActivationSucceeded(int resetCoverage, String feedback) {
            myOutcomes.add("succeeded " + resetCoverage);
        }

        public void fileActivationFailed(int cause, int resetCoverage, String feedback) {
            myOutcomes.add("failed " + cause + " " + resetCoverage);
        }
    };

    @Test
    public void activatesAPlanThatExists() throws Exception {
        write("plans/4711", "<plan/>");

        // 4711 matches the file written just above, so the activation can find its plan.
        new FileActivationScenario(myConnection, myListener, PLAN_FILE, 4711).execute();

        assertEquals("succeeded " + FileActivationListener.RESET_NONE, await(myOutcomes));
    }

    @Test
    public void reportsAPlanThatDoesNotExist() throws Exception {
        write("plans/4711", "<plan/>");

        // Only plan 4711 exists, so asking for 4712 must fail with FILE_NOT_FOUND and a reset
        // coverage of -1.
        new FileActivationScenario(myConnection, myListener, PLAN_FILE, 4712).execute();

        assertEquals("failed " + FileActivationListener.FILE_NOT_FOUND + " -1", await(myOutcomes));
    }

    @Test
    public void timesOutWhenTheBtsStaysSilent() throws Exception {
        // The scripted BTS answers every request with an empty list, so no reply ever arrives and
        // the extra constructor argument, 500, is what lets the scenario end with TIMEOUT.
        try (ScriptedBts bts = new ScriptedBts(request -> List.of())) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            try {
                new FileActivationScenario(connection, myListener, PLAN_FILE, 4711, 500).execute();

                assertEquals("failed " + FileActivationListener.TIMEOUT + " " + FileActivationListener.RESET_NONE,
                        await(myOutcomes));
            } finally {
                // Closed in finally so that a failed assertion does not leave the connection open
                // while the scripted BTS is closed by the try-with-resources.
                connection.close();
            }
        }
    }

    @Test
    public void refusesWhileASnapshotIsBeingOpened() throws Exception {
        write("plans/4711", "<plan/>");
        // Setting a snapshot open location makes the scenario refuse with NO_SNAPSHOT and -1, even
        // though the plan file exists.
        CoreAsset.setSnapshotOpenLocation(myTemp.getRoot().toURI().toURL());

        new FileActivationScenario(myConnection, myListener, PLAN_FILE, 4711).execute();

        assertEquals("failed " + FileActivationListener.NO_SNAPSHOT + " -1", await(myOutcomes));
    }
}
