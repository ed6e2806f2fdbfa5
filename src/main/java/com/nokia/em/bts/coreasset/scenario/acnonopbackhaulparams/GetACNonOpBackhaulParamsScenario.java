package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import org.apache.log4j.Logger;

/**
 * This class represents a scenario for retrieving Non Operator-Owned Backhaul Parameters of the RP.
 *
 */
public class GetACNonOpBackhaulParamsScenario implements Scenario {

    /**
     * Number of retries after the first send. With persistent timeouts there are 4 sends and 4
     * sleeps, so the worst case is 4 × (60 s + 10 s) = 280 s.
     */
    private static final int DEFAULT_REQUEST_ATTEMPTS = 3;

    /**
     * Milliseconds slept after a timeout. It can be changed through setRetryInterval.
     */
    private long myRequestInterval = 10000;

    private ACNonOpBackhaulParamsScenarioListener myListener;
    private boolean myRunning = false;
    private BTSConnection myBTSConnection;
    private int mySeqNumber;
    private Logger myLogger;
    private boolean myRetryAvailable;
    private int myAttempts;

    /**
     * Constructs a new GetACNonOpBackhaulParamsScenario. To execute this scenario methods execute() must
     * be called.
     *
     * @param btsConnection A connection object representing a BTS
     * @param listener A class that implements the ACNonOpBackhaulParamsScenarioListener interface. This object will be notified with results
     * @param retry true when Non Operator-Owned Backhaul Parameters is automatically retried in case of timeout
     */
    public GetACNonOpBackhaulParamsScenario(BTSConnection btsConnection, ACNonOpBackhaulParamsScenarioListener listener, boolean retry) {
        myBTSConnection = btsConnection;
        myListener = listener;
        myLogger = Logger.getLogger(this.getClass());
        myRetryAvailable = retry;
    }

    /**
     * Executes this GetACNonOpBackhaulParamsScenario.
     *
     * @throws IllegalStateException Invoked when this scenario is already in process.
     */
    public void execute() {

        // myRunning stays true until finished() runs, so calling execute again before then throws.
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

            @Override
            protected void finished() {
                myBTSConnection.deleteScenario(mySeqNumber);
                myRunning = false;
            }
        };
    }

    protected void runScenario() {
        // Checked before createScenario, so no request is sent in snapshot mode.
        if (CoreAsset.isSnapshotOpening()) {
            myListener.acNonOpBackhaulParamsGetFailed(85);
            myLogger.error("Fetching Autocon Non Operator-Owned Backhaul Parameters is not allowed in snapshot mode.");
            return;
        }
        mySeqNumber = myBTSConnection.createScenario();
        // Every attempt resends this same request object with the same sequence number.
        GetACNonOpBackhaulParamsRequest request = new GetACNonOpBackhaulParamsRequest(mySeqNumber);

        BTSMessage response = null;
        myAttempts = 0;
        do {

            try {
                myBTSConnection.sendToBTS(request);
                response = myBTSConnection.receiveFromBTS(mySeqNumber, 60000);

                // The sleep also happens after the final timeout, before shouldRetry decides to
                // stop.
                if (myRetryAvailable && isTimeout(response)) {
                    Thread.sleep(myRequestInterval);
                }
            } catch (InterruptedException e) {
                myLogger.error("Exception occuured when request for backhaul parameters", e);
            }


        } while (shouldRetry(response));

        handleResponse(response);
    }

    private boolean shouldRetry(BTSMessage response) {
        // The check runs before the increment. myAttempts 0, 1 and 2 allow a resend and 3 stops,
        // giving 1 send plus 3 retries. Without retry, or on a non-timeout reply, the loop ends
        // after the first send.
        boolean shouldRetry = myRetryAvailable && isTimeout(response) && myAttempts < DEFAULT_REQUEST_ATTEMPTS;
        myAttempts++;
        return shouldRetry;
    }

    private boolean isTimeout(BTSMessage response) {
        return response instanceof Timeout;
    }

    private void handleResponse(BTSMessage response) {
        // Failure codes: 68 on timeout and 28 for any unexpected message type.
        if (response instanceof Timeout) {
            myListener.acNonOpBackhaulParamsGetFailed(68);
            myLogger.error("Fetching Non Operator-Owned Backhaul Parameters timed out");
        } else if (response instanceof GetACNonOpBackhaulParamsResponse) {
            GetACNonOpBackhaulParamsResponse getACNonOpBackhaulParamsResponse = (GetACNonOpBackhaulParamsResponse) response;
            ACNonOpBackhaulParamsBean bean = new ACNonOpBackhaulParamsBean(getACNonOpBackhaulParamsResponse.getData());
            myListener.acNonOpBackhaulParamsGetSuccessful(bean);
        } else {
            myListener.acNonOpBackhaulParamsGetFailed(28);
            myLogger.error("Invalid response received");
        }
    }

    /**
     * Class currently does not allow this scenario's abort.
     */
    public boolean abort() {
        // Per Scenario, true means the abort outcome is unclear. The worker and its retries keep
        // running.
        return true;
    }

    /**
     * Sets the time to wait before retrying after a timeout.
     *
     * @param retryInterval Time period in milliseconds between attempts to retrieve AC Non Operator-Owned Backhaul Parameters
     */
    protected void setRetryInterval(long retryInterval) {
        // Read at each timeout, so a change affects the next sleep. A negative value makes
        // Thread.sleep throw IllegalArgumentException.
        this.myRequestInterval = retryInterval;
    }
}
