/*
 * Runs one troubleshooting-data request against a BTS on the worker thread started by execute. It
 * sends the create request and waits for an Ack, then asks for files. For each FileLoadPrepare it
 * fetches the named file by FTP, with up to three tries, and hands it to a single ZipperThread. A
 * timer armed with LOG_TIMEOUT around each receive reports TIMEOUT and calls abort, and a second
 * timer sends OperationFeedback while a transfer runs. abort sets myIsCancelled, sends the abort
 * and cleans up; it and runScenario pass the BTS reply between them through isOngoingReceive and
 * objectLock.
 */
package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.CreateTroubleShootingData;
import com.nokia.em.bts.coreasset.message.FileLoadRequest;
import com.nokia.em.bts.coreasset.message.OperationFeedback;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferClient;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferException;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.FileLoadCompleted;
import com.nokia.em.bts.rp.master.message.FileLoadPrepare;
import com.nokia.em.poseidon.util.file.diskspace.DiskSpaceException;
import com.nokia.em.poseidon.util.timer.TimerService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Supplies runScenario and abort to the base class, whose finished callback deletes the sequence
 * number after runScenario returns.
 */
public class CreateTroubleShootingDataScenario extends AbstractCreateTroubleShootingDataScenario {

	/**
	 * True until the first accepted FileLoadPrepare of a run, so fileSetTransferStarted is
	 * reported once per run; runScenario resets it.
	 */
	private boolean myFirstAck = true;

	/**
	 * @param connection 
	 *				BTSConnection 	
	 * @param btsLogListener 
	 *				BTSLogListener.
	 * @param fileTransferListener
	 * 				FileTransferListener.				 
	 * @param strLogCoverage 
	 *				String
	 * @param strFileName 
	 *				String
	 * @param modules
	 * @param zipFiles
	 */
	public CreateTroubleShootingDataScenario(
		BTSConnection connection,
		BTSLogListener btsLogListener,
		FileTransferListener fileTransferListener,
		String strLogCoverage,
		String strFileName,
		List<String> modules,
		boolean zipFiles) {
		// initialize only stores fields; the listener and both timer listeners are set up
		// afterwards, and every constructor path runs all three steps.
		initialize(connection, btsLogListener, strLogCoverage, strFileName, modules, zipFiles);
		// A null listener is replaced by one that ignores every call. The wrapper adapts a plain
		// listener to the extended interface.
		if (fileTransferListener != null) {
			myFileTransferListener = new ExtendedFileTransferWrapper(fileTransferListener);
		} else {
			myFileTransferListener = new ExtendedFileTransferWrapper(new FileTransferAdapter());
		}
		// Both timer listeners are created once per object and reused on every run. They read
		// mySeqNumber and the listener field when they fire, so they always act on the current
		// run.
		createTimerActionListener();

		createOperationFeedBackSenderActionListener();

	}

	/**
	 * Sets the message type placed in the CreateTroubleShootingData request; the other
	 * constructors leave it at BTSMessage.Type.BTS unless told otherwise.
	 */
	public CreateTroubleShootingDataScenario(
		BTSConnection connection,
		BTSLogListener btsLogListener,
		FileTransferListener fileTransferListener,
		String strLogCoverage,
		String strFileName,
		List<String> modules,
		boolean zipFiles,
		BTSMessage.Type type) {
		this(connection, btsLogListener, fileTransferListener, strLogCoverage, strFileName, modules, zipFiles);
		this.myType = type;
	}

	/**
	 * Takes the extended listener directly, without the wrapper or the null replacement used by
	 * the first constructor.
	 */
	public CreateTroubleShootingDataScenario(
		BTSConnection connection,
		BTSLogListener btsLogListener,
		ExtendedFileTransferListener fileTransferListener,
		String strLogCoverage,
		String strFileName,
		List<String> modules,
		boolean zipFiles) {
		
		initialize(connection, btsLogListener, strLogCoverage, strFileName, modules, zipFiles);
		this.myFileTransferListener = fileTransferListener;
        createTimerActionListener();
        createOperationFeedBackSenderActionListener();
	}

