package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * Writes the fetched log files, in the order they are added, into the output named by the caller:
 * the zip archive fileName when zipFiles is true, else the folder fileName, each log under its own
 * name. It runs until done is called; done(true) keeps the output and reports its path with
 * fileSetTransferCompleted, done(false) stops after the log being written and deletes the output.
 * A log whose name ends with ".gz" goes in unpacked, under its name less ".gz"; when unpacking
 * fails it goes in as fetched. A log that cannot be written is reported with fileZipFailed; no
 * further log is written and the output is deleted at the end, without fileSetTransferCompleted.
 * The fetched and unpacked temporary files are deleted once handled.
 */
public class ZipperThread extends Thread {

	private static final String GZIP_EXTENSION = ".gz";

	private static final int BUFFER_SIZE = 8192;

	private final Logger myLogger = Logger.getLogger(getClass());

	private final ExtendedFileTransferListener myFileTransferListener;

	private final BTSLogListener myBTSLogListener;

	/**
	 * The zip archive, or the folder when the logs are not zipped.
	 */
	private final File myOutput;

	private final boolean myZipFiles;

	/**
	 * The logs added and not yet written. It is also the monitor for myDone and mySave.
	 */
	private final LinkedList<LogFileDescriptor> myQueue = new LinkedList<LogFileDescriptor>();

	private boolean myDone;

	private boolean mySave;

	/**
	 * Guards myZipStream and myFailed, as closeFile may be called from another thread.
	 */
	private final Object myArchiveLock = new Object();

	private ZipOutputStream myZipStream;

	private boolean myFailed;

	/**
	 * The files written into the folder, when the logs are not zipped.
	 */
	private final List<File> myWrittenFiles = new ArrayList<File>();

	/**
	 * Creates the output: opens the zip archive, or creates the folder.
	 * @param fileTransferListener told the path of the output when it is kept
	 * @param btsLogListener told how unpacking and zipping each log goes
	 * @param fileName the zip archive, or the folder when zipFiles is false
	 * @param btsId the id of the BTS, used in the name of the thread
	 * @param zipFiles whether the logs are written into a zip archive
	 */
	public ZipperThread(
		ExtendedFileTransferListener fileTransferListener,
		BTSLogListener btsLogListener,
		String fileName,
		String btsId,
		boolean zipFiles) {
		super("ZipperThread " + btsId);
		myFileTransferListener = fileTransferListener;
		myBTSLogListener = btsLogListener;
		myOutput = new File(fileName);
		myZipFiles = zipFiles;
		try {
			if (zipFiles) {
				myZipStream = new ZipOutputStream(new FileOutputStream(myOutput));
			}
			else {
				Files.createDirectories(myOutput.toPath());
			}
		}
		catch (IOException e) {
			fail(fileName, e);
		}
	}

	/**
	 * Queues a fetched log file to be written.
	 * @param descriptor the log file
	 */
	public void add(LogFileDescriptor descriptor) {
		synchronized (myQueue) {
			myQueue.add(descriptor);
			myQueue.notifyAll();
		}
	}

	/**
	 * Ends the thread. With save, the logs queued are written first and the output is kept;
	 * without, the thread stops after the log being written and deletes the output. The last call
	 * before the thread ends decides.
	 * @param save whether the output is kept
	 */
	public void done(boolean save) {
		synchronized (myQueue) {
			myDone = true;
			mySave = save;
			myQueue.notifyAll();
		}
	}

	/**
	 * @return whether start has been called, so that run closes the archive itself
	 */
	public boolean isStarted() {
		return getState() != State.NEW;
	}

	/**
	 * Closes the zip archive; nothing is written into it afterwards. Does nothing when the logs are
	 * not zipped or the archive is already closed.
	 */
	public void closeFile() {
		synchronized (myArchiveLock) {
			if (myZipStream != null) {
				try {
					myZipStream.close();
				}
				catch (IOException e) {
					fail(myOutput.getPath(), e);
				}
				myZipStream = null;
			}
		}
	}

	/**
	 * Writes the logs as they are added until done is called, then closes the archive and keeps
	 * or deletes the output.
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		LogFileDescriptor descriptor;
		while ((descriptor = next()) != null) {
			write(descriptor);
			deleteTempFiles(descriptor);
		}
		closeFile();
		boolean save;
		synchronized (myQueue) {
			save = mySave;
		}
		if (save && !isFailed()) {
			myFileTransferListener.fileSetTransferCompleted(myOutput.getPath());
		}
		else {
			for (File file : myWrittenFiles) {
				file.delete();
			}
			// A folder is deleted only when it is empty, so what the caller kept there stays.
			myOutput.delete();
		}
	}

	/**
	 * Waits for the next log to write.
	 * @return the next log, null when done was called and, with save, no log is left
	 */
	private LogFileDescriptor next() {
		synchronized (myQueue) {
			while (myQueue.isEmpty() && !myDone) {
				try {
					myQueue.wait();
				}
				catch (InterruptedException e) {
					myLogger.debug("Interrupted", e);
				}
			}
			if (myDone && !mySave) {
				for (LogFileDescriptor descriptor : myQueue) {
					deleteTempFiles(descriptor);
				}
				myQueue.clear();
				return null;
			}
			return myQueue.poll();
		}
	}

