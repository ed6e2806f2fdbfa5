/*
 * Gives every CommissioningListener callback an empty body, so a subclass overrides only the
 * notifications it needs and ignores the rest; being abstract, it is only used through such a
 * subclass.
 */
package com.nokia.em.bts.coreasset.commissioning;

import com.nokia.em.bts.rp.master.filetransfer.FTPTransferInfo;

import java.util.List;

/**
 * This class is adapter class for {@link CommissioningListener}
 */


public abstract class CommissioningAdapter implements CommissioningListener
{

  public CommissioningAdapter()
  {
    super();
  }


  public void fileDistributionFailed(int intFailReason)
  {
  }  


  public void fileDistributed()
  {
  }  


  public void fileSendingFailed(int intFailReason)
  {
  }


  public void fileSent()
  {
  }


  public void commissioningInformationUpdated(List<FTPTransferInfo> informationData)
  {
  }


  public void commissioningInformationUpdateFailed(int nackReason)
  {
  }

}
