package com.nokia.em.bts.rp.master.connection;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Told of every message from the BTS that belongs to no scenario of this client.
 */
public interface BTSNotificationListener {

    /**
     * @param message the message
     */
    public void btsNotificationReceived(BTSMessage message);
}
