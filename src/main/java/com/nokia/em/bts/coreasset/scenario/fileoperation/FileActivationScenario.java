package com.nokia.em.bts.coreasset.scenario.fileoperation;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.FileActivationAck;
import com.nokia.em.bts.coreasset.message.FileActivationRequest;
import com.nokia.em.bts.coreasset.message.OperationFeedback;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;
import com.nokia.em.poseidon.util.timer.TimerService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * A scenario for the activating file on the BTS.
 * The scenario sends a {@link FileActivationRequest}, which contains the file type and a plan identifier, to the BTS.
 * After the BTS has completed handling the request, it sends back <code>FileActivationAck</code> -message containing the
 * result of the activation request.
 */
public class FileActivationScenario implements Scenario {
    /** Default timeout for waiting for the file activation completion is 6 minutes. */
    private static final long DEFAULT_TIMEOUT = 360000L;

    private final Logger myLogger = Logger.getLogger(getClass());
    private final BTSConnection myConnection;
    private final int myFileType;
    private final long myPlanId;

    /** Listener for receiving status and result notifications */
    FileActivationListener myListener;

    /** Timeout in milliseconds after which the control is returned to the client with timeout error
    */
    private long myTimeout;

    /**
     * Creates a scenario for activating the file identified by given plan ID and type on the BTS.
     * The default timeout value is 6 minutes for the file activation.
     *
     * @param connection The connection to the BTS.
     * @param listener Listener for receiving status and result notifications.
     * @param fileType The type of the file.
     * @param planId The plan identifier.
     */
    public FileActivationScenario(final BTSConnection connection, final FileActivationListener listener, final int fileType, final long planId) {
        // With the default timeout, 360000 ms, the scenario waits 6 minutes with no message before
        // interrupting.
        this(connection, listener, fileType, planId, DEFAULT_TIMEOUT);
    }

    /**
     * Creates a scenario for activating the file identified by given plan ID and type on the BTS.
     * @param connection The connection to the BTS.
     * @param listener Listener for receiving status and result notifications.
     * @param fileType The type of the file.
     * @param planId The plan identifier.
     * @param timeout in milliseconds before the progress timeout message is generated
     */
    public FileActivationScenario(final BTSConnection connection, final FileActivationListener listener,
            final int fileType, final long planId, final long timeout) {
        myConnection = connection;
        myListener = listener;
        myFileType = fileType;
        myPlanId = planId;
        // This is an inactivity window, not a total limit. Every OperationFeedback restarts it.
        myTimeout = timeout;
    }

    /**
     * Executes the scenario by sending a {@link FileActivationRequest} to the BTS.
     * This method starts a separate worker thread in which
     * the operation is handled until the scenario either completes or fails.
     */
    public void execute() {
        final CoreAssetThread fileActivationWorker = new CoreAssetThread() {
            protected Object construct() {

                // Check, whether BTS supports 'Snapshot Opening' action (job).
                if(CoreAsset.isSnapshotOpening()) {
                    myLogger.debug("No support for snapshot opening.");
                    myListener.fileActivationFailed(FileActivationListener.NO_SNAPSHOT,
                                                    -1,
                                                    "");
                    // No scenario is created. The reset coverage is given as -1 and the feedback
                    // as an empty string.
                    return true;
                }

                // The timer callback and the receive loop both use this sequence number.
                final int seqNumber = myConnection.createScenario();
                final FileActivationRequest fileActivationRequest = new FileActivationRequest(seqNumber,myFileType,
                                                                                              myPlanId);

                // Send the file activation request
                myConnection.sendToBTS(fileActivationRequest);

                // Setup a timeout timer which interrupts the connection if doesn't get either operational feedback or
                // the file activation completion ack in the timeout window
                ActionListener listener = new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        // This fires on the timer thread. It interrupts the blocked receive for
                        // this sequence number, and the wait below treats a null or Timeout result
                        // as a timeout.
                        myConnection.interruptScenario(seqNumber);
                    }
                };
                // The timer starts only after the request has been sent, so the window counts from
                // the send.
                restartTimeoutTimer(listener);

                // waits for reply, discarding messages until the last one, which is expected to a FileActivationAck
                BTSMessage response = null;
                // Feedback messages are dropped but each one restarts the window. For example,
                // with 6 minutes and feedback every 5 minutes, the wait never times out.
                while (true) {
                    response = myConnection.receiveFromBTS(seqNumber);
                    // If got operational feedback, stop the timer and start it again
                    if (response instanceof OperationFeedback) {
                        restartTimeoutTimer(listener);
                        continue;
                    }
                    // Break the while-loop correct after the first non-OperationFeedback message arrives
                    break;
                }

                // Stop the timer from timing out
                TimerService.getInstance().stopTimer(listener);
                // The timer is already stopped at this point, so it cannot interrupt the sequence
                // number once it has been deleted.
                if (response instanceof FileActivationAck) {
                    myConnection.deleteScenario(seqNumber);
                    final FileActivationAck fileActivationAck = (FileActivationAck) response;
                    int cause = fileActivationAck.getCause();
                    // Only cause SUCCESSFUL (36) counts as success. Every other cause, FAILED
                    // included, goes to fileActivationFailed with the BTS's own reset coverage.
                    if (cause == FileActivationListener.SUCCESSFUL) {
                        myLogger.debug("FileActivation succeeded");
                        myListener.fileActivationSucceeded(fileActivationAck.getResetCoverage(),
                                                           fileActivationAck.getOperationFeedback());
                        return true;
                    } else {
                        myLogger.debug("FileActivation failed cause:" + cause);
                        myListener.fileActivationFailed(cause,
                                                        fileActivationAck.getResetCoverage(),
                                                        fileActivationAck.getOperationFeedback());
                        return false;
                    }
                }
                else if (response == null || response instanceof Timeout) {
                    // On timeout the reset coverage is reported as RESET_NONE. For an unexpected
                    // message it is reported as -1.
                    myConnection.deleteScenario(seqNumber);
                    myLogger.debug("FileActivation failed cause: TIMEOUT");
                    myListener.fileActivationFailed(FileActivationListener.TIMEOUT,
                                                    FileActivationListener.RESET_NONE, "");
                    return false;
                }
                else {
                    myConnection.deleteScenario(seqNumber);
                    myLogger.error("Wrong reply received from BTS. FileActivationAck expected.");
                    myListener.fileActivationFailed(FileActivationListener.INVALID_MESSAGE, -1, "");
                    // An unexpected message yields a null worker result, unlike the false returned
                    // for a timeout.
                    return null;
                }
            }

            /**
             * Convenience method for restarting the timer if a response
             * is received before the timeout occurs
             * @param listener
             */
            private void restartTimeoutTimer(ActionListener listener) {
                // Stopping first makes this a restart of the one timer for this listener, not a
                // second timer beside it.
                TimerService.getInstance().stopTimer(listener);
                TimerService.getInstance().startTimer(listener, myTimeout);
            }
        };
        fileActivationWorker.start();
    }

    /**
     * Not implemented.
     * Once sent, an activation request on the BTS cannot be aborted.
     * @return always true
     */
    public boolean abort() {
        // This does nothing and always answers true. A sent activation request keeps running.
        return true;
    }
}
