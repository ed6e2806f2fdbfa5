package com.nokia.em.bts.coreasset.scenario.commissioning;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.coreasset.scenario.ScenarioManagerImpl;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferClient;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferException;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.CommissioningReply;
import com.nokia.em.bts.rp.master.message.CommissioningRequest;
import com.nokia.em.bts.rp.master.message.FileLoadCompleted;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/***
 * This scenario is implementation of a service, which allows SC client to get the commissioning files
 * from the BTS. After scenario is finished the scenario instance can be destroyed.
 */
public class GetCommissioningScenario implements Scenario {
    private final SCFTransferListener myListener;

    private final Logger myLogger;
    private final BTSConnection myConnection;
    protected List<String> myFiles;
    protected List<String> myStartedFiles;

    /** Type of the file, default equals to the most common case. */
    private BTSMessage.Type myType = BTSMessage.Type.BTS;

    /**
     * Creates new Scenario instance.
     *
     * @param listener A listener to report the progress and result back to Client layer
     * @param connection An instance of BTSConnection
     */
    public GetCommissioningScenario(SCFTransferListener listener, BTSConnection connection) {
        myListener = listener;
        myLogger = Logger.getLogger(getClass());
        myConnection = connection;
        myFiles = new CopyOnWriteArrayList<String>();
        myStartedFiles = new CopyOnWriteArrayList<String>();
    }

    /**
     * Creates new Scenario instance.
     *
     * @param listener A listener to report the progress and result back to Client layer
     * @param connection An instance of BTSConnection
     * @param type Type of the file
     */
    public GetCommissioningScenario(SCFTransferListener listener, BTSConnection connection, BTSMessage.Type type) {
        this(listener, connection);
        myType = type;
    }

    /**
     * @return always true
     * @see com.nokia.em.bts.coreasset.scenario.Scenario#abort()
     */
    public boolean abort() {
        // Nothing is cancelled here. The worker keeps running, yet the caller is still told true.
        myLogger.debug("This scenario cannot be aborted.");
        return true;
    }

    /**
     * Creates a {@link CoreAssetThread} to handle the execution. This method starts execution of the scenario by creating a
     * CommissioningRequest message and sending it to BTS. After the message has been sent, method waits for a reply from BTS. If reply is {@link CommissioningReply}, FTPTransferInfo is extracted and
     * {@link FileTransferClient} used to request file from BTS.
     */
    public void execute() {
        final CoreAssetThread commissioningWorker = new CoreAssetThread() {
            protected Object construct() {

                // Check, whether BTS supports 'Snapshot Opening' action (job).
                if(CoreAsset.isSnapshotOpening()) {
                    myLogger.debug("No support for snapshot opening.");
                    myListener.fileTransfersFailed(SCFTransferListener.NO_SNAPSHOT);

                    // This returns before createScenario, so there is no sequence number to
                    // delete.
                    return true;
                }

                // Every reply for this request is matched by this sequence number, including the
                // follow-up after an Ack.
                int seqNumber = myConnection.createScenario();
                CommissioningRequest commissioningRequest = new CommissioningRequest(seqNumber,myType);
                // send request here
                myConnection.sendToBTS(commissioningRequest);
                // waits for reply
                BTSMessage response = myConnection.receiveFromBTS(seqNumber);
                // The BTS may answer with an Ack before the CommissioningReply. A Nack ends the
                // scenario with the Nack reason, and a positive Ack means waiting once more on the
                // same number.
                if (response instanceof Ack) {
                    Ack ackResponse = (Ack) response;
                    if (!ackResponse.getAck()) {
                        myConnection.deleteScenario(seqNumber);
                        myLogger.debug("CommissioningStateUnknown. BTS replied Nack to CommissionRequest with reason " + ackResponse.getNackReason());
                        myListener.fileTransfersFailed(ackResponse.getNackReason());
                        return false;
                    }
                    // Ack received and it was "true", let's wait for the other message
                    response = myConnection.receiveFromBTS(seqNumber);
                }

                if (response instanceof CommissioningReply) {
                    // The CommissioningReply is the last reply expected, so the sequence number is
                    // released here. It is still carried by each FileLoadCompleted below.
                    myConnection.deleteScenario(seqNumber);
                    CommissioningReply commissioningReply = (CommissioningReply) response;
                    myConnection.setBTSId(commissioningReply.getBtsId());
                    List<FTPTransferInfo> ftpTransferInfos = commissioningReply.getFTPTransferInfo();
                    if(ftpTransferInfos != null && ftpTransferInfos.size() > 0) {
                        // Only the first transfer info is stored through ScenarioManagerImpl. All
                        // entries are still fetched one by one below.
                        ScenarioManagerImpl.setFTPTransferInfo(ftpTransferInfos.get(0));
                        Iterator<FTPTransferInfo> iter = ftpTransferInfos.iterator();
                        while (iter.hasNext()) {
                            FTPTransferInfo info = iter.next();
                            // Each file gets its own transfer client from the connection's
                            // factory.
                            FileTransferClient client = myConnection.getFileTransferFactory().getFileTransferClient();
                            client.setFTPTransferInfo(info);
                            try {
                                // The id is queued in both lists before getFile. The callbacks
                                // take ids from the head of these lists, so they pair with files
                                // only if callbacks arrive in request order.
                                myFiles.add(info.getFileId());
                                myStartedFiles.add(info.getFileId());
                                client.getFile(new FileTransferListenerImpl());
                            } catch(FileTransferException e) {
                                myListener.fileTransferFailed(info.getFileId());
                            }
                            // FileLoadCompleted is sent for every entry, also when getFile threw
                            // for it.
                            myConnection.sendToBTS(new FileLoadCompleted(seqNumber, new String[] {info.getFileId()}));
                        }
                        // This is reported after the loop no matter how many single transfers
                        // failed.
                        myListener.fileTransfersFinished();
                        return true;
                    }
                    else {
                        // An empty or missing transfer list also counts as finished, but the
                        // worker result is null.
                        myListener.fileTransfersFinished();
                        return null;
                    }
                }
                else
                {
                    myConnection.deleteScenario(seqNumber);
                    myLogger.error("Wrong reply received from BTS. CommissioningReply or Ack expected.");
                    myListener.fileTransfersFailed(SCFTransferListener.INVALID_MESSAGE);

                    return null;
                }
            }
        };
        commissioningWorker.start();
    }

    /**
     * FileTransferListener implementation.
     * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter
     */
    private class FileTransferListenerImpl extends FileTransferAdapter {
        /**
         * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter#fileTransferFailed(String)
         */
        public void fileTransferFailed(String strFileId) {
            // The caller is told of the failure once, where getFile throws. Here the oldest queued
            // id is dropped from both lists, as the file may have failed before it started.
            myStartedFiles.remove(myFiles.remove(0));
        }

        /**
         * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter#fileTransferStarted(String, long)
         */
        public void fileTransferStarted(String strFileId, long periodicity) {
            // Each start notification consumes one entry of the separate started-files list.
            myListener.fileTransferStarted(myStartedFiles.remove(0));
        }

        /**
         * @see com.nokia.em.bts.rp.master.filetransfer.FileTransferAdapter#fileTransferSucceeded(String)
         */
        public void fileTransferSucceeded(String strFileId) {
            // The oldest queued id is passed first and the transfer client's local path second.
            // Both failure and success take from the same myFiles list.
            myListener.fileTransferSucceeded(myFiles.remove(0), strFileId);
        }
    }
}; // end of class
