package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;

/**
 * A file transfer listener that is also told how many files of the set are left.
 */
public interface ExtendedFileTransferListener extends FileTransferListener {

	/**
	 * The BTS has told how many files the set holds and how many are still to come.
	 * @param total the number of files in the set
	 * @param remaining the number of files still to be transferred
	 */
	public void fileTransferCountUpdated(int total, int remaining);
}
