/*
 * Deletes files from BtsStandIn through DeleteFilesFromBTSScenario and reads one outcome per run
 * from a queue: 0 for success, otherwise the failure reason.
 */
package com.nokia.em.bts.coreasset.scenario.fileoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.nokia.em.bts.StandInTestCase;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class DeleteFilesFromBTSTest extends StandInTestCase {

    private final BlockingQueue<Integer> myOutcomes = new LinkedBlockingQueue<>();

    private final DeleteFilesFromBTSListener myListener = new DeleteFilesFromBTSListener() {
        public void fileDeleteSucceeded() {
            myOutcomes.add(0);
        }

        public void fileDeleteFailed(int failReason) {
            myOutcomes.add(failReason);
        }
    };

    @Test
    public void deletesTheFiles() throws Exception {
        File first = write("logs/a.log", "a");
        File second = write("logs/b.log", "b");

        // The file ids are the same folder-relative paths that write() used.
        new DeleteFilesFromBTSScenario(myConnection, myListener, 1, Arrays.asList("logs/a.log", "logs/b.log")).execute();

        assertEquals(0, (int) await(myOutcomes));
        assertFalse(first.exists());
        assertFalse(second.exists());
    }

    @Test
    public void refusesASecondExecuteWhileTheFirstRuns() throws Exception {
        write("logs/a.log", "a");
        DeleteFilesFromBTSScenario scenario = new DeleteFilesFromBTSScenario(myConnection, myListener, 1,
                Arrays.asList("logs/a.log"));
        // Binds execute() for the second call, which assertThrows makes while the first run is
        // still going.
        ThrowingRunnable again = scenario::execute;

        scenario.execute();

        assertThrows(IllegalStateException.class, again);
        // The first run still ends in success after the second call was refused.
        assertEquals(0, (int) await(myOutcomes));
    }

    @Test
    public void theNackReasonReachesTheListener() throws Exception {
        new DeleteFilesFromBTSScenario(myConnection, myListener, 1, Arrays.asList("logs/missing.log")).execute();

        // No file was written under logs/missing.log, and the reason 31 reaches fileDeleteFailed.
        assertEquals(31, (int) await(myOutcomes));
    }
}
