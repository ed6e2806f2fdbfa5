/*
 * Sends a configuration reset request to the BTS on a background CoreAssetThread and reports the
 * result to a ResetListener. The constructors fix the connection, the listener, an optional id and
 * the message type. execute marks the scenario running and starts the worker. The worker's
 * construct sends the request and waits for the reply on its own sequence number. Its finished
 * step then frees that sequence number and clears the running flag, so a second execute is
 * accepted only after the first worker has finished.
 */
package com.nokia.em.bts.coreasset.scenario.reset;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.ConfigurationResetRequest;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.coreasset.scenario.btstests.ResetListener;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import org.apache.log4j.Logger;

/**
 * Scenario for configuration reset.
 */
public class ConfigurationResetScenario implements Scenario {

	/**
	 * Told of the outcome once per run: resetStarted on a positive Ack, otherwise resetFailed with
	 * a code.
	 */
	protected ResetListener myResetListener;

	public ConfigurationResetScenario(BTSConnection btsConnection, ResetListener resetListener) {
		myLogger = Logger.getLogger(getClass());
		myResetListener = resetListener;
		myBTSConnection = btsConnection;
		myRunning = false;
	}

	/**
	 * Chains to the two-argument constructor, so myId keeps -1 and the request carries no id.
	 */
	public ConfigurationResetScenario(BTSConnection btsConnection, ResetListener resetListener, BTSMessage.Type type) {
		this(btsConnection, resetListener);
		myType = type;
	}

	/**
	 * Does not chain, so myType keeps its default BTS unless the four-argument constructor sets it
	 * afterwards.
	 */
	public ConfigurationResetScenario(BTSConnection btsConnection, ResetListener resetListener, int id) {
		myLogger = Logger.getLogger(getClass());
		myResetListener = resetListener;
		myId = id;
		myBTSConnection = btsConnection;
		myRunning = false;
	}

	public ConfigurationResetScenario(BTSConnection btsConnection, ResetListener resetListener, int id,
			BTSMessage.Type type) {
		this(btsConnection, resetListener, id);
		myType = type;
	}

	/**
	 * -1 means no id was given, and createConfigurationResetRequest then picks the request form
	 * without an id.
	 */
	protected int myId = -1;

	protected BTSConnection myBTSConnection;

	/**
	 * Set in execute and cleared only in the worker's finished step, so overlapping runs are
	 * refused.
	 */
	protected boolean myRunning;

	private Logger myLogger;

	protected BTSMessage.Type myType = BTSMessage.Type.BTS;

	/**
	 * Create new ConfigurationResetRequest (factory)
	 * 
	 * The id is included in the request only when one has been set.
	 */
	protected ConfigurationResetRequest createConfigurationResetRequest(int seqNumber) {
		return (myId == -1) ? new ConfigurationResetRequest(seqNumber, myType)
				: new ConfigurationResetRequest(seqNumber, myId, myType);
	}

	@Override
	public void execute() {
		if (myRunning) {
			throw new IllegalStateException("Scenario already executing.");
		}
		myRunning = true;
		CoreAssetThread resetWorker = new CoreAssetThread() {
			int seqNumber;

			protected Object construct() {
				// While a snapshot is opening nothing is sent and the listener gets 85. seqNumber
				// keeps its default 0, which finished still passes to deleteScenario.
				if (CoreAsset.isSnapshotOpening()) {
					myLogger.debug("Not supported while opening snapshot.");
					myResetListener.resetFailed(85);
				} else {
					// The sequence number from createScenario links the request to its reply,
					// because receiveFromBTS waits on that number.
					seqNumber = myBTSConnection.createScenario();
					ConfigurationResetRequest resetRequest = createConfigurationResetRequest(seqNumber);
					myBTSConnection.sendToBTS(resetRequest);

					// Waits up to 480000 ms (eight minutes) for the reply.
					BTSMessage response = myBTSConnection.receiveFromBTS(seqNumber, 480000);
					if (response instanceof Ack) {
						Ack ackResponse = (Ack) response;
						if (ackResponse.getAck()) {
							myResetListener.resetStarted();
						} else {
							myResetListener.resetFailed(ackResponse.getNackReason());
						}
					} else if (response instanceof Timeout) {
						// A Timeout is reported as 68, and no retry is made.
						myResetListener.resetFailed(68);
					} else {
						if (response != null)
							myLogger.debug("Received message " + response.getClass() + " instead of Ack");
						else
							myLogger.debug("Null message received instead of Ack, maybe lost connection.");
						// Any other message type, or null, is logged and then reported as 28.
						myResetListener.resetFailed(28);
					}
				}
				return true;
			}

			protected void finished() {
				myBTSConnection.deleteScenario(seqNumber);
				// get is called inside a try, so any exception it raises is logged instead of
				// escaping and myRunning is still cleared below.
				try {
					get();
				} catch (Exception e) {
					myLogger.error("Unknown error.", e);
				}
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
