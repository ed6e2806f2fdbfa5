/*
 * Tests BTSConnection against a scripted BTS whose lambda maps each request to the answer strings
 * sent back. One test checks that a scenario with no answer times out on a bounded receive, and
 * that after an interrupt a receive returns null. The other checks that a reply reaches
 * receiveFromBTS while its scenario exists, and reaches the subscribed listener once the scenario
 * is deleted.
 */
package com.nokia.em.bts.rp.master.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nokia.em.bts.ScriptedBts;
import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.coreasset.message.OperationFeedback;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class BTSConnectionTest {

    @Test
    public void aReceiveThatGetsNoAnswerTimesOutAndAnInterruptEndsAWait() throws Exception {
        try (ScriptedBts bts = new ScriptedBts(request -> List.of())) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            int seqNbr = connection.createScenario();

            // The script answers nothing, so this receive yields a Timeout message rather than
            // null.
            assertTrue(connection.receiveFromBTS(seqNbr, 100) instanceof Timeout);
            connection.interruptScenario(seqNbr);
            // Null here shows that interruptScenario ended the wait.
            assertNull(connection.receiveFromBTS(seqNbr));
            connection.close();
        }
    }

    @Test
    public void repliesGoToTheirScenarioAndOtherMessagesToTheSubscribers() throws Exception {
        // Every request gets this Nack with reason 31, so both sends below are answered.
        try (ScriptedBts bts = new ScriptedBts(request -> List.of("<Ack><_ack>false</_ack><_nackReason>31</_nackReason></Ack>"))) {
            BTSConnection connection = new BTSConnection("localhost", bts.getPort());
            BlockingQueue<BTSMessage> notifications = new LinkedBlockingQueue<>();
            connection.subscribeNotification(notifications::add);
            int seqNbr = connection.createScenario();

            connection.sendToBTS(new OperationFeedback(seqNbr));
            Ack reply = (Ack) connection.receiveFromBTS(seqNbr);
            // The second reply carries the same seqNbr but no longer has a scenario, so it is
            // expected among the notifications.
            connection.deleteScenario(seqNbr);
            connection.sendToBTS(new OperationFeedback(seqNbr));

            assertEquals(31, reply.getNackReason());
            assertEquals(seqNbr, StandInTestCase.await(notifications).getSeqNbr());
            connection.close();
        }
    }
}