	/**
	 * Takes every argument from the info object, which routes to the extended-listener constructor
	 * above.
	 */
	public CreateTroubleShootingDataScenario(
		BTSConnection connection,
		CreateTroubleShootingDataScenarioInfo info,
		BTSMessage.Type type) {
		this(
			connection,
			info.getBtsLogListener(),
			info.getExtendedFileTransferListener(),
			info.getLogCoverage(),
			info.getFileName(),
			info.getModules(),
			info.getIsZipFiles());
		this.myType = type;
	}

	/**
	 * Logic to Implement Log request scenario.
	 * 
	 * - Send CreateTrouleShootingData message to RP.
	 * - Receive the Ack message from RP.
	 * - Send the FileLoadRequest message to RP.
	 * - Receive the FileLoadPrepare message from RP.
	 * - Get the Ftp Transfer info from the message received.
	 * - Get the log file from the Ftp information msg and hand it to the zipper.
	 * - Send the FileLoadCompleted message to RP.
	 * - Repeat receiving FileLoadPrepare messages until the last file is reported.
	 */
    
    protected Object runScenario()
    {
        // Snapshot runs report NO_SNAPSHOT and return without sending anything.
        if(CoreAsset.isSnapshotOpening())
        {
            // Returns true even though nothing was sent; the failure reaches the caller only as
            // NO_SNAPSHOT through the listener.
            myLogger.debug("Snapshot open not supported.");
            myFileTransferListener.fileSetTransferFailed(LogCollectingListener.NO_SNAPSHOT);
            return true;
        }
		myRunning = true;

		myFirstAck = true;

		// Per-run flags are reset here because the same object can be executed again once finished
		// clears myRunning.
		myLastMsg = false;
		myIsCancelled = false;
		// This wrapper goes only to the FTP client, so file-start events also send
		// OperationFeedback; other events go straight to myFileTransferListener.
		CreateTroubleshootingDataFTPListener localFileTransferListener =
			new CreateTroubleshootingDataFTPListener(myFileTransferListener);
		// The new sequence number ties every message of this run together. The base finished
		// callback deletes it afterwards, and abort interrupts and deletes it.
		mySeqNumber = myConnection.createScenario();
		ZipperThread zipper = null;

		// Send a Create_Trouble_Shooting_Data message to RP. 
		BTSMessage msg = null;
		myConnection.sendToBTS(new CreateTroubleShootingData(mySeqNumber, myLogCoverage, myModules, myType));

		// Wait for Ack from RP. 
        TimerService.getInstance().startTimer(myTimerActionListener, LOG_TIMEOUT);
        // While this flag is set, abort knows this thread is already blocked in receive, so it
        // waits on objectLock instead of reading the reply itself.
        isOngoingReceive = true;
		msg = myConnection.receiveFromBTS(mySeqNumber);
		isOngoingReceive = false;
		// The timeout timer covers only the wait and is stopped whatever reply arrived.
		TimerService.getInstance().stopTimer(myTimerActionListener);

		if (msg instanceof Ack) {
			Ack ack = (Ack) msg;
			// An Ack that arrives after a cancel ends the run; notify wakes the abort thread
			// waiting in processScenarioAfterSendingAbort.
			if (myIsCancelled) {


                synchronized(objectLock)
                {
                    objectLock.notify();
                }
					
				return true;
			}
			// A negative Ack goes to the else branch, which reports its Nack reason.
			if (ack.getAck()) {

				// The request is sent once. Later FileLoadPrepare messages arrive without a new
				// request, and the loop reads them until the last file, a cancel, or the timer
				// counter reaching TIMER_COUNTER.
				myConnection.sendToBTS(new FileLoadRequest(mySeqNumber, 119));
				while (!myLastMsg && intTimerCounter < TIMER_COUNTER && !myIsCancelled) {
                    TimerService.getInstance().startTimer(myTimerActionListener, LOG_TIMEOUT);
                    isOngoingReceive = true;
					msg = myConnection.receiveFromBTS(mySeqNumber);
					isOngoingReceive = false;
                    TimerService.getInstance().stopTimer(myTimerActionListener);
					// Reset after each reply, so the loop test intTimerCounter < TIMER_COUNTER,
					// here 0 < 1, keeps holding.
					intTimerCounter = 0;

					if (msg instanceof FileLoadPrepare) {
						FileLoadPrepare fileLoadPrepare = (FileLoadPrepare) msg;

						// Only causes 36 and -1 are accepted. Any other cause stops the zipper
						// without saving and ends the run with that cause reported.
						if (fileLoadPrepare.getCause() != 36 && fileLoadPrepare.getCause() != -1) {
							joinZipper(zipper, false, mySeqNumber);
							myFileTransferListener.fileSetTransferFailed(fileLoadPrepare.getCause());
							myLogger.debug("FileLoadPrepare with unsuccessful _cause was received.");
							return false;
						}
						// A negative remaining count skips the progress update; a count of zero is
						// still reported.
						if (fileLoadPrepare.getFileRemaining() >= 0) {
							myFileTransferListener.fileTransferCountUpdated(
								fileLoadPrepare.getFileTotal(),
								fileLoadPrepare.getFileRemaining());
						}
						if (myFirstAck) {
							myFileTransferListener.fileSetTransferStarted();
							myFirstAck = false;
						}
						// One zipper serves the whole run. It is created on the first accepted
						// FileLoadPrepare, runs beside the fetch loop, and receives each file
						// through add.
						if (zipper == null) {
							zipper =
								new ZipperThread(
									myFileTransferListener,
									myBTSLogListener,
									myFileName,
									myConnection.getBTSId(),
									myZipFiles);
							// Runs one step below the inherited priority, so 5 becomes 4, unless
							// that would fall under Thread.MIN_PRIORITY.
							int priority = zipper.getPriority() - 1;

							if (priority >= Thread.MIN_PRIORITY) {
								zipper.setPriority(priority);
							}
							// Stored weakly by sequence number so that
							// processScenarioWhenAbortCleanup, on the abort thread, can find and
							// stop the zipper.
							myZipperMapping.put(mySeqNumber, new WeakReference(zipper));
							zipper.start();
						}
						// Only the first transfer entry is fetched. An empty list fetches nothing
						// and sends no FileLoadCompleted.
						if (fileLoadPrepare.getFTPTransferInfo().size() > 0) {
							FTPTransferInfo ftpInfo = fileLoadPrepare.getFTPTransferInfo().get(0);
							String strFileId = ftpInfo.getFileId();
							// A blank file id is only logged, and the loop goes on to the next
							// message.
							if (strFileId == null || strFileId.trim().length() == 0) {
								myLogger.debug("Null fileId received, aborting.");

							}
							else {
								try {
									startFileFetching(localFileTransferListener, zipper, ftpInfo, strFileId);
								}
								catch (DiskSpaceException e) {
									// GET_FILE_FAILED_DISK_FULL is -1. The zipper is stopped and its
									// archive dropped before the failure is reported.
									joinZipper(zipper, false, mySeqNumber);
									myFileTransferListener.fileSetTransferFailed(GET_FILE_FAILED_DISK_FULL);
									myLogger.debug("Cancelling request since disk is already full");
									return false;
								}
							}
						}

						// The last file saves the archive unless a cancel came during the fetch;
						// joinZipper waits for the zipper thread to end.
						if (fileLoadPrepare.isLastFile()) {
							myLastMsg = true;
							joinZipper(zipper, !myIsCancelled, mySeqNumber);
							return true;
						}
					}
					else {
						// Any other reply, a null or a Timeout included, drops the archive. The
						// helper returns true only for an Ack after a cancel.
						joinZipper(zipper, false, mySeqNumber);
						return processScenarioWhenFileLoadPrepareOrTimeoutNotReceived(msg);
					}
				}
				// The loop was left by a cancel. Unless the abort thread already holds the
				// receive, this thread reads the pending reply and wakes it, and leaves the zipper
				// to the abort cleanup.
				if (myIsCancelled && !isOngoingReceive) {
                    isOngoingReceive = true;
					msg = myConnection.receiveFromBTS(mySeqNumber);
					isOngoingReceive = false;

					synchronized(objectLock)
					{
						objectLock.notify();
					}
							
					return true;
				}
				// Reached when the loop ends on the timer counter, or on a cancel while the abort
				// thread is receiving; the archive is saved only if not cancelled.
				joinZipper(zipper, !myIsCancelled, mySeqNumber);

				return true;

			}
			else {
				myFileTransferListener.fileSetTransferFailed(ack.getNackReason());
				myLogger.debug("Nack was received.");
			}
		}
		else {
			// A null, a Timeout or any other message is reported by the base helper.
			processScenarioWhenFirstAckNotRecieved(msg);
		}

		return false;
	}

