package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;

/**
 * Lets a plain FileTransferListener serve where an ExtendedFileTransferListener is needed: every
 * call is passed on to it, except the file count, which a plain listener cannot take.
 */
public class ExtendedFileTransferWrapper extends AbstractCreateTroubleshootingDataFTPListener
		implements ExtendedFileTransferListener {

	private final FileTransferListener myFileTransferListener;

	/**
	 * @param fileTransferListener the listener that the calls are passed on to
	 */
	public ExtendedFileTransferWrapper(FileTransferListener fileTransferListener) {
		super(fileTransferListener);
		myFileTransferListener = fileTransferListener;
	}

	/**
	 * Does nothing: the wrapped listener has no call for the file count.
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.ExtendedFileTransferListener#fileTransferCountUpdated(int, int)
	 */
	public void fileTransferCountUpdated(int total, int remaining) {
	}

	/**
	 * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferListener#fileTransferFailed(String)
	 */
	public void fileTransferFailed(String fileId) {
		myFileTransferListener.fileTransferFailed(fileId);
	}
}
