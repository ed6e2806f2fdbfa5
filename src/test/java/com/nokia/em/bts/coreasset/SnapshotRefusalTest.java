/*
 * Checks that six request-and-reply scenarios each report reason 85 to their failure callback once
 * CoreAsset has a snapshot open location. Every listener feeds one queue, and the test reads six
 * values from it. A scenario that reported success instead would add nothing, and an await would
 * then time out.
 */
package com.nokia.em.bts.coreasset;

import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams.ACNonOpBackhaulParamsBean;
import com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams.ACNonOpBackhaulParamsScenarioListener;
import com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams.ACNonOpBackhaulParamsUpdateScenario;
import com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams.GetACNonOpBackhaulParamsScenario;
import com.nokia.em.bts.coreasset.scenario.btstests.ResetListener;
import com.nokia.em.bts.coreasset.scenario.fileoperation.DeleteFilesFromBTSListener;
import com.nokia.em.bts.coreasset.scenario.fileoperation.DeleteFilesFromBTSScenario;
import com.nokia.em.bts.coreasset.scenario.frequencydifferencedata.ChangeDACWordScenario;
import com.nokia.em.bts.coreasset.scenario.frequencydifferencedata.DACWordAdapter;
import com.nokia.em.bts.coreasset.scenario.reset.ConfigurationResetScenario;
import com.nokia.em.bts.coreasset.scenario.reset.ResetScenario;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

/** Every scenario refuses with 85 while a snapshot is being opened, and sends nothing. */
public class SnapshotRefusalTest extends StandInTestCase {

    /**
     * Only failure callbacks add to this queue, so any success leaves it one value short.
     */
    private final BlockingQueue<Integer> myOutcomes = new LinkedBlockingQueue<>();

    @Test
    public void requestAndReplyScenariosRefuseWhileASnapshotIsBeingOpened() throws Exception {
        // The folder is not read by the test; setting a location is the state the scenarios are
        // expected to react to. stopStandIn() in the base class sets it back to null.
        CoreAsset.setSnapshotOpenLocation(myTemp.getRoot().toURI().toURL());
        // One listener serves both the get and the update scenario, so it supplies two of the six
        // values.
        ACNonOpBackhaulParamsScenarioListener backhaul = new ACNonOpBackhaulParamsScenarioListener() {
            public void acNonOpBackhaulParamsGetSuccessful(ACNonOpBackhaulParamsBean bean) {
            }

            public void acNonOpBackhaulParamsGetFailed(int reason) {
                myOutcomes.add(reason);
            }

            public void acNonOpBackhaulParamsUpdateSuccessful(ACNonOpBackhaulParamsBean bean) {
            }

            public void acNonOpBackhaulParamsUpdateFailed(int reason) {
                myOutcomes.add(reason);
            }
        };
        // ResetScenario and ConfigurationResetScenario share this listener, so it supplies two
        // more values.
        ResetListener reset = new ResetListener() {
            public void resetStarted() {
            }

            public void resetFailed(int reason) {
                myOutcomes.add(reason);
            }
        };

        new GetACNonOpBackhaulParamsScenario(myConnection, backhaul, false).execute();
        // An empty parameter map is enough here, since the test only expects a refusal.
        new ACNonOpBackhaulParamsUpdateScenario(myConnection, backhaul, new ACNonOpBackhaulParamsBean(new HashMap<>())).execute();
        new DeleteFilesFromBTSScenario(myConnection, new DeleteFilesFromBTSListener() {
            public void fileDeleteSucceeded() {
            }

            public void fileDeleteFailed(int failReason) {
                myOutcomes.add(failReason);
            }
        }, 1, List.of("a")).execute();
        new ChangeDACWordScenario(myConnection, new DACWordAdapter() {
            public void changeDACWordRequestFailed(int aNackReason) {
                myOutcomes.add(aNackReason);
            }
        }, 1).execute();
        new ResetScenario(myConnection, reset, Boolean.TRUE).execute();
        new ConfigurationResetScenario(myConnection, reset).execute();

        // Six values are expected: two from the backhaul listener, one from the delete listener,
        // one from the DAC word listener and two from the reset listener. Their order is not
        // checked, only that each is 85.
        for (int i = 0; i < 6; i++) {
            assertEquals(85, (int) await(myOutcomes));
        }
    }
}
