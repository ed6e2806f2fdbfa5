/*
 * Sends single request messages to BtsStandIn and checks each answer's class and the values it
 * carries. send() builds each message on a new sequence number from the connection, and reply()
 * waits up to ten seconds for the next answer on that number. A ScriptedBts supplies a
 * hand-written upload response to check how an empty _lastMsg element is read.
 */
package com.nokia.em.bts.coreasset.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.em.bts.ScriptedBts;
import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.scenario.antennamanagement.vswr.monitoring.VSWRMonitoringData;
import com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import org.junit.Test;

/** The messages that no scenario sends, sent to the stand-in BTS and answered. */
public class BTSMessagesTest extends StandInTestCase {

    @Test
    public void theStandaloneMessagesGoOutAndComeBackThroughTheLink() throws Exception {
        // The BTS side answers from these files: the VSWR value 1.4 comes back for object 3, and
        // the upload response names the log file.
        write("vswr.properties", "3.value=1.4\n");
        write("logs/syslog.gz", "log");

        assertTrue(((Ack) reply(send(seq -> new TiltSetAngleRequest(seq, 3, "FSMF", 4.5f)))).getAck());

        assertTrue(((Ack) reply(send(seq -> new VSWRThresholdSetRequest(seq, 3, 2.5f, 1.5f)))).getAck());
        // The tuning start response carries back the limits 2.5 and 1.5 set by the previous
        // request, so these two messages must be sent in this order.
        VSWRThresholdTuningStartResponse tuning = (VSWRThresholdTuningStartResponse) reply(
                send(seq -> new VSWRThresholdTuningStartRequest(seq, 3)));
        assertEquals(2.5f, tuning.getMajorLimit(), 0f);
        assertEquals(1.5f, tuning.getMinorLimit(), 0f);
        assertTrue(((Ack) reply(send(seq -> new VSWRThresholdTuningStopRequest(seq, 3, true)))).getAck());

        // This sequence number gets two answers, first an Ack and then a
        // VSWRMonitoringNotification, read by two reply() calls on the same number.
        int monitoring = send(seq -> new VSWRMonitoringStateRequest(seq, List.of(3), true, 30, BTSMessage.Type.BTS));
        assertTrue(((Ack) reply(monitoring)).getAck());
        List<VSWRMonitoringData> data = ((VSWRMonitoringNotification) reply(monitoring)).getVswrMonitoringDataList();
        assertEquals(1, data.size());
        assertEquals("3", data.get(0).getConfigObjectId());
        assertEquals("1.4", data.get(0).getVswrValue());

        UploadBTSTechLogResponse upload = (UploadBTSTechLogResponse) reply(
                send(seq -> new UploadBTSTechLogRequest(seq, BTSLogListener.FULL_LOG_COVERAGE, true, List.of("FCM"))));
        assertTrue(upload.isLastMsg());
        assertEquals("logs/syslog.gz", upload.getFTPTransferInfo().getFileId());
        assertTrue(((Ack) reply(send(UploadBTSTechLogCancelRequest::new))).getAck());

        // An anonymous WCDMAMessage supplies its own content; the type check below shows the
        // answer comes back marked WCDMA, not BTS.
        BTSMessage wcdma = reply(send(seq -> new WCDMAMessage(seq) {
            protected String getContent() {
                return "<ConfigurationResetRequest/>";
            }
        }));
        assertEquals(BTSMessage.Type.WCDMA, wcdma.getType());
        assertTrue(((Ack) wcdma).getAck());
    }

    /** A last-message element with no text leaves the flag as it is. */
    @Test
    public void readsAnUploadResponseWithAnEmptyLastMessage() throws Exception {
        // The script answers every request with the same response, whose _lastMsg element is
        // empty.
        try (ScriptedBts bts = new ScriptedBts(request -> List.of("<UploadBTSTechLogResponse><FTPTransferInfo>"
                + "<_fileId>logs/a.gz</_fileId></FTPTransferInfo><_lastMsg/></UploadBTSTechLogResponse>"))) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            try {
                // This test opens its own connection to the ScriptedBts instead of using
                // myConnection, and closes it in the finally block.
                int seqNbr = connection.createScenario();
                connection.sendToBTS(
                        new UploadBTSTechLogRequest(seqNbr, BTSLogListener.FULL_LOG_COVERAGE, true, List.of("FCM")));

                UploadBTSTechLogResponse upload = (UploadBTSTechLogResponse) connection.receiveFromBTS(seqNbr, 10000);
                assertFalse(upload.isLastMsg());
                assertEquals("logs/a.gz", upload.getFTPTransferInfo().getFileId());
            } finally {
                connection.close();
            }
        }
    }

    /** Sends a message made with a fresh sequence number, and gives that number. */
    private int send(IntFunction<BTSMessage> message) {
        // createScenario() gives the number the message is built with, the same one reply() later
        // waits on.
        int seqNbr = myConnection.createScenario();
        myConnection.sendToBTS(message.apply(seqNbr));
        return seqNbr;
    }

    /** The next answer on a sequence number. */
    private BTSMessage reply(int seqNbr) {
        // Ten seconds in milliseconds, the same wait as the 10000 used with ScriptedBts.
        return myConnection.receiveFromBTS(seqNbr, TimeUnit.SECONDS.toMillis(10));
    }
}
