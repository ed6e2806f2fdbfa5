package com.nokia.em.bts.coreasset.commissioning;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;

import java.io.File;

/**
 * This interface is used by the clients to start the file updating to BTS
 * using File transfer.
*/
public interface CommissioningManager
{

  /**
   * Starts the distribution of the Commissioning file in the BTS.
   * @param commissioningListener - the commissioning status listener
   * @param transferListener - The listener.
   * @param testFile - The file to be transfered.
   * @param secondFile - Second file.
   */
  public void updateCommissioningFile(CommissioningListener commissioningListener, 
                                      FileTransferListener transferListener, 
                                      File testFile, 
                                      boolean secondFile);

  /**
   * @param commissioningListener - the commissioning status listener
   * @param transferListener - The listener.
   * @param testFile - The file to be transfered
   */
  public void updateCommissioningFile(CommissioningListener commissioningListener, 
                                      FileTransferListener transferListener, 
                                      File testFile);

	/**
	 * Starts the distribution of the Commissioning file in the BTS.
	 * @param commissioningListener - the commissioning status listener
	 * @param transferListener - The listener.
	 * @param transferInfo - The transfer information.
	 * @param secondFile - Transfer the second file.
	 */
	public void updateCommissioningFile(CommissioningListener commissioningListener, 
										FileTransferListener transferListener, 
										FTPTransferInfo transferInfo, 
										boolean secondFile);

	/**
	 * @param commissioningListener - the commissioning status listener
	 * @param transferListener - The listener.
	 * @param transferInfo - The transfer information.
	 */
	public void updateCommissioningFile(CommissioningListener commissioningListener, 
										FileTransferListener transferListener, 
										FTPTransferInfo transferInfo);
	
	/**
	 * Gets the commissioning information from BTS.
	 * @param commissioningListener - The listener to be used in notifications.
	 */
	public void updateCommissioningInformation(CommissioningListener commissioningListener);
	
	/**
	 * Returns the FTP transfer information.
	 * @return FTPTransferInfo - The information
	 */
	public FTPTransferInfo getFTPTransferInfo();
}
