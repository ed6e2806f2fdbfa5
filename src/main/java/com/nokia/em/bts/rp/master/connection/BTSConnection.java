package com.nokia.em.bts.rp.master.connection;

import com.nokia.em.bts.coreasset.message.FileActivationAck;
import com.nokia.em.bts.coreasset.message.OperationFeedback;
import com.nokia.em.bts.coreasset.message.UploadBTSTechLogResponse;
import com.nokia.em.bts.coreasset.message.VSWRMonitoringNotification;
import com.nokia.em.bts.coreasset.message.VSWRThresholdTuningStartResponse;
import com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams.GetACNonOpBackhaulParamsResponse;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferFactory;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSInboundMessage;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.CommissioningReply;
import com.nokia.em.bts.rp.master.message.FileLoadPrepare;
import com.nokia.em.bts.rp.master.message.ModifyUserResponse;
import com.nokia.em.bts.rp.master.message.PerformanceDataResponse;
import com.nokia.em.bts.rp.master.message.PerformanceDataUpdatedNotif;
import com.nokia.em.bts.rp.master.message.Timeout;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The link to one BTS: a TCP connection on which each message travels as one UTF string in its
 * envelope. Replies are routed by sequence number to the scenario waiting for them; any other
 * message goes to the notification listeners.
 */
public class BTSConnection {

    /** The inbound message classes by element name; each has a (int, Node) constructor. */
    private static final Map<String, Class<? extends BTSInboundMessage>> INBOUND_MESSAGES = new HashMap<>();

    static {
        INBOUND_MESSAGES.put("Ack", Ack.class);
        INBOUND_MESSAGES.put("CommissioningReply", CommissioningReply.class);
        INBOUND_MESSAGES.put("FileLoadPrepare", FileLoadPrepare.class);
        INBOUND_MESSAGES.put("ModifyUserResponse", ModifyUserResponse.class);
        INBOUND_MESSAGES.put("PerformanceDataResponse", PerformanceDataResponse.class);
        INBOUND_MESSAGES.put("PerformanceDataUpdatedNotif", PerformanceDataUpdatedNotif.class);
        INBOUND_MESSAGES.put("FileActivationAck", FileActivationAck.class);
        INBOUND_MESSAGES.put("OperationFeedback", OperationFeedback.class);
        INBOUND_MESSAGES.put("GetACNonOpBackhaulParamsResponse", GetACNonOpBackhaulParamsResponse.class);
        INBOUND_MESSAGES.put("VSWRMonitoringNotification", VSWRMonitoringNotification.class);
        INBOUND_MESSAGES.put("VSWRThresholdTuningStartResponse", VSWRThresholdTuningStartResponse.class);
        INBOUND_MESSAGES.put("UploadBTSTechLogResponse", UploadBTSTechLogResponse.class);
    }

    /** Put into a scenario's queue to end its receive with null. */
    private static final BTSMessage INTERRUPTED = new Timeout(-1);

    private final Logger myLogger = Logger.getLogger(getClass());
    private final Socket mySocket;
    private final DataOutputStream myOutput;
    private final Map<Integer, BlockingQueue<BTSMessage>> myQueues = new ConcurrentHashMap<>();
    private final List<BTSNotificationListener> myListeners = new CopyOnWriteArrayList<>();
    private final FileTransferFactory myFileTransferFactory = new FileTransferFactory();
    private volatile boolean myConnected = true;
    private int myLastSeqNbr;
    private String myBTSId;

