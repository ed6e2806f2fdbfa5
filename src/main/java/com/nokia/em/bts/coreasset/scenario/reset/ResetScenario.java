/*
 * Sends a reset request, full or not according to a Boolean flag, to the BTS on a background
 * CoreAssetThread and reports the result to a ResetListener. A negative Ack is retried after a
 * pause, while a Timeout or an unexpected reply ends the run at once. The running flag and the
 * retry counter are instance state: execute sets the flag, and the worker's finished step frees
 * the last sequence number and resets both, ready for the next execute.
 */
package com.nokia.em.bts.coreasset.scenario.reset;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.ResetRequest;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.coreasset.scenario.btstests.ResetListener;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import org.apache.log4j.Logger;

public class ResetScenario implements Scenario {
	private ResetListener myResetListener;

	/**
	 * Passed unchanged into every ResetRequest this scenario builds.
	 */
	private Boolean myResetFull;

	private BTSConnection myBTSConnection;

	private boolean myRunning;

	/**
	 * Allows three requests in total. myCurrentRetry goes 0→1 after the first negative Ack and 1→2
	 * after the second, each time with a retry. After the third it reaches 3, which exceeds
	 * RETRY_MAX, so resetFailed gets that Ack's nack reason.
	 */
	private static final int RETRY_MAX = 2;

	/**
	 * Pause in milliseconds between a negative Ack and the next attempt.
	 */
	private static final int RESET_INTERVAL = 10000;

	public ResetScenario(BTSConnection btsConnection, ResetListener resetListener, Boolean resetAll) {
		myLogger = Logger.getLogger(getClass());
		myResetListener = resetListener;
		myResetFull = resetAll;
		myBTSConnection = btsConnection;
		myRunning = false;
	}

	public ResetScenario(BTSConnection btsConnection, ResetListener resetListener, Boolean resetAll,
			BTSMessage.Type type) {
		this(btsConnection, resetListener, resetAll);
		myType = type;
	}

	/**
	 * Counts negative Acks in the current run; finished sets it back to 0, or the next run would
	 * start with fewer retries.
	 */
	private int myCurrentRetry = 0;

	private Logger myLogger;

	private BTSMessage.Type myType = BTSMessage.Type.BTS;

	@Override
	public void execute() {
		myLogger.debug("Reset triggered by " + myResetListener);
		if (myRunning) {
			throw new IllegalStateException("Scenario already executing.");
		}
		myRunning = true;
		CoreAssetThread resetWorker = new CoreAssetThread() {
			int seqNumber;

			protected Object construct() {
				if (CoreAsset.isSnapshotOpening()) {
					myLogger.debug("Not supported while opening snapshot.");
					myResetListener.resetFailed(85);
				} else {
					// Each pass takes a new sequence number. The old one is deleted before the
					// pause, so only the last one is left for finished to free.
					while (myCurrentRetry <= RETRY_MAX) {
						seqNumber = myBTSConnection.createScenario();
						ResetRequest resetRequest = new ResetRequest(seqNumber, myResetFull, myType);
						myBTSConnection.sendToBTS(resetRequest);

						BTSMessage response = myBTSConnection.receiveFromBTS(seqNumber, 480000);
						if (response instanceof Ack) {
							Ack ackResponse = (Ack) response;
							if (ackResponse.getAck()) {
								myResetListener.resetStarted();
								break;
							} else {
								myCurrentRetry++;
								if (myCurrentRetry <= RETRY_MAX) {
									myBTSConnection.deleteScenario(seqNumber);
									try {
										// An interrupted pause is only logged, and the next
										// attempt follows at once.
										Thread.sleep(RESET_INTERVAL);
									} catch (InterruptedException e) {
										myLogger.debug("Reset retry sleep interrupted.", e);
									}
								} else {
									myResetListener.resetFailed(ackResponse.getNackReason());
									break;
								}
							}
						} else if (response instanceof Timeout) {
							// A Timeout gives 68 and ends the loop without using any remaining
							// retries.
							myResetListener.resetFailed(68);
							break;
						} else {
							if (response != null)
								myLogger.debug("Received message " + response.getClass() + " instead of Ack");
							else
								myLogger.debug("Null message received instead of Ack, maybe lost connection.");
							myResetListener.resetFailed(28);
							break;
						}
					}
				}
				return true;
			}

			protected void finished() {
				myBTSConnection.deleteScenario(seqNumber);
				try {
					get();
				} catch (Exception e) {
					myLogger.error("Unknown error.", e);
				}
				myCurrentRetry = 0;
				myRunning = false;
			}
		};
		resetWorker.start();
	}

	@Override
	public boolean abort() {
		myLogger.debug("This scenario cannot be aborted.");
		return false;
	}

}
