/*
 * Fetches and hands over the performance data files that the BTS announces. Each
 * PerformanceDataUpdatedNotif is queued on a single-thread executor, so notifications are handled
 * one at a time in arrival order and away from the notifying thread. Each file id is checked and
 * split on dots to get a time stamp and a tech-type key, which selects a scenario registered
 * through addPerformanceScenario. The matched file is fetched through the connection's file
 * transfer client, unzipped by the PMFileHandler, renamed, reported to the optional headless
 * listener and passed to the scenario. After all entries, a FileLoadCompleted with the
 * notification's sequence number is sent back.
 */
package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.connection.BTSNotificationListener;
import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferClient;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferException;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.FileLoadCompleted;
import com.nokia.em.bts.rp.master.message.PerformanceDataUpdatedNotif;
import com.nokia.em.poseidon.util.file.PFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * PerformanceDataScenarioHandler handles PerformanceDataUpdatedNotif messages
 * received from the BTS.
 * <p>
 * Each announced PM file is fetched with the file transfer client, unzipped and
 * handed to the performance data scenario registered for its technology type.
 * The notification is acknowledged with a FileLoadCompleted message.
 */
public class PerformanceDataScenarioHandler implements BTSNotificationListener {
	/**
	 * Raw map from tech-type key to PerformanceDataScenario; values are cast when looked up.
	 */
	private Map myScenarioThreads;
	private BTSConnection myBTSConnection;
	private Logger myLogger;
	private PerformanceDataListener myPMListener;
	/**
	 * Because it has one thread, a scenario that is still running holds up every later queued
	 * notification.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private PMFileHandler myPMFileHandler = new PMGenericFileHandler();
	private Optional<PerformanceMonitoringScenarioListener> myScenarioListener = Optional.empty();

	public PerformanceDataScenarioHandler(BTSConnection btsConnection) {
		myLogger = Logger.getLogger(getClass());
		myScenarioThreads = new HashMap();
		myBTSConnection = btsConnection;
		// Subscribes at once, so notifications can arrive before any scenario is registered; those
		// files go to myPMListener.
		myBTSConnection.subscribeNotification(this);
	}

	public void cleanUp() {
		myBTSConnection.unsubscribeNotification(this);
		myScenarioThreads.clear();
		// shutdown lets tasks already queued still run, but with the map cleared they find no
		// scenario.
		executor.shutdown();
	}

	/**
	 * Queued tasks read the field when they run, so their fetches and replies use the new
	 * connection.
	 */
	public void setConnection(BTSConnection connection) {
		myBTSConnection.unsubscribeNotification(this);
		myBTSConnection = connection;
		myBTSConnection.subscribeNotification(this);
	}

	public void setPMFileHandler(PMFileHandler pmFileHandler) {
		myPMFileHandler = pmFileHandler;
	}

	public void setHeadlessModePMScenarioListener(PerformanceMonitoringScenarioListener scenarioListener) {
		// Passing null removes the listener.
		myScenarioListener = Optional.ofNullable(scenarioListener);
	}

	public PMFileHandler getPMFileHandler() {
		return myPMFileHandler;
	}

	/**
	 * Add performance scenario
	 * 
	 * @param groupName
	 *            technology type the scenario handles PM files for
	 * @param scenario
	 *            performance data scenario
	 */
	protected void addPerformanceScenario(String groupName, PerformanceDataScenario scenario) {
		// The first registration for a key wins; a later scenario for the same key is ignored.
		if (!myScenarioThreads.containsKey(groupName)) {
			myScenarioThreads.put(groupName, scenario);
		}
	}

	protected void removePerformanceScenario(String techType) {
		myScenarioThreads.remove(techType);
	}

	/**
	 * 
	 * @param pmListener
	 *            performance data listener
	 */
	protected void setPeformanceListener(PerformanceDataListener pmListener) {
		// Must be set before a notification names a tech type with no registered scenario, since
		// handling calls it directly.
		myPMListener = pmListener;
	}

	public void btsNotificationReceived(BTSMessage btsMessage) {
		// Other message types are ignored.
		if (btsMessage instanceof PerformanceDataUpdatedNotif) {
			final PerformanceDataUpdatedNotif performanceNotif = (PerformanceDataUpdatedNotif) btsMessage;
			executor.execute(new Runnable() {
				public void run() {
					try {
						// fileFetchStarted and fileFetchFinished bracket the whole notification;
						// an exception skips fileFetchFinished and is only logged here.
						myScenarioListener.ifPresent(PerformanceMonitoringScenarioListener::fileFetchStarted);
						handlePerformanceDataUpdateNotif(performanceNotif);
						myScenarioListener.ifPresent(PerformanceMonitoringScenarioListener::fileFetchFinished);
					} catch (Exception e) {
						myLogger.error("Unexpected error, ", e);
					}
				}
			});
		}
	}