    /**
     * Opens the link and starts reading from it.
     *
     * @param host the BTS's host
     * @param port the BTS's port
     * @throws IOException when the BTS cannot be reached
     */
    public BTSConnection(String host, int port) throws IOException {
        mySocket = new Socket(host, port);
        myOutput = new DataOutputStream(mySocket.getOutputStream());
        final DataInputStream input = new DataInputStream(mySocket.getInputStream());
        Thread reader = new Thread(new Runnable() {
            public void run() {
                read(input);
            }
        }, "BTSConnection reader " + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    private void read(DataInputStream input) {
        try {
            while (true) {
                dispatch(input.readUTF());
            }
        } catch (IOException e) {
            myLogger.debug("Link to the BTS closed", e);
        } finally {
            myConnected = false;
            for (BlockingQueue<BTSMessage> queue : myQueues.values()) {
                queue.offer(INTERRUPTED);
            }
        }
    }

    private void dispatch(String text) {
        BTSMessage message;
        try {
            Element envelope = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            int seqNbr = Integer.parseInt(envelope.getAttribute("seqNbr"));
            Node content = envelope.getFirstChild();
            while (content != null && content.getNodeType() != Node.ELEMENT_NODE) {
                content = content.getNextSibling();
            }
            Class<? extends BTSInboundMessage> type = content == null ? null : INBOUND_MESSAGES.get(content.getNodeName());
            if (type == null) {
                myLogger.warn("Unknown message from the BTS: " + text);
                return;
            }
            message = type.getConstructor(int.class, Node.class).newInstance(seqNbr, content);
            message.setType(BTSMessage.Type.valueOf(envelope.getAttribute("type")));
        } catch (Exception e) {
            myLogger.error("Cannot read message from the BTS: " + text, e);
            return;
        }
        BlockingQueue<BTSMessage> queue = myQueues.get(message.getSeqNbr());
        if (queue != null) {
            queue.offer(message);
        } else {
            for (BTSNotificationListener listener : myListeners) {
                listener.btsNotificationReceived(message);
            }
        }
    }

    /**
     * Closes the link.
     */
    public void close() {
        try {
            mySocket.close();
        } catch (IOException e) {
            myLogger.debug("Closing the link failed", e);
        }
    }

    /**
     * Hands out a fresh sequence number, with a queue for the replies that carry it.
     *
     * @return the sequence number
     */
    public synchronized int createScenario() {
        myLastSeqNbr++;
        myQueues.put(myLastSeqNbr, new LinkedBlockingQueue<BTSMessage>());
        return myLastSeqNbr;
    }

    /**
     * Drops the queue of a sequence number; later messages with it go to the notification listeners.
     *
     * @param seqNbr the sequence number
     */
    public void deleteScenario(int seqNbr) {
        myQueues.remove(seqNbr);
    }

    /**
     * Makes the receive waiting on a sequence number, or the next one, return null.
     *
     * @param seqNbr the sequence number
     */
    public void interruptScenario(int seqNbr) {
        BlockingQueue<BTSMessage> queue = myQueues.get(seqNbr);
        if (queue != null) {
            queue.offer(INTERRUPTED);
        }
    }

    /**
     * Sends a message to the BTS.
     *
     * @param message the message
     */
    public void sendToBTS(BTSMessage message) {
        String text = message.toXML();
        try {
            synchronized (myOutput) {
                myOutput.writeUTF(text);
                myOutput.flush();
            }
        } catch (IOException e) {
            myLogger.error("Cannot send to the BTS: " + text, e);
        }
    }

    /**
     * Waits for the next message on a sequence number.
     *
     * @param seqNbr the sequence number
     * @return the message, or null when the scenario is interrupted or the link drops
     */
    public BTSMessage receiveFromBTS(int seqNbr) {
        return receive(seqNbr, -1);
    }

    /**
     * Waits at most <code>ms</code> milliseconds for the next message on a sequence number.
     *
     * @param seqNbr the sequence number
     * @param ms the longest wait in milliseconds
     * @return the message, a Timeout when none came in time, or null when the scenario is
     *         interrupted or the link drops
     */
    public BTSMessage receiveFromBTS(int seqNbr, long ms) {
        return receive(seqNbr, ms);
    }

    private BTSMessage receive(int seqNbr, long ms) {
        BlockingQueue<BTSMessage> queue = myQueues.get(seqNbr);
        if (queue == null) {
            return null;
        }
        try {
            BTSMessage message = queue.poll();
            if (message == null && myConnected) {
                message = ms < 0 ? queue.take() : queue.poll(ms, TimeUnit.MILLISECONDS);
                if (message == null) {
                    return new Timeout(seqNbr);
                }
            }
            return message == INTERRUPTED ? null : message;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * @param listener told of messages that belong to no scenario
     */
    public void subscribeNotification(BTSNotificationListener listener) {
        if (!myListeners.contains(listener)) {
            myListeners.add(listener);
        }
    }

    /**
     * @param listener no longer told of notifications
     */
    public void unsubscribeNotification(BTSNotificationListener listener) {
        myListeners.remove(listener);
    }

    /**
     * @return the factory of the clients that fetch files from this BTS
     */
    public FileTransferFactory getFileTransferFactory() {
        return myFileTransferFactory;
    }

    /**
     * @return true while the link is up
     */
    public boolean isBTSConnected() {
        return myConnected && !mySocket.isClosed();
    }

    /**
     * @param btsId the id the BTS gave
     */
    public void setBTSId(String btsId) {
        myBTSId = btsId;
    }

    /**
     * @return the id the BTS gave, null before it gave one
     */
    public String getBTSId() {
        return myBTSId;
    }
}
