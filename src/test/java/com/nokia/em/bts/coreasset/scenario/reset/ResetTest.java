/*
 * Checks that the reset and configuration reset scenarios report a start to a ResetListener, and
 * that a refused reset is sent three times before its failure is reported. The listener queues 0
 * for a start and the reason for a failure. Because the scenario pauses between retries, the retry
 * test interrupts the sleeping scenario thread instead of waiting out each pause.
 */
package com.nokia.em.bts.coreasset.scenario.reset;

import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.ScriptedBts;
import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.scenario.btstests.ResetListener;
import com.nokia.em.bts.rp.master.connection.BTSConnection;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class ResetTest extends StandInTestCase {

    private final BlockingQueue<Integer> myOutcomes = new LinkedBlockingQueue<>();

    private final ResetListener myListener = new ResetListener() {
        public void resetStarted() {
            // 0 marks a start; the only nack reason used here is 27, so a start cannot be taken
            // for a failure.
            myOutcomes.add(0);
        }

        public void resetFailed(int reason) {
            myOutcomes.add(reason);
        }
    };

    @Test
    public void resetsTheBtsAndItsConfiguration() throws Exception {
        new ResetScenario(myConnection, myListener, Boolean.TRUE).execute();
        assertEquals(0, (int) await(myOutcomes));

        // Both scenarios share the listener and queue, so the first outcome is taken before the
        // second run starts.
        new ConfigurationResetScenario(myConnection, myListener, 12).execute();
        assertEquals(0, (int) await(myOutcomes));
    }

    @Test
    public void aNackedResetIsTriedThreeTimes() throws Exception {
        // Every request gets the same nack with reason 27, so each attempt fails.
        try (ScriptedBts bts = new ScriptedBts(request -> List.of("<Ack><_ack>false</_ack><_nackReason>27</_nackReason></Ack>"))) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            new ResetScenario(connection, myListener, Boolean.FALSE).execute();

            Integer outcome;
            // poll does not block; the loop keeps waking the retry sleep until the failure
            // arrives, and it has no limit of its own.
            while ((outcome = myOutcomes.poll()) == null) {
                wakeRetrySleep();
            }
            assertEquals(27, (int) outcome);
            // Three requests seen by the scripted BTS show that there were three attempts.
            assertEquals(3, bts.getRequests().size());
            connection.close();
        }
    }

    /** Cuts the scenario's 10 s pause between retries short, as an interrupt does. */
    private static void wakeRetrySleep() throws InterruptedException {
        // The short pause gives the scenario thread time to reach its sleep before the threads are
        // scanned.
        Thread.sleep(50);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] stack = thread.getStackTrace();
            // A thread is interrupted only if its name starts with the scenario class name and
            // sleep is among its top three stack frames, so other threads and a scenario busy
            // elsewhere are left alone.
            if (thread.getName().startsWith(ResetScenario.class.getName()) && stack.length > 0
                    && Arrays.stream(stack).limit(3).anyMatch(frame -> frame.getMethodName().equals("sleep"))) {
                thread.interrupt();
            }
        }
    }
}
