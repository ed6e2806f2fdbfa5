/*
 * Fetches performance-measurement data from a BTS. execute starts a background CoreAssetThread
 * that sends a PerformanceDataRequest and waits for the reply. It then downloads each listed file
 * through a FileTransferClient, unzips and renames it, and passes a date-keyed map to a
 * PerformanceDataBuilder whose results go to the PerformanceDataListener. In snapshot mode execute
 * instead reads the snapshot's PM folder. All outcomes reach the listener through informListener,
 * and abort turns that into a no-op by clearing the listener. The synchronized running flag is
 * shared across worker threads: abort clears it to stop unzipping and delivery, and
 * startProcessingPerformanceData waits for it to drop.
 */
package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.filetransfer.FTPClientAdapter;
import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferClient;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferException;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.FileLoadCompleted;
import com.nokia.em.bts.rp.master.message.PerformanceDataRequest;
import com.nokia.em.bts.rp.master.message.PerformanceDataResponse;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;
import com.nokia.em.poseidon.comm.ftp.FtpException;
import com.nokia.em.poseidon.util.file.PFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

/**
 * Performance data scenario class.
 * 
 */
public class PerformanceDataScenario implements Scenario {
    /**
     * Notified when a fetch starts and finishes and for each file fetched; stays empty unless the
     * last constructor receives a non-null listener.
     */
    private Optional<PerformanceMonitoringScenarioListener> myScenarioListener = Optional.empty();
	/** FTP listener. */
	private FileTransferListener myFtpListener;

	/** Connection for BTS communication. */
	private BTSConnection myConnection;

	/**
	 * Held as an Optional so abort can detach it; once empty, informListener silently drops every
	 * notification.
	 */
	private Optional<PerformanceDataListener> myPerformanceListener;
	/**
	 * Registers this scenario under the technology type in runScenario, removes it in abort, and
	 * supplies the PM file handler.
	 */
	private PerformanceDataScenarioHandler myScenarioHandler;
	/**
	 * Key for handler registration and passed to every PerformanceDataBuilder this scenario
	 * creates.
	 */
	private String myTechType;

	/**
	 * Constructor.
	 *
	 * @param connection     Connection for BTS communication.
	 * @param perfListener   The performance data listener.
	 * @param ftpListener    The file transfer listener.
	 * @param scenarioHandler   The performance data scenario handler.
	 * @param techType   The technology type.
	 * @param groupMap   Group map, group name to list of counter names.
	 * @param storeOldResults If old results are stored.
	 */
	public PerformanceDataScenario(BTSConnection connection, PerformanceDataListener perfListener,
			FileTransferListener ftpListener, PerformanceDataScenarioHandler scenarioHandler,
				String techType,Map groupMap, boolean storeOldResults) {
		myLogger = Logger.getLogger(this.getClass());
		myStoreOldResults = storeOldResults;
		myGroupMap = groupMap;
		myConnection = connection;
		myFtpListener = ftpListener;
		// Optional.of throws NullPointerException for a null listener, so every constructor
		// requires one.
		myPerformanceListener = Optional.of(perfListener);
		myScenarioHandler = scenarioHandler;
		// The handler receives the same listener before the scenario runs.
		myScenarioHandler.setPeformanceListener(perfListener);
		myTechType = techType;
		// Fetched once here; runScenario uses it to validate file names and to unzip downloaded
		// archives.
		myPMFileHandler = scenarioHandler.getPMFileHandler();
	}

	/**
	 * Same as the base constructor, but sets the message type that runScenario puts into the
	 * request; otherwise the type stays BTS.
	 */
	public PerformanceDataScenario(BTSConnection connection, PerformanceDataListener perfListener,
			FileTransferListener ftpListener, PerformanceDataScenarioHandler scenarioHandler,
			String techType, Map groupMap, boolean storeOldResults, BTSMessage.Type type) {
		this(connection, perfListener, ftpListener, scenarioHandler, techType, groupMap, storeOldResults);
		myType = type;
	}

