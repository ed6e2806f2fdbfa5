package com.nokia.em.bts.coreasset.commissioning;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.List;

/**
 * The CommissioningListener interface needs to be implemented by the clients of 
 *  {@link com.nokia.em.bts.coreasset.commissioning.CommissioningManager}. The listener is
 * used for receiving notifications related to Commissioning updating.
*/
public interface  CommissioningListener
{
  
    /* Negative acknowledgement reason */
    public static final int BUSY             =  27;
    /**
     * CabinetImpl reports INVALID_MESSAGE (28) for any BTS reply that is not an Ack, and
     * NO_SNAPSHOT (85) while a snapshot is opening. EACControlListener uses the same values.
     */
    public static final int INVALID_MESSAGE  =  28;
    public static final int BAD_VALUE        =  29;
    public static final int EXECUTION_ERROR  =  30;
    public static final int UNKNOWN_OBJECT   =  31;
    public static final int TIMEOUT          =  68;
    public static final int NO_SNAPSHOT      =  85;
    
    // FTP related failure reasons
    public static final int FTP_PORT_IN_USE       = 300;
    /**
     * The FTP reasons start at 300, above every nack code here, so one int fail reason can carry
     * either kind.
     */
    public static final int FAILED_IN_BTS         = 301;
    public static final int BTS_REJECTED          = 302;
    public static final int UNKNOWN_HOST     = 303;
    
    
    /**
     * Success counterpart of fileSendingFailed.
     */
    public void fileSent();
  
  
    /**
     * @param intFailReason - Identifies the failure reason
     */  
    public void fileSendingFailed(int intFailReason);
  
    /**
     * Success counterpart of fileDistributionFailed.
     */
    public void fileDistributed();
  
  
    /**
     * @param intFailReason - Identifies the failure reason
     */  
    public void fileDistributionFailed(int intFailReason);
  
  
    /**
     * Informs about the successful update of the commissioning information.
     * @param informationData - the FTP transfer information
     */  
    public void commissioningInformationUpdated(List<FTPTransferInfo> informationData);
  
  
    /**
     * Informs about the failed update of the commissioning information.
     * @param nackReason - the failure reason
     */  
    public void commissioningInformationUpdateFailed(int nackReason);

}
