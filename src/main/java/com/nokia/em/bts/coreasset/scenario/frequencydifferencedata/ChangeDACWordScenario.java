package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.ChangeDACWordRequest;
import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import org.apache.log4j.Logger;

/**
 * Sends one change-DAC-word request on a worker thread and reports the result to the listener.
 * Only one run at a time per instance; the instance can be executed again once a run ends.
 */
public class ChangeDACWordScenario implements Scenario {

  //connecion
  private BTSConnection myConnection;

  //listener
  private DACWordListener myDACWordListener;

  //dac word
  private int myDACWord;

  //if true then scenario is already running
  private boolean myRunning = false;

  private Logger myLogger;

  /**
   * Creates the scenario.
   *
   * @param aConnection connection
   * @param aListener   change dac word scenario listener
   * @param aDACword    dac word
   */
  public ChangeDACWordScenario(BTSConnection aConnection, DACWordListener aListener, int aDACword) {
    myLogger = Logger.getLogger(getClass());
    myConnection = aConnection;
    myDACWordListener = aListener;
    myDACWord = aDACword;
  }


  /* type */
  private BTSMessage.Type myType = BTSMessage.Type.BTS;


  /**
   * Creates the scenario.
   *
   * @param aConnection connection
   * @param aListener   change dac word scenario listener
   * @param aDACword    dac word
   * @param aType       message subsystem type
   */
  public ChangeDACWordScenario(BTSConnection aConnection, DACWordListener aListener, int aDACword, BTSMessage.Type aType) {
    this(aConnection, aListener, aDACword);
    myType = aType;
  }

  /**
   * Creates the scenario.
   *
   * @param aConnection connection
   * @param aListener   change dac word scenario listener
   * @param aDACword    dac word
   * @param aType       message subsystem type
   */
  public ChangeDACWordScenario(BTSConnection aConnection, DACWordListener aListener, int aDACword, BTSMessage.Type aType, int aUnitId, String aUnitName) {
    // A unit id of -1 (the field default) sends the request without a unit id. The unit name picks
    // the snapshot saver that records the new word.
    this(aConnection, aListener, aDACword, aType);
    myUnitId = aUnitId;
    myUnitName = aUnitName;
  }
  
  /**
   * Guards only the check-and-set of myRunning in execute.
   */
  private Object myLock = new Object();
  private int myUnitId = -1;
  private String myUnitName = null;
  private boolean myAborted;
  private int mySeqNumber = -1;

  /**
   * Executed scenario.
   */
  public void execute() {
    // Checking and setting under the lock means two concurrent execute calls cannot both start a
    // run.
    synchronized (myLock) {
      if (myRunning)
        throw new IllegalStateException("Cannot execute Scenario. Scenario already in process.");
      myRunning = true;
      myAborted = false;
    }
    CoreAssetThread worker = new CoreAssetThread() {
      protected Object construct() {
        return runScenario();
      }
    };
    worker.start();
  }


  /**
   * The flag is set before the interrupt so runScenario, once back from sending, sees the abort.
   * Always returns true.
   */
  public boolean abort() {

    myAborted = true;
    myConnection.interruptScenario(mySeqNumber);
    return true;
  }

  public boolean runScenario() {

    // The try/finally is not entered on this path, so myRunning is cleared here directly. 85 is
    // the same value as NO_SNAPSHOT in the listener interfaces.
    if(CoreAsset.isSnapshotOpening()){
      myLogger.debug("Snapshot open not supported.");
      myDACWordListener.changeDACWordRequestFailed(85);
      myRunning = false;
      //stop scenario when snaphot file open window opens
      return true;
    }
    try {

      //create scenario
      mySeqNumber = myConnection.createScenario();
      // With unit id -1 the request carries no unit id.
      ChangeDACWordRequest changeDACWordRequest = 
        (myUnitId == -1 ? new ChangeDACWordRequest(mySeqNumber, myDACWord, myType) : 
          new ChangeDACWordRequest(mySeqNumber, myDACWord, myType, myUnitId));

      //send change dac word request
      myConnection.sendToBTS(changeDACWordRequest);


      // An aborted run returns without any listener callback, but the finally block still deletes
      // the scenario.
      if (myAborted)
        return false;

      BTSMessage response = myConnection.receiveFromBTS(mySeqNumber);
      if (response instanceof Ack) {
        Ack ackResponse = (Ack) response;
        if (ackResponse.getAck()) {
          myLogger.debug("Change succeeded.");
          // The accepted word is stored before the listener is told, so a snapshot taken after
          // success holds the new value. A null unit name uses the "" saver.
          DacWordSnapshotSaver.getInstance(myUnitName).setDacWord(myDACWord);
          myDACWordListener.changeDACWordRequestSucceeded();
          return true;
        } else {
          myLogger.debug("Change failed.");
          myDACWordListener.changeDACWordRequestFailed(ackResponse.getNackReason());
          return false;
        }
      } else if (response instanceof Timeout) {
        myLogger.debug("Change failed. Connection timeout.");
        myDACWordListener.changeDACWordRequestFailed(68);
        return false;
      } else {
        // Falls through to the finally block and then returns false.
        myLogger.debug("Change failed, invalid message or connection lost.");
        myDACWordListener.changeDACWordRequestFailed(28);
        //connection lost or invalid message
      }


    } finally {

      // -1 is the initial value, so deletion happens only once createScenario has returned a
      // number.
      if (mySeqNumber != -1) {//Just in case
        myConnection.deleteScenario(mySeqNumber);
      }

      // Cleared last, so a new execute can start only after the scenario was deleted.
      myRunning = false;
    }

    return false;
  }
}