	private void initialize(
		BTSConnection connection,
		BTSLogListener btsLogListener,
		String strLogCoverage,
		String strFileName,
		List<String> modules,
		boolean zipFiles) {
		// One logger per concrete class through getClass(); the arguments are stored without
		// checks.
		myLogger = Logger.getLogger(getClass());
		myConnection = connection;
		myBTSLogListener = btsLogListener;
		myLogCoverage = strLogCoverage;
		myFileName = strFileName;
		myModules = modules;
		myZipFiles = zipFiles;

	}

	/**
	 * Fetches one log file, retrying on failure, hands it to the zipper and
	 * reports FileLoadCompleted to the BTS.
	 * @param fileTransferListener
	 * @param zipper
	 * @param ftpInfo
	 * @param strFileId
	 * @throws DiskSpaceException
	 */
	private void startFileFetching(
		FileTransferListener fileTransferListener,
		ZipperThread zipper,
		FTPTransferInfo ftpInfo,
		String strFileId)
		throws DiskSpaceException {

		File tempGZIPFile = null;
		// Kept in a field so that abort can name the file in the abort message it sends to the
		// BTS.
		myFileToBeTransferred = strFileId.trim();
		int retryCount;
		String actualTechLogFileName = LogFileUtils.getFileNameFromFilePath(strFileId);

		// At most GET_FILE_RETRY_COUNT tries, and a cancel stops further tries. A missing or empty
		// file counts as a failed try. A myGetFileRetryDelay pause follows every failed try, the
		// third included.
		for (retryCount = 0; retryCount < GET_FILE_RETRY_COUNT && !myIsCancelled; ++retryCount) {
			try {
				tempGZIPFile = transferFile(fileTransferListener, ftpInfo);
				if (tempGZIPFile != null && tempGZIPFile.length() > 0) {
                    TimerService.getInstance().stopTimer(myOperationFeedbackSender);
					break;
				}
			}
			catch (Exception e) {
				myLogger.error("Fetching BTS log file error.", e);
				// Each failure goes to LogFileUtils. runScenario catches a DiskSpaceException
				// thrown from this method and ends the run with the disk-full cause.
				LogFileUtils.processDiskSpaceException(myConnection, mySeqNumber, ftpInfo.getFileId(), e);
			}
			finally {
			    // The feedback timer, armed when a transfer starts, is stopped after every try,
			    // whether it worked or not.
			    TimerService.getInstance().stopTimer(myOperationFeedbackSender);
			}
			retryDelay();
		}

		// Built even after a cancel, but sent only when the run is not cancelled.
		FileLoadCompleted message = LogFileUtils.createFileLoadComplete(mySeqNumber, myFileToBeTransferred);
		if (!myIsCancelled) {
			// Equals the limit only when all three tries failed; a break leaves it at 0, 1 or 2.
			if (retryCount == GET_FILE_RETRY_COUNT) {
				myLogger.debug("Unable to get file: " + actualTechLogFileName);
				try {
					myFileTransferListener.fileTransferFailed(ftpInfo.getFileId());
				}
				catch (Exception e) {
					myLogger.error("Error notifying listener: " + e);
				}
				// The failure branch sends the completion with cause 37 instead of its default.
				message.setCause(37);
			}
			else {
				// tempGZIPFile holds the file from the successful try.
				LogFileDescriptor descriptor = new LogFileDescriptor(actualTechLogFileName, tempGZIPFile);
				zipper.add(descriptor);
			}

			myConnection.sendToBTS(message);
		}
	}

