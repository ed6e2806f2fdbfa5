package com.nokia.em.bts.coreasset.scenario.batterybackup;

import java.util.EventListener;

/**
 * Defines listener method for battery backup time.
 */
public interface BatteryBackupListener extends EventListener {
    /**
     * Receives the battery backup time left from the BTS
     *
     * @param critBackUptime Critical backup time left
     */
    public void batteryBackUpTimeLeftReceived(final long critBackUptime);
}
