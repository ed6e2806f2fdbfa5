package com.nokia.em.bts.rp.master.filetransfer;

import com.nokia.em.poseidon.comm.ftp.FtpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

/**
 * Fetches a file from the BTS's FTP server.
 */
public class FTPClientAdapter implements FileTransferClient {

    private static final int DEFAULT_PORT = 21;

    private final FTPClient myClient = new FTPClient();
    private final Logger myLogger = Logger.getLogger(getClass());
    private FTPTransferInfo myInfo;
    private volatile boolean myAborted;

    /**
     * Creates a client; the file is given with setFTPTransferInfo.
     */
    public FTPClientAdapter() {
    }

    /**
     * @param info where the file lies
     */
    public FTPClientAdapter(FTPTransferInfo info) {
        myInfo = info;
    }

    /** {@inheritDoc} */
    public void setFTPTransferInfo(FTPTransferInfo info) {
        myInfo = info;
    }

    /**
     * Fetches the file, binary, into a new temporary folder under its own name.
     *
     * @param listener told when the transfer starts, succeeds or fails
     * @return the local file
     * @throws FileTransferException carrying the server's reply code when the file cannot be fetched
     */
    public File getFile(FileTransferListener listener) throws FileTransferException {
        String fileId = myInfo.getFileId();
        try {
            String address = myInfo.getServerAddress();
            int colon = address.lastIndexOf(':');
            myClient.connect(colon < 0 ? address : address.substring(0, colon),
                    colon < 0 ? DEFAULT_PORT : Integer.parseInt(address.substring(colon + 1)));
            char[] password = myInfo.getPassword();
            if (!myClient.login(myInfo.getUserName(), password == null ? "" : new String(password))) {
                throw new IOException("Login refused");
            }
            myClient.enterLocalPassiveMode();
            myClient.setFileType(FTP.BINARY_FILE_TYPE);
            String size = myClient.getSize(fileId);
            if (size == null) {
                throw new IOException("No such file " + fileId);
            }
            listener.fileTransferStarted(fileId, Long.parseLong(size.trim()));
            File file = new File(Files.createTempDirectory("ftp").toFile(), new File(fileId).getName());
            boolean done;
            try (OutputStream out = new FileOutputStream(file)) {
                done = myClient.retrieveFile(fileId, out);
            }
            if (!done || myAborted) {
                file.delete();
                throw new IOException(myAborted ? "Aborted" : "Transfer failed");
            }
            listener.fileTransferSucceeded(file.getPath());
            return file;
        } catch (IOException | RuntimeException e) {
            int code = myClient.isConnected() ? myClient.getReplyCode() : FTPReply.SERVICE_NOT_AVAILABLE;
            myLogger.error("Fetching " + fileId + " failed with reply " + code, e);
            listener.fileTransferFailed(fileId);
            throw new FileTransferException("Fetching " + fileId + " failed", code, e);
        } finally {
            try {
                disconnect();
            } catch (FtpException e) {
                myLogger.debug("Closing the FTP connection failed", e);
            }
        }
    }

    /**
     * Ends a transfer in progress by closing the connection.
     */
    public void abort() {
        myAborted = true;
        try {
            disconnect();
        } catch (FtpException e) {
            myLogger.debug("Closing the FTP connection failed", e);
        }
    }

    /**
     * Closes the connection to the server.
     *
     * @throws FtpException when closing fails
     */
    public void disconnect() throws FtpException {
        try {
            if (myClient.isConnected()) {
                myClient.disconnect();
            }
        } catch (IOException e) {
            throw new FtpException("Disconnect failed", e);
        }
    }
}
