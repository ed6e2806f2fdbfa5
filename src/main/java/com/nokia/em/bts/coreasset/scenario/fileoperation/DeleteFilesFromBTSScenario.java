package com.nokia.em.bts.coreasset.scenario.fileoperation;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.FileDeleteRequest;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * A scenario for the delete files from the BTS.
 * <h3>Scenario flow</h3>
 * <ul>
 * <li>Client initiates the file delete operation by executing this scenario.</li>
 * <li>After scenario executed listener is called and resource is deleted.</li>
 * </ul>
 * <h3> Fileset delete use cases </h3>
 * <h4> Fileset delete</h4>
 * <ul>
 * <li> {@link DeleteFilesFromBTSScenario} sends {@link FileDeleteRequest} message
 * with the specified file type and file IDs.</li>
 * <li>If BTS is able to accept the operation, {@link DeleteFilesFromBTSScenario} gets reply from BTS with:
 * <ul>
 * <li>{@link DeleteFilesFromBTSListener#fileDeleteSucceeded()} is called.</li>
 * </ul>
 * </ul>
 * <h4> Fileset delete errors</h4>
 * <ul>
 * <li>If BTS is unable to do the file delete, it sends a NACK message and {@link DeleteFilesFromBTSListener#fileDeleteFailed(int)} is called with
 * the NACK reason.</li>
 * <li>{@link DeleteFilesFromBTSScenario#runScenario()} times out after 60 seconds.</li>
 * </ul>
 */
public class DeleteFilesFromBTSScenario implements Scenario {
    private final Logger myLogger;
    private final BTSConnection myConnection;
    private DeleteFilesFromBTSListener myListener;
    private int myFileType;

    /** List of file type strings. */
    protected List<String> myFileIds;

    /** Flag indicates was the operation running or not. */
    private boolean myRunning = false;

    /** Sequence number given by the connection manager. */
    private int mySeqnum;

    /** Type of the file, default equals to the most common case. */
    private BTSMessage.Type myType = BTSMessage.Type.BTS;
    /**
     * Creates new DeleteFilesFromBTSScenario instance.
     *
     * @param connection Connection to the BTS, where files are deleted.
     * @param listener Listener to report the operation result.
     * @param fileType Enumeration indicating type of the files to delete.
     * @param fileIds List of file IDs to delete.
     */
    public DeleteFilesFromBTSScenario(final BTSConnection connection, final DeleteFilesFromBTSListener listener, final int fileType, final List<String> fileIds) {
        // The id list is stored as a reference, not copied. Changes made to it before the request
        // is built are sent to the BTS.
        myListener = listener;
        myFileType = fileType;
        myLogger = Logger.getLogger(getClass());
        myConnection = connection;
        myFileIds = fileIds;
    }

    /**
     * Creates new DeleteFilesFromBTSScenario instance.
     *
     * @param connection Connection to the BTS, where files are deleted.
     * @param listener Listener to report the operation result.
     * @param fileType Enumeration indicating type of the files to delete.
     * @param fileIds List of file IDs to delete.
     * @param type Type of the file
     */
    public DeleteFilesFromBTSScenario(final BTSConnection connection, final DeleteFilesFromBTSListener listener, final int fileType, final List<String> fileIds, final BTSMessage.Type type) {
        this(connection, listener, fileType, fileIds);
        myType = type;
    }

    /**
     * Execute the file delete scenario in its own thread.
     *
     * @see Scenario#execute().
     */
    public void execute() {
        myLogger.trace("Executing.");

        // This rejects a second execute while a run is in progress. The flag is set here and
        // finished() clears it.
        if(myRunning) {
            myLogger.debug("Illegal state, scenario already in process.");
            throw new IllegalStateException("Cannot execute Scenario. Scenario already in process.");
        }
        myRunning = true;

        final CoreAssetThread fileDeleteWorker = new CoreAssetThread() {
            protected Object construct() {
                return runScenario();
            }

            protected void finished() {
                myLogger.debug("Worker finished.");
                // The sequence number is released and the flag cleared after every run, so the
                // same instance can be executed again.
                myConnection.deleteScenario(mySeqnum);
                myRunning = false;
            }
        };

        fileDeleteWorker.start();
    }

    /**
     * This method contains all steps required to send FileDeleteRequest and to handle response from BTS.
     *
     * @return True, when file delete succeeded.
     */
    protected Object runScenario() {
        // Check, whether BTS supports 'Snapshot Opening' action (job).
        if(CoreAsset.isSnapshotOpening()) {
            myLogger.debug("No support for snapshot opening.");
            myListener.fileDeleteFailed(DeleteFilesFromBTSListener.NO_SNAPSHOT);

            // This returns before a sequence number is created.
            return false;
        }

        mySeqnum = myConnection.createScenario();

        FileDeleteRequest fileDeleteRequest = new FileDeleteRequest(mySeqnum, myFileType, myFileIds, myType);
        myConnection.sendToBTS(fileDeleteRequest);

        // The wait is bounded at 60000 ms, which is 60 seconds. On expiry a Timeout message is
        // handled below.
        BTSMessage response = myConnection.receiveFromBTS(mySeqnum, 60000L);

        return runScenario(response);
    }

    /**
     * This method handles response from BTS.
     *
     * @param response {@link BTSMessage} object to process.
     * @return <code>true</code> if file delete succeeded, <code>false</code> otherwise.
     */
    private Object runScenario(final BTSMessage response) {
        // A single Ack is the only reply expected. A positive Ack means success, and a Nack passes
        // its reason to the listener.
        if(response instanceof Ack) {
            final Ack ack = (Ack) response;
            if(ack.getAck()) {
                myLogger.debug("File delete succeeded.");
                myListener.fileDeleteSucceeded();
            }
            else {
                myLogger.error("File delete failed.");
                myListener.fileDeleteFailed(ack.getNackReason());
            }

            // The boolean is boxed as the worker result and matches which callback was made.
            return ack.getAck();
        }
        else if(response instanceof Timeout) {
            myLogger.debug("Setting logging categories timeouted.");
            myListener.fileDeleteFailed(DeleteFilesFromBTSListener.TIMEOUT);
            return false;
        }
        else {
            // Anything other than an Ack or a Timeout, including null, is reported as
            // INVALID_MESSAGE.
            myLogger.error("Wrong reply received from BTS. Ack expected.");
            myListener.fileDeleteFailed(DeleteFilesFromBTSListener.INVALID_MESSAGE);
            return false;
        }
    }

    /**
     * Not implemented. This scenario cannot be aborted.
     *
     * @return always false
     */
    public boolean abort() {
        // This only logs and answers false. The running worker is not affected.
        myLogger.debug("Cannot be aborted.");
        return false;
    }

    /**
     * Getter for the file type.
     * @return Returns the type.
     */
    public BTSMessage.Type getType() {
        return myType;
    }

    /**
     * Defines setter method.
     * @param type The type to set.
     */
    public void setType(BTSMessage.Type type) {
        // The type is read when the request is built, so this affects only runs started later.
        myType = type;
    }

}
