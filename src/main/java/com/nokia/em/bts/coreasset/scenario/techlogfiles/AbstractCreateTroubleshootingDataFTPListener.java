package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;

/**
 * The listener that a troubleshooting-data scenario hands to the FTP client. Every call but a
 * failed fetch is passed on to the scenario's listener; subclasses override the calls the scenario
 * acts on itself.
 */
public abstract class AbstractCreateTroubleshootingDataFTPListener implements FileTransferListener {

	/**
	 * Private, so that a subclass nested in a scenario still sees the scenario's own listener
	 * field under the same name.
	 */
	private final FileTransferListener myFileTransferListener;

	/**
	 * @param fileTransferListener the listener that the calls are passed on to
	 */
	public AbstractCreateTroubleshootingDataFTPListener(FileTransferListener fileTransferListener) {
		myFileTransferListener = fileTransferListener;
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileSetTransferStarted()
	 */
	public void fileSetTransferStarted() {
		myFileTransferListener.fileSetTransferStarted();
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileSetTransferCompleted(String)
	 */
	public void fileSetTransferCompleted(String location) {
		myFileTransferListener.fileSetTransferCompleted(location);
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileSetTransferFailed(int)
	 */
	public void fileSetTransferFailed(int reason) {
		myFileTransferListener.fileSetTransferFailed(reason);
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileSetTransferCancelled()
	 */
	public void fileSetTransferCancelled() {
		myFileTransferListener.fileSetTransferCancelled();
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileTransferStarted(String, long)
	 */
	public void fileTransferStarted(String strSourceFileId, long lFileLength) {
		myFileTransferListener.fileTransferStarted(strSourceFileId, lFileLength);
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileTransferSucceeded(String)
	 */
	public void fileTransferSucceeded(String localFileName) {
		myFileTransferListener.fileTransferSucceeded(localFileName);
	}

	/**
	 * Not passed on: the scenario retries a failed fetch and reports the file once, when its
	 * retries are used up.
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileTransferFailed(String)
	 */
	public void fileTransferFailed(String fileId) {
	}
}
