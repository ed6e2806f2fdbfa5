package com.nokia.em.bts.coreasset.scenario;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

/**
 * Keeps what the scenarios learn from the BTS for the scenarios that follow.
 */
public final class ScenarioManagerImpl {

    private static volatile FTPTransferInfo myFTPTransferInfo;

    private ScenarioManagerImpl() {
    }

    /**
     * @param info the BTS's file server, as its last commissioning reply gave it
     */
    public static void setFTPTransferInfo(FTPTransferInfo info) {
        myFTPTransferInfo = info;
    }

    /**
     * @return the BTS's file server, null before a commissioning reply gave it
     */
    public static FTPTransferInfo getFTPTransferInfo() {
        return myFTPTransferInfo;
    }
}
