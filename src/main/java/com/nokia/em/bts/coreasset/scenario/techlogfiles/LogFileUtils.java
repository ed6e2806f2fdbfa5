package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import com.nokia.em.bts.coreasset.message.UploadBTSTechLogCancelRequest;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.FileLoadCompleted;
import com.nokia.em.poseidon.util.file.diskspace.DiskSpaceException;

import org.apache.log4j.Logger;

/**
 * Helpers shared by the troubleshooting-data scenarios.
 */
public final class LogFileUtils {

	/**
	 * The messages with which Linux and Windows report a full disk.
	 */
	private static final String[] DISK_FULL_MESSAGES = {"No space left on device", "There is not enough space on the disk"};

	private static final Logger myLogger = Logger.getLogger(LogFileUtils.class);

	private LogFileUtils() {
	}

	/**
	 * @param filePath a file path on the BTS, e.g. "/ram/syslog.gz"
	 * @return the part after the last '/', e.g. "syslog.gz"; the whole path when it has no '/'
	 */
	public static String getFileNameFromFilePath(String filePath) {
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}

	/**
	 * @param seqNbr the sequence number of the scenario
	 * @param fileId the id of the file fetched
	 * @return the FileLoadCompleted that tells the BTS about that one file
	 */
	public static FileLoadCompleted createFileLoadComplete(int seqNbr, String fileId) {
		return new FileLoadCompleted(seqNbr, new String[] {fileId});
	}

	/**
	 * Ends the collection when fetching a file failed because the local disk is full: tells the
	 * BTS to abort and throws. Any other failure returns normally, so the caller may try again.
	 * @param connection the connection to the BTS
	 * @param seqNbr the sequence number of the scenario
	 * @param fileId the id of the file being fetched
	 * @param exception the failure; it, or one of its causes, says the disk is full
	 * @throws DiskSpaceException when the disk is full
	 */
	public static void processDiskSpaceException(BTSConnection connection, int seqNbr, String fileId, Exception exception)
		throws DiskSpaceException {
		for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
			String message = cause.getMessage();
			for (String diskFull : DISK_FULL_MESSAGES) {
				if (message != null && message.contains(diskFull)) {
					myLogger.error("No disk space left for " + fileId + ", aborting.");
					sendAbortMessageToBTS(connection, seqNbr, fileId);
					throw new DiskSpaceException(message);
				}
			}
		}
	}

	/**
	 * Tells the BTS to stop the upload in progress; the BTS answers with an Ack on the same
	 * sequence number.
	 * @param connection the connection to the BTS
	 * @param seqNbr the sequence number of the scenario
	 * @param fileId the id of the file being transferred, only logged
	 */
	public static void sendAbortMessageToBTS(BTSConnection connection, int seqNbr, String fileId) {
		myLogger.debug("Sending abort to BTS, file being transferred: " + fileId);
		connection.sendToBTS(new UploadBTSTechLogCancelRequest(seqNbr));
	}
}