    /**
     * Adds the optional scenario listener; a null value is accepted and leaves it empty.
     */
    public PerformanceDataScenario(BTSConnection connection, PerformanceDataListener perfListener,
            PerformanceMonitoringScenarioListener scenarioListener, FileTransferListener ftpListener,
            PerformanceDataScenarioHandler scenarioHandler, String techType, Map groupMap, boolean storeOldResults,
            BTSMessage.Type type) {
        this(connection, perfListener, ftpListener, scenarioHandler, techType, groupMap, storeOldResults, type);
        myScenarioListener = Optional.ofNullable(scenarioListener);
    }

	/**
	 * Processes performance data files.
	 * @param	timeDate	Correct time and date for file name.
	 * @param	performanceData	file to be handled.
	 */
	protected void processPerformanceData(final String timeDate, final File performanceData) {
		/** Processes performance data. */
		CoreAssetThread worker = new CoreAssetThread() {
			// Runs on the worker thread, so the caller returns right after start.
			protected Object construct() {
				return startProcessingPerformanceData(timeDate, performanceData);
			}
		};
		worker.start();

	}

	/**
	 * Processes performance data files once the scenario is no longer running.
	 * @param	timeDate	Date of the performance data file.
	 * @param	xmlFile		Files to be processed.
	 */
	protected Object startProcessingPerformanceData(String timeDate, final File xmlFile) {
		// Polls every 100 ms and only continues once the fetch worker's finished step or abort has
		// cleared the running flag.
		while (isRunning()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				// Ignored.
			}
		}
		// A null file is reported as UPDATE_ERROR with no builder change.
		if (xmlFile == null) {
			myLogger.debug("Failed to process Performance Data.");
			informListener(l -> l.performanceDataFailed(PerformanceDataListener.UPDATE_ERROR));
			return Boolean.FALSE;
		} else {
			// A new builder is made when none exists or the listener reports no PM data yet; its
			// map holds just this file, so the amount to fetch reported is 1.
			if (myPerformanceDataBuilder == null || !isPMDataRecieved()) {
				final SortedMap map = new TreeMap();
				map.put(timeDate, xmlFile);
				myPerformanceDataBuilder = new PerformanceDataBuilder(
					myTechType, map, myStoreOldResults, myGroupMap);
				informListener(l -> l.performanceDataFileAmountToFetch(map.size()));
			}
			// Called on both paths, so a fresh builder gets the file both through its map and
			// through this call.
			myPerformanceDataBuilder.processNewResult(timeDate, xmlFile);

			// -1 means no counter error; any other value fails the update with UPDATE_ERROR rather
			// than with the value itself.
			int counterError = myPerformanceDataBuilder.hasCounterError();
			if (counterError != -1) {
				informListener(l -> l.performanceDataFailed(PerformanceDataListener.UPDATE_ERROR));
				return Boolean.FALSE;
			}

			// A PMDataListener gets file count, latest counter file and the PMResults collection;
			// other listeners get the getResults array through informListener.
			if (myPerformanceListener.isPresent() && myPerformanceListener.get() instanceof PMDataListener) {
				PMDataListener listener = (PMDataListener) myPerformanceListener.get();
				listener.setFileCount(myPerformanceDataBuilder.getFileCount());
				listener.setLatestCounterFile(myPerformanceDataBuilder.getLatestCounterFile());
				listener.performanceDataReceived(myPerformanceDataBuilder.getPMResults());
			} else
				informListener(l -> l.performanceDataReceived(myPerformanceDataBuilder.getResults()));
			return Boolean.TRUE;
		}
	}

	/**
	 * Gets BTS's file transfer listener.
	 *
	 * @return	Listener
	 */
	protected FileTransferListener getFTPListener() {
		return myFtpListener;
	}

	/**
	 * Informs about performance data updating to registered performance data listener.
	 */
	protected void sendPerformanceDataUpdating() {
		myLogger.debug("Send performanceDataUpdating");
		informListener(l -> l.performanceDataUpdating());
	}

	/**
	 * Informs about performance data fetching failure to registered performance
	 * data listener.
	 * @param	reason	Reason of failure.
	 */
	protected void sendPerformanceDataFailed(int reason) {
		myLogger.debug("Send performanceDataFailed Reason: " + reason);
		informListener(l -> l.performanceDataFailed(reason));
	}

	/**
	 * Informs about performance data is being initialized to fetching to
	 * registered listener.
	 */
	protected void sendPerfomanceDataInitialized() {
		myLogger.debug("Send performanceDataInitializing");
		informListener(l -> l.perfomanceDataInitialized());
	}

	/** Indicating whether scenario is running or not. */
	private boolean myRunning = false;
	/** <code>true</code> if this scenario has been executed; <code>false</code> otherwise. */
	private boolean myExecuted = false;
	/** true if old results are stored, false if not. */
	private final boolean myStoreOldResults;
	/**  Group map, group name to list of counter names. */
	private final Map myGroupMap;
	/** The file transfer client. */
	private FileTransferClient myFileTransferClient;
	/** The performance data builder. */
	private PerformanceDataBuilder myPerformanceDataBuilder;
	/** Sequence number of the message scenario. */
	private int mySeqNumber = -1;
	/** Logger. */
	private Logger myLogger;
	/** BTSMessage.Type. */
	private BTSMessage.Type myType = BTSMessage.Type.BTS;
	private PMFileHandler myPMFileHandler;

	/**
	 * Opens the performance data stored in the snapshot being opened.
	 */
	private void openSnapshot() {
		// Snapshot reading runs on a worker thread, like a live fetch.
		CoreAssetThread worker = new CoreAssetThread() {
			protected Object construct() {
				// Path is the snapshot open location followed by the separator, "PM" and another
				// separator.
				File pmFolder = new File(CoreAsset.getSnapshotOpenLocation().getFile()
						+ CoreAsset.FILE_SEPARATOR + "PM" + CoreAsset.FILE_SEPARATOR);
				// Without the PM folder nothing is built, and the listener gets NO_FILE_IN_BTS.
				if (!pmFolder.exists()) {
					informListener(l -> l.performanceDataFailed(PerformanceDataListener.NO_FILE_IN_BTS));
					return Boolean.FALSE;
				}
				// Built with a null file map plus both listeners, unlike the live path, which
				// passes downloaded files.
				myPerformanceDataBuilder = new PerformanceDataBuilder(
						myTechType, null, myStoreOldResults, myGroupMap, myFtpListener,
						myPerformanceListener.get());

				if (myPerformanceListener.isPresent() && myPerformanceListener.get() instanceof PMDataListener) {
					Collection<PMResultImpl> pmResults = myPerformanceDataBuilder.getPMResults();
					// An empty result set is reported as NO_FILE_IN_BTS rather than as an empty
					// delivery.
					if (pmResults.size() > 0)
						((PMDataListener) myPerformanceListener.get()).performanceDataReceived(pmResults);
					else
						informListener(l -> l.performanceDataFailed(PerformanceDataListener.NO_FILE_IN_BTS));

				} else {
					PMResult[] results = myPerformanceDataBuilder.getResults();
					if (results.length > 0)
						informListener(l -> l.performanceDataReceived(results));
					else
						informListener(l -> l.performanceDataFailed(PerformanceDataListener.NO_FILE_IN_BTS));
				}

				// TRUE is returned even when a failure was reported above.
				return Boolean.TRUE;
			}

			@Override
			protected void finished() {
				super.finished();
			}
		};
		worker.start();
	}

	@Override
	public void execute() {
		// Snapshot mode returns before the once-only check, so it neither sets the executed and
		// running flags nor is limited to one call.
		if (CoreAsset.isSnapshotOpening()) {
			myLogger.debug("Opening in snapshot mode.");
			openSnapshot();
			return;
		}

		// Repeat calls throw unless setIsExecuted(false) resets the flag.
		if (myExecuted) {
			throw new IllegalStateException("This scenario can not be executed more than once.");
		}
		myExecuted = true;
		// Set before the worker starts, so isRunning is already true while the request is pending
		// and abort has something to stop.
		myRunning = true;

		CoreAssetThread worker = new CoreAssetThread() {
			protected Object construct() {
				// Fetch-started is signalled on the worker thread before the request goes out.
				myScenarioListener.ifPresent(PerformanceMonitoringScenarioListener::fileFetchStarted);
				return runScenario();
			}

			@Override
			protected void finished() {
				// An exception surfaced by get() is reported as UNKNOWN_ERROR; the flag is cleared
				// and fetch-finished sent either way.
				try {
					get();
				} catch (Exception e) {
					myLogger.error("Unknown error.");
					informListener(l -> l.performanceDataFailed(PerformanceDataListener.UNKNOWN_ERROR));
				}
				// Clearing the flag here releases any startProcessingPerformanceData call waiting
				// for the fetch to end.
				setIsRunning(false);
				myScenarioListener.ifPresent(PerformanceMonitoringScenarioListener::fileFetchFinished);
			}
		};
		worker.start();
	}

	/**
	 * Runs the scenario.
	 */
	protected Object runScenario() {
		try {
			// The sequence number ties request, response, FileLoadCompleted messages and abort's
			// interruptScenario together; the response waits at most 60 seconds.
			mySeqNumber = myConnection.createScenario();

			// Send request for performance data to BTS.
			PerformanceDataRequest performanceDataRequest = new PerformanceDataRequest(mySeqNumber, myType);
			myConnection.sendToBTS(performanceDataRequest);

			// Registered with the handler before waiting, so it can be found while the BTS
			// prepares files.
			myScenarioHandler.addPerformanceScenario(myTechType, this);

			// Receive responce.
			BTSMessage response = myConnection.receiveFromBTS(mySeqNumber, 60000); // Waits 60 sec
																				   // for performance data
																				   // operation response.
			myConnection.deleteScenario(mySeqNumber);
			// A PerformanceDataResponse is processed; a Timeout gives TIMEOUT, null gives ABORTED,
			// and any other message type gives INVALID_MESSAGE.
			if (response instanceof PerformanceDataResponse) {
				PerformanceDataResponse performanceDataOperResponse = (PerformanceDataResponse) response;
				int operationResult = performanceDataOperResponse.getOperationResult();

				// Both result codes -1 and 36 lead to file download; 1 is reported as ABORTED and
				// every other code as UNKNOWN_ERROR.
				if (operationResult == -1
						|| operationResult == 36) {
					List<FTPTransferInfo> ftpTransferInfo =
							performanceDataOperResponse.getFTPTransferInformations();

					// Only the first entry is checked: an empty list, a first id of
					// "Coreasset_Unknown" or an empty first id ends the fetch with NO_FILE_IN_BTS
					// and an empty FileLoadCompleted.
					if (ftpTransferInfo.isEmpty()
							|| ftpTransferInfo.get(0).getFileId().equals("Coreasset_Unknown")
							|| ftpTransferInfo.get(0).getFileId().length() == 0) {
						myLogger.debug("Empty ftpTransferInfo received");
						informListener(l -> l.performanceDataFailed(PerformanceDataListener.NO_FILE_IN_BTS));
						BTSMessage message = new FileLoadCompleted(mySeqNumber, new String[0]);
						myConnection.sendToBTS(message);
						return Boolean.FALSE;
					}

					// The client's type decides which transfer error code is tolerated during
					// download.
					myFileTransferClient = myConnection.getFileTransferFactory().getFileTransferClient();

					/** FTP-Adapter used if test object uses old ftp*/
					FTPClientAdapter oldFtpClient = null;
					String serverFileName = "";

					boolean isFtpClientAdapter = myFileTransferClient instanceof FTPClientAdapter;

					// With the adapter client, a new adapter is built from the first transfer info
					// and replaces the factory client.
					if (isFtpClientAdapter) {
						oldFtpClient = new FTPClientAdapter(ftpTransferInfo.get(0));
						myFileTransferClient = oldFtpClient;
					}

					File[] files;
					try {
						// The first file id is the name sent in FileLoadCompleted on the failure
						// paths.
						serverFileName = ftpTransferInfo.get(0).getFileId();
						List fileNameArray = new ArrayList();
						List fileDateTimeArray = new ArrayList();

                        // Every entry is listed whatever its name; only names that pass validation
                        // and have 7 or 8 dot-separated tokens get a date-time key, and all others
                        // get an empty key.
                        for (FTPTransferInfo transferInfo : ftpTransferInfo) {
                            String fileNameCandidate = transferInfo.getFileId().trim();
                            // Keeps the text after the last slash, e.g. "dir/sub/name" gives
                            // "name"; without a slash the whole id is kept.
                            String fileName = fileNameCandidate.substring(fileNameCandidate.lastIndexOf("/") + 1);
                            StringTokenizer tokenizer = new StringTokenizer(fileName, ".");
                            String date = "";
                            String time = "";

                            if (myPMFileHandler.isValidFileName(fileName)) {
                                // The third and fourth tokens are date and time, e.g. tokens
                                // P.Q.D.T.R.S.U give the key "DT".
                                if (tokenizer.countTokens() == 8 || tokenizer.countTokens() == 7) {
                                    tokenizer.nextToken();
                                    tokenizer.nextToken();
                                    date = tokenizer.nextToken();
                                    time = tokenizer.nextToken();

                                    String fileNameEnd = tokenizer.nextToken() + "." + tokenizer.nextToken() + "."
                                            + tokenizer.nextToken();

                                    if (tokenizer.hasMoreTokens())
                                        fileNameEnd += "." + tokenizer.nextToken();
                                }
                            }
                            fileNameArray.add(fileNameCandidate);
                            // Keys that repeat, including the empty key, later collide in the
                            // TreeMap and only the last file under each key is kept.
                            fileDateTimeArray.add(date + time);
                        }

                        if (fileNameArray.size() == 0) {
                            informListener(l -> l.performanceDataFailed(PerformanceDataListener.NO_FILE_IN_BTS));
                            if (isFtpClientAdapter) {
                            	try {
                            		oldFtpClient.disconnect();
                            	} catch (FtpException ftpExeption) {
                            		myLogger.debug("Failed to close ftp client.");
                            	}
                            }
                            BTSMessage message = new FileLoadCompleted(mySeqNumber, new String[]{serverFileName});
                            myConnection.sendToBTS(message);
                            return Boolean.FALSE;
                        }

                        // The count reported is the number of listed entries, before any download
                        // fails.
                        informListener(l -> l.performanceDataFileAmountToFetch(fileNameArray.size()));
                        files = new File[fileNameArray.size()];

                        // Download performance data files.
                        int counter = 0;
                        for (FTPTransferInfo transferInfo : ftpTransferInfo) {
                            if (fileNameArray.contains(transferInfo.getFileId().trim())) {
                                // Each file gets a fresh client from the factory, replacing any
                                // adapter set above; abort stops whichever client was assigned
                                // last.
                                myFileTransferClient = myConnection.getFileTransferFactory().getFileTransferClient();
                                myFileTransferClient.setFTPTransferInfo(transferInfo);
                                try {
                                    // Files are stored by position in the order of fileNameArray
                                    // and fileDateTimeArray, which the unzip and map loops rely
                                    // on.
                                    files[counter] = myFileTransferClient.getFile(myFtpListener);
                                } catch (FileTransferException ftE) {
                                    // The adapter tolerates only 550 and rethrows other codes to
                                    // the outer catch (FTP_ERROR); other clients tolerate only 404
                                    // and end with HTTP_ERROR. A tolerated error leaves that slot
                                    // null.
                                    if (isFtpClientAdapter && ftE.getErrorResponseCode() != 550) {
                                        throw ftE;
                                    } else if (!isFtpClientAdapter && ftE.getErrorResponseCode() != 404) {
                                        informListener(l -> l.performanceDataFailed(PerformanceDataListener.HTTP_ERROR));
                                        myLogger.debug("Error occurred while fetching file - " + transferInfo.getFileId());
                                        return Boolean.FALSE;
                                    }
                                }
                                counter++;
                            }
                        }

						// Inform BTS file loading completed.
						BTSMessage message = new FileLoadCompleted(mySeqNumber, fileNameArray);
						// The BTS is told loading is complete once all downloads finish, before
						// any unzipping.
						myConnection.sendToBTS(message);

						File[] xmlFiles = new File[files.length];

						// Unzip all files.
						for (int i = 0; i < files.length; i++) {

							// Checked before each file, so an abort stops unzipping and reports
							// ABORTED.
							if (!isRunning()) {
								informListener(l -> l.performanceDataFailed(PerformanceDataListener.ABORTED));
								return Boolean.FALSE;
							}

							if (files[i] != null) {
								// Each archive is unzipped and renamed after its server name
								// without extension; if unzipping yields null the slot stays null.
								xmlFiles[i] = myPMFileHandler.unzipFile(files[i]);
								if (xmlFiles[i] != null) {
									String fileName = getExtractedFilename((String) fileNameArray.get(i));
									xmlFiles[i] = PFileUtils.renameFile(xmlFiles[i], fileName);
								}
							} else {
								xmlFiles[i] = null;
								myLogger.error("Null file from FTP server, continuing to next.");
							}
						}

						boolean isAllEmptyFile = true;
						// The TreeMap orders files by their date-time key string for the builder.
						SortedMap map = new TreeMap();
						for (int i = 0; i < files.length; i++) {
							File file = xmlFiles[i];
							if (file != null) {
								isAllEmptyFile = false;
								String date = (String) fileDateTimeArray.get(i);
								map.put(date, file);
								// Each usable file is reported to the scenario listener with its
								// key.
								myScenarioListener.ifPresent(c -> c.fileFetched(date, file));
							}
						}

						// No usable file was fetched.
						if (isAllEmptyFile) {
							// Reached when every download or unzip gave null.
							informListener(l -> l.performanceDataFailed(PerformanceDataListener.EMPTY_FILE));
							return Boolean.FALSE;
						}

						// The builder is created only when at least one usable file exists;
						// savePMFile and clearPMFiles act on it later.
						myPerformanceDataBuilder = new PerformanceDataBuilder(myTechType, map, myStoreOldResults, myGroupMap);
					} catch (FileTransferException ftpE) {
						// FileLoadCompleted is sent only while the BTS is still connected.
						myLogger.error("FTP Error occurred, ", ftpE);
						if (myConnection.isBTSConnected()) {
							BTSMessage message = new FileLoadCompleted(mySeqNumber, new String[] {serverFileName});
							myConnection.sendToBTS(message);
						}
						informListener(l -> l.performanceDataFailed(PerformanceDataListener.FTP_ERROR));
						return Boolean.FALSE;
					}

					// Build performance data from XML file and inform listener.
					if (isRunning()) {
						// Here the builder's error value itself becomes the failure reason.
						int counterError = myPerformanceDataBuilder.hasCounterError();
						if (counterError != -1) {
							informListener(l -> l.performanceDataFailed(counterError));
							return Boolean.FALSE;
						}

						// A PMDataListener gets PMResults directly; other listeners get the result
						// array.
						if (myPerformanceListener.isPresent() && myPerformanceListener.get() instanceof PMDataListener) {
							((PMDataListener) myPerformanceListener.get()).performanceDataReceived(
								myPerformanceDataBuilder.getPMResults());
						} else {
							informListener(l -> l.performanceDataReceived(myPerformanceDataBuilder.getResults()));
						}
					}
					// Delete old zip files.
					for (File file : files) {
						// Only the downloaded archives are deleted; the unzipped files stay.
						// Failed deletions fall back to deleteOnExit.
						if (file != null && !file.delete()) {
							file.deleteOnExit();
						}
					}
				} else if (operationResult == 1) {
					// No FileLoadCompleted is sent for this result or for the unknown case below.
					informListener(l -> l.performanceDataFailed(PerformanceDataListener.ABORTED));
					return Boolean.FALSE;
				} else {
					informListener(l -> l.performanceDataFailed(PerformanceDataListener.UNKNOWN_ERROR));
					return Boolean.FALSE;
				}
			} else if (response instanceof Timeout) {
				myLogger.error("No reply received from BTS.");
				informListener(l -> l.performanceDataFailed(PerformanceDataListener.TIMEOUT));
			} else if (response == null) {
				informListener(l -> l.performanceDataFailed(PerformanceDataListener.ABORTED));
			} else {
				myLogger.error("Wrong reply received from BTS. PerformanceDataOperResponse expected, "
								+ response.getClass() + " received.");
				informListener(l -> l.performanceDataFailed(PerformanceDataListener.INVALID_MESSAGE));
			}
		} catch (Exception e) {
			// Any other exception ends the fetch with UNKNOWN_ERROR.
			myLogger.error("Unknown Error occurred. ", e);
			informListener(l -> l.performanceDataFailed(PerformanceDataListener.UNKNOWN_ERROR));
			return Boolean.FALSE;
		}
		// Also reached after the Timeout, null and wrong-message branches, so TRUE does not mean
		// data was delivered.
		return true;
	}

	/**
	 * Gets the name of the extracted file of an archived file.
	 *
	 * @param archivedFilePath	Path of the archived file
	 * @return	File name without extension
	 */
	private String getExtractedFilename(String archivedFilePath) {
		// Used in runScenario to name each unzipped file after its archive.
		File file = new File(archivedFilePath);
		return PFileUtils.getFileNameWithoutExtension(file);
	}

	/**
	 * Aborts this scenario.
	 *
	 * @return	Returns <code>true</code> if the aborting was successful,
	 *          <code>false</code> otherwise
	 */
	@Override
	public boolean abort() {
		// A scenario that isn't running counts as aborted already.
		if (!isRunning()) {
			return true;
		}

		/** Detach listener */
		myLogger.debug("unregistering listener");
		// Detached first, so notifications still coming from the worker thread are dropped.
		myPerformanceListener = Optional.empty();

		myLogger.debug("trying to abort performance monitoring scenario " + myTechType);
		// Downloads started after this point report to an empty adapter instead of the original
		// listener.
		myFtpListener = new FileTransferAdapter();

		if (myConnection != null) {
			myLogger.debug("Trying to interrupt message receiving...");
			// Interrupts the pending receive for this scenario's sequence number.
			myConnection.interruptScenario(mySeqNumber);
		}
		// Clearing the flag stops the unzip loop and result delivery in runScenario and releases
		// waiting processing threads.
		setIsRunning(false);
		myScenarioHandler.removePerformanceScenario(myTechType);
		if (myFileTransferClient != null) {
			myLogger.debug("Trying to interrupt file transfer...");
			// Stops the most recently assigned transfer client.
			myFileTransferClient.abort();
		}

		myLogger.debug("Performance monitoring scenario " + myTechType + " aborted successfully");
		// Always reports success once these steps have run.
		return true;
	}

	/**
	 * Saves PM Files from recent transfer.<br>
	 * Return false if no performance data builder exists.
	 * @param targetFile Target file to save to.
	 * @return Result of saving the PM files.
	 */
	public boolean savePMFile(File targetFile) {
		// No builder exists before a fetch has built one or after a fetch that failed early.
		if (myPerformanceDataBuilder == null) {
			myLogger.warn("PMDataBuilder is null, cannot save PM counter " + myTechType);
			return false;
		}

		// Returns whatever the builder reports for saving to the target file.
		return myPerformanceDataBuilder.savePMFiles(targetFile);
	}

	/**
	 * Clear PM result map in case of failed fetch.
	 */
	public void clearPMFiles() {
		// Does nothing when no builder exists.
		if (myPerformanceDataBuilder != null)
			myPerformanceDataBuilder.clearMyFilesData();
	}

	public BTSMessage.Type getType() {
		return myType;
	}

	public void setType(BTSMessage.Type type) {
		myType = type;
	}

	/**
	 * Returns false when no listener is attached, including after abort.
	 */
	public boolean isPMDataRecieved() {
		return myPerformanceListener
				.map(l -> l.isPMDataRecieved())
				.orElse(false)
				.booleanValue();
	}

	/**
	 * Sets current running status of scenario.
	 *
	 * @param value	<code>true</code> if scenario is currently running;
	 *              <code>false</code> otherwise
	 */
	protected synchronized void setIsRunning(boolean value) {
		// Synchronized with isRunning so worker threads and abort see each other's updates.
		myRunning = value;
	}

	/**
	 * Checks if this task is running.
	 *
	 * @return	<code>true</code> if this task is running;
	 * 			<code>false</code> otherwise
	 */
	public synchronized boolean isRunning() {
		return myRunning;
	}

	/**
	 * Sets current execution status of scenario.
	 *
	 * @param value <code>true</code> if scenario has been executed;
	 *              <code>false</code> otherwise
	 */
	protected void setIsExecuted(boolean value) {
		// Resetting to false lets execute run this scenario again.
		myExecuted = value;
	}

	/**
	 * Sends information to performance data listener.
	 *
	 * @param listenerConsumer the listener consumer to execute against the listener.
	 */
	private void informListener(Consumer<PerformanceDataListener> listenerConsumer) {
		// Every notification goes through here, so after abort they are skipped and only logged.
		myPerformanceListener.ifPresent(listener -> listenerConsumer.accept(listener));
		if(!myPerformanceListener.isPresent())
			myLogger.debug("skipped informing listener");
	}
}