	/**
	 * Handles performance data updates received from the BTS.
	 * <p>
	 * For each valid PM file found within {@code performanceNotif}, get the PM file,
	 * unzip it and pass it to the scenario of its technology type.
	 * 
	 * @param performanceNotif
	 *            notification listing the PM files
	 */
	private void handlePerformanceDataUpdateNotif(PerformanceDataUpdatedNotif performanceNotif) {
		FTPTransferInfo[] ftpTransferInfos = performanceNotif.getFTPTransferInfo();
		// Every file id is recorded here, valid or not, so the reply lists each announced file.
		String fileNames[] = new String[ftpTransferInfos.length];
		if (ftpTransferInfos.length > 0) {
			for (int i = 0; i < ftpTransferInfos.length; i++) {
				String fileId = ftpTransferInfos[i].getFileId();
				String tokenizedFileName = fileId.substring(fileId.lastIndexOf("/") + 1);
				fileNames[i] = fileId;
				// The whole id is split, not the base name: "x/P.Q.D1.T1.TT.r.xml" gives 7 tokens,
				// the first two are skipped, timeDate becomes "D1T1" and techType "TT".
				StringTokenizer tokenizer = new StringTokenizer(fileId, ".");
				if ((myPMFileHandler.isValidFileName(tokenizedFileName))
				        && (tokenizer.countTokens() == 8 || (tokenizer.countTokens() == 7))) {
					myLogger.debug("PM file is " + fileId);
					tokenizer.nextToken();
					tokenizer.nextToken();
					String timeDate = tokenizer.nextToken() + tokenizer.nextToken();
					String techType = tokenizer.nextToken();

					PerformanceDataScenario scenario = (PerformanceDataScenario) myScenarioThreads.get(techType);
					if (scenario != null) {
						try {
							// Polls once a minute until the scenario is idle; an interrupt is
							// swallowed and polling goes on.
							while (true) {
								if (!scenario.isRunning()) {
									// A scenario that has already received data gets an updating
									// signal, otherwise an initialized signal.
									if (scenario.isPMDataRecieved()) {
										scenario.sendPerformanceDataUpdating();
									} else {
										scenario.sendPerfomanceDataInitialized();
									}
									FileTransferClient client = myBTSConnection.getFileTransferFactory()
									        .getFileTransferClient();
									client.setFTPTransferInfo(ftpTransferInfos[i]);
									// A FileTransferException here reaches the catch below, which
									// marks the scenario failed and moves on to the next file.
									File file = client.getFile(scenario.getFTPListener());
									// unzipFile may return null; the rename uses the name
									// getExtractedFilename derives from the file id.
									file = myPMFileHandler.unzipFile(file);
									if (file != null) {
										file = PFileUtils.renameFile(file,
										        getExtractedFilename(ftpTransferInfos[i].getFileId()));
									}

									if (file != null) {
										// An effectively final copy is needed because the lambda
										// cannot capture the reassigned variable.
										File renamedFile = file;
										myScenarioListener.ifPresent(listener -> listener.fileFetched(timeDate,
										        renamedFile));
									}
									// Called even when the file is null.
									scenario.processPerformanceData(timeDate, file);
									break;
								} else {
									// wait until the scenario has finished its current run
									try {
										Thread.sleep(60000);
									} catch (InterruptedException e) {
									}
								}
							}
						} catch (FileTransferException e) {
							myLogger.warn("FTP error. ", e);
							scenario.sendPerformanceDataFailed(PerformanceDataListener.UPDATE_ERROR);
						}
					} else {
						myLogger.debug("Scenario " + techType + " not found. Send performanceDataAvailable");
						myPMListener.performanceDataAvailable();
					}
				} else {
					// Reached when the name check fails or the id has a dot-token count other than
					// 7 or 8.
					myLogger.warn("Invalid file name " + fileId);
				}
			}
		}

		int sequence = performanceNotif.getSeqNbr();

		// Sent after every entry is handled, whatever each one's outcome; an unchecked exception
		// earlier skips it.
		BTSMessage reply = new FileLoadCompleted(sequence, fileNames);
		myBTSConnection.sendToBTS(reply);
	}

	private String getExtractedFilename(String archivedFilePath) {
		// The File is built only to derive the name without its extension.
		File file = new File(archivedFilePath);
		return PFileUtils.getFileNameWithoutExtension(file);
	}
}
