package com.nokia.em.bts.coreasset.scenario.btstests;

/**
 * Told how a reset of the BTS, or of its configuration, goes.
 */
public interface ResetListener {

    /**
     * The BTS has accepted the reset.
     */
    public void resetStarted();

    /**
     * The reset failed.
     *
     * @param reason the Nack reason, 68 on timeout, 85 while a snapshot is being opened
     */
    public void resetFailed(int reason);
}