	/**
	 * Writes one log into the output, unpacking it first when it is gzipped.
	 * @param descriptor the log
	 */
	private void write(LogFileDescriptor descriptor) {
		if (isFailed()) {
			return;
		}
		if (descriptor.getOriginalName().endsWith(GZIP_EXTENSION)) {
			gunzip(descriptor);
		}
		File source = descriptor.getUnpackedFiles().isEmpty() ? descriptor.getTempFile() : descriptor.getUnpackedFiles().get(0);
		String name = descriptor.getRealName();
		try {
			if (myZipFiles) {
				zip(source, name);
			}
			else {
				File target = new File(myOutput, name);
				myWrittenFiles.add(target);
				Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		catch (IOException e) {
			fail(name, e);
		}
	}

	/**
	 * Unpacks a gzipped log into a temporary file beside it, which becomes the log's unpacked file;
	 * the log's real name loses ".gz".
	 * @param descriptor the log
	 */
	private void gunzip(LogFileDescriptor descriptor) {
		String name = descriptor.getOriginalName();
		File packed = descriptor.getTempFile();
		myBTSLogListener.fileGunzipStarted(name, packed.length());
		File unpacked = null;
		try {
			unpacked = File.createTempFile("log", null, packed.getParentFile());
			try (FileInputStream in = new FileInputStream(packed);
				GZIPInputStream gzip = new GZIPInputStream(in);
				OutputStream out = new FileOutputStream(unpacked)) {
				copy(gzip, out, in.getChannel(), packed.length(), true);
			}
			descriptor.addUnpackedFile(unpacked);
			descriptor.setRealName(name.substring(0, name.length() - GZIP_EXTENSION.length()));
			myBTSLogListener.fileGunzipSucceeded(name);
		}
		catch (IOException e) {
			myLogger.error("Unpacking " + name + " failed, it goes in as fetched.", e);
			if (unpacked != null) {
				unpacked.delete();
			}
			myBTSLogListener.fileGunzipFailed(name);
		}
	}

	/**
	 * Writes a file into the zip archive.
	 * @param source the file
	 * @param name the name of its entry
	 * @throws IOException when the archive is closed or cannot be written
	 */
	private void zip(File source, String name) throws IOException {
		myBTSLogListener.fileZipStarted(name, source.length());
		synchronized (myArchiveLock) {
			if (myZipStream == null) {
				throw new IOException("The archive " + myOutput + " is closed.");
			}
			myZipStream.putNextEntry(new ZipEntry(name));
			try (FileInputStream in = new FileInputStream(source)) {
				copy(in, myZipStream, in.getChannel(), source.length(), false);
			}
			myZipStream.closeEntry();
		}
		myBTSLogListener.fileZipSucceeded(name);
	}

	/**
	 * Copies a stream, reporting each whole percent of the source file read.
	 * @param in the stream read
	 * @param out the stream written
	 * @param source the channel of the source file, which tells how much of it has been read
	 * @param size the size of the source file
	 * @param gunzip whether the progress is of unpacking, else of zipping
	 * @throws IOException when reading or writing fails
	 */
	private void copy(InputStream in, OutputStream out, FileChannel source, long size, boolean gunzip) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int lastPercent = -1;
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
			int percent = (int) (source.position() * 100 / size);
			if (percent != lastPercent) {
				lastPercent = percent;
				if (gunzip) {
					myBTSLogListener.fileGunzipUpdated(percent);
				}
				else {
					myBTSLogListener.fileZipUpdated(percent);
				}
			}
		}
	}

	/**
	 * Marks the output as failed and reports it.
	 * @param name the log, or the output, that could not be written
	 * @param e the failure
	 */
	private void fail(String name, IOException e) {
		myLogger.error("Writing " + name + " into " + myOutput + " failed.", e);
		synchronized (myArchiveLock) {
			myFailed = true;
		}
		myBTSLogListener.fileZipFailed(name);
	}

	private boolean isFailed() {
		synchronized (myArchiveLock) {
			return myFailed;
		}
	}

	private void deleteTempFiles(LogFileDescriptor descriptor) {
		descriptor.getTempFile().delete();
		for (File file : descriptor.getUnpackedFiles()) {
			file.delete();
		}
	}
}