    private void createOperationFeedBackSenderActionListener()
    {
        // Each firing sends one OperationFeedback for the run's current sequence number.
        myOperationFeedbackSender = new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                myConnection.sendToBTS(new OperationFeedback(mySeqNumber));
            }
        };
    }

	   private void createTimerActionListener()
	    {

	        myTimerActionListener = new ActionListener(){

	            public void actionPerformed(ActionEvent ev)
	            {
	                // A negative counter is counted up toward zero and the firing ignored.
	                // Otherwise the firing reports TIMEOUT and calls abort.
	                if(intTimerCounter < 0)
	                {
	                    intTimerCounter++;
	                }
	                else
	                {
	                    intTimerCounter = 0;
	                    myFileTransferListener.fileSetTransferFailed(LogCollectingListener.TIMEOUT);
	                    abort();
	                }
	            }
	        };
	    }
	/**
	 * @param fileTransferListener
	 * @param ftpInfo
	 * @return the fetched file
	 * @throws FileTransferException
	 */
	private File transferFile(FileTransferListener fileTransferListener, FTPTransferInfo ftpInfo)
		throws FileTransferException {

		// A new client comes from the factory on each try and is kept in a field, so abort can
		// stop the transfer in progress.
		myFtpClientAdapter = myConnection.getFileTransferFactory().getFileTransferClient();
		myFtpClientAdapter.setFTPTransferInfo(ftpInfo);
		return myFtpClientAdapter.getFile(fileTransferListener);
	}

	/**
	 * Waits before the next attempt to fetch a log file.
	 */
	private void retryDelay() {
		try {
			// Blocks the scenario thread; an interrupt ends the wait early and is only logged.
			Thread.sleep(myGetFileRetryDelay);
		}
		catch (InterruptedException e) {
			myLogger.error("InterruptedException.", e);
		}
	}

	/**
	 * Sets the delay between the retries in fetching the log file when an error occurs.
	 * @param delay the delay
	 */
	protected void setGetFileRetryDelay(int delay) {
		myGetFileRetryDelay = delay;
	}

	private boolean myLastMsg = false;
	private FileTransferClient myFtpClientAdapter;
    private String myFileToBeTransferred = "";
	private static final int GET_FILE_RETRY_COUNT = 3;
	private static final int GET_FILE_FAILED_DISK_FULL = -1;

	/**
	 * Overrides methods of Scenario interface
	 * 
	 * @return Cancel_Success Sends cancel request to the BTS.
	 * @see com.nokia.em.bts.coreasset.scenario.Scenario#abort().
	 */
	public boolean abort()
	{
		// Before execute, or after finished, abort does nothing and reports true. It returns true
		// on every path.
		if(!myRunning)
		{
			return true;
		}
		// Only the first call acts. myIsCancelled also stops the receive loop and the retry loop
		// in runScenario.
		if (!myIsCancelled) {
			myLogger.debug("Abort called.");
			myIsCancelled = true;

			if (myConnection == null || myFileTransferListener == null) {
				myLogger.debug("BTS connection or File transfer listener is null");
				return true;
			}

			try {
				// Stops the current try's FTP client; any exception is only logged.
				myFtpClientAdapter.abort();
			}
			catch (Exception e) {
				myLogger.debug("Error in cancelling technical log files creation: ", e);
			}

			// The abort message goes first. Its reply is then awaited under the same sequence
			// number, and only then does cleanup interrupt and delete it, report the cancel, drop
			// the archive and stop the timeout timer.
			LogFileUtils.sendAbortMessageToBTS(myConnection, mySeqNumber, myFileToBeTransferred);
			processScenarioAfterSendingAbort();
			processScenarioWhenAbortCleanup();

		}
		else {
			myLogger.debug("Abort called but already aborted. Ignoring.");
		}
		return true;
	}

	/**
	 * Sits between the FTP client and the caller's listener; it overrides only the file-start and
	 * set-failure events.
	 */
	private class CreateTroubleshootingDataFTPListener extends AbstractCreateTroubleshootingDataFTPListener {
		/**
		 * @param fileTransferListener
		 */
		public CreateTroubleshootingDataFTPListener(FileTransferListener fileTransferListener) {
			super(fileTransferListener);
		}

		/**
		 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.AbstractCreateTroubleshootingDataFTPListener#fileTransferStarted(java.lang.String, long)
		 */
		public void fileTransferStarted(String strSourceFileId, long lFileLength) {
            // Each transfer start sends one OperationFeedback at once and arms the feedback timer,
            // which startFileFetching stops after the try.
            myConnection.sendToBTS(new OperationFeedback(mySeqNumber));
            TimerService.getInstance().startTimer(myOperationFeedbackSender, OPERATION_FEEDBACK_DELAY);
            myFileTransferListener.fileTransferStarted(strSourceFileId, lFileLength);
		}

		/**
		 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.AbstractCreateTroubleshootingDataFTPListener#fileSetTransferFailed(int)
		 */
		public void fileSetTransferFailed(int iReason) {
			myFileTransferListener.fileSetTransferFailed(iReason);
		}
	}
}
