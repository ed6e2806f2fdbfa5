/*
 * Sends the bean's parameters to the BTS in one update request on a worker thread and reports the
 * result to the listener. execute sets myRunning and starts a CoreAssetThread. Its construct step
 * runs runScenario, and its finished step deletes the scenario sequence and clears the flag.
 * runScenario refuses in snapshot mode with code 85. Otherwise it creates a sequence, sends the
 * request and waits up to 60000 ms for a reply. handleResponse maps the reply to exactly one
 * listener callback: Timeout gives 68, a positive Ack gives success, a negative Ack gives its nack
 * reason, and anything else gives 28.
 */
package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import org.apache.log4j.Logger;

/**
 * This class represents a scenario for updating Autocon Non Operator-Owned Backhaul Parameters.
 */
public class ACNonOpBackhaulParamsUpdateScenario implements Scenario {
    private ACNonOpBackhaulParamsScenarioListener myListener;
    private BTSConnection myBTSConnection;
    private ACNonOpBackhaulParamsBean myBean;
    private Logger myLogger;
    /**
     * Set by execute and cleared only in the worker's finished step, so a second execute throws
     * until the run ends.
     */
    private boolean myRunning = false;
    private int mySeqNumber;

    /**
     * Constructs a new ACNonOpBackhaulParamsUpdateScenario. To execute this scenario methods execute() must
     * be called.
     *
     * @param btsConnection A connection object representing a BTS
     * @param listener A class that implements the ACNonOpBackhaulParamsScenarioListener interface. This object will be notified with results
     * @param bean ACNonOpBackhaulParamsBean object containing the parameters to be set
     */
    public ACNonOpBackhaulParamsUpdateScenario(BTSConnection btsConnection,
            ACNonOpBackhaulParamsScenarioListener listener, ACNonOpBackhaulParamsBean bean) {
        myBTSConnection = btsConnection;
        myListener = listener;
        myBean = bean;
        myLogger = Logger.getLogger(this.getClass());
    }

    /**
     * Executes this ACNonOpBackhaulParamsUpdateScenario.
     *
     * @throws IllegalStateException Invoked when this scenario is already in process.
     */
    public void execute() {

        if (myRunning) {
            throw new IllegalStateException("Cannot execute Scenario. Scenario already in process.");
        }
        myRunning = true;

        CoreAssetThread worker = createScenarioWorker();
        worker.start();
    }

    private CoreAssetThread createScenarioWorker() {
        return new CoreAssetThread() {
            protected Object construct() {
                runScenario();
                return true;
            }

            // Deletes whatever sequence number runScenario last stored. On the snapshot path, no
            // number is stored during that run.
            protected void finished() {
                myBTSConnection.deleteScenario(mySeqNumber);
                myRunning = false;
            }
        };
    }

    protected void runScenario() {
        if (CoreAsset.isSnapshotOpening()) {
            myListener.acNonOpBackhaulParamsUpdateFailed(85);
            myLogger.error("Updating Autocon Non Operator-Owned Backhaul Parameters is not allowed in snapshot mode.");
            return;
        }

        // The same sequence number tags the request and selects the reply in receiveFromBTS.
        mySeqNumber = myBTSConnection.createScenario();

        ACNonOpBackhaulParamsUpdateRequest updateRequest = new ACNonOpBackhaulParamsUpdateRequest(mySeqNumber, myBean);
        myBTSConnection.sendToBTS(updateRequest);

        // Blocks the worker thread for up to 60 seconds. No retry is made.
        BTSMessage response = myBTSConnection.receiveFromBTS(mySeqNumber, 60000);

        handleResponse(response);
    }

    private void handleResponse(BTSMessage response) {
        if (response instanceof Timeout) {
            myListener.acNonOpBackhaulParamsUpdateFailed(68);
            myLogger.error("Updating Non Operator-Owned Backhaul Parameters timed out");
        } else if (response instanceof Ack) {
            Ack ack = (Ack) response;
            // On success the listener gets the same bean that was sent, not values read back from
            // the BTS.
            if (ack.getAck()) {
                myListener.acNonOpBackhaulParamsUpdateSuccessful(myBean);
            } else {
                myListener.acNonOpBackhaulParamsUpdateFailed(ack.getNackReason());
                myLogger.error("Updating Non Operator-Owned Backhaul Parameters failed. Reason: " + ack.getNackReasonString());
            }
        } else {
            // Also reached when the reply is null, since instanceof is false for null.
            myListener.acNonOpBackhaulParamsUpdateFailed(28);
            myLogger.error("Invalid response received");
        }
    }

    /**
     * Returning true reports, per the interface, that the abort outcome is unclear; nothing is
     * stopped here.
     */
    public boolean abort() {
        return true;
    }
}
