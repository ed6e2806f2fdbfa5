package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;
import com.nokia.em.poseidon.util.timer.TimerService;

import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Base for the troubleshooting-data scenarios. The worker thread runs runScenario, while abort
 * runs on the caller's thread. The two hand off the abort reply through objectLock and
 * isOngoingReceive.
 */
public abstract class AbstractCreateTroubleShootingDataScenario implements Scenario
{

    /**
     * The internal connection object with RP Framework
     */
    protected BTSConnection myConnection;

    /**
     * FileTransferListener to inform about the processing the request.
     */
    protected ExtendedFileTransferListener myFileTransferListener;

    protected BTSLogListener myBTSLogListener;

    protected String myLogCoverage;

    protected String myFileName;

    /**
     * The flag indicating whether the scenario is currently running of not.
     */
    protected boolean myRunning = false;

    protected boolean myZipFiles;

    protected final static int TIMER_COUNTER = 1;

    /**
     * runScenario keeps receiving only while this stays below TIMER_COUNTER.
     */
    protected int intTimerCounter = 0;

    protected int mySeqNumber;

    /**
     * Zipper threads by scenario sequence number.
     */
    protected Map myZipperMapping = Collections.synchronizedMap(new HashMap());

    protected ActionListener myTimerActionListener = null;

  
    protected boolean myIsCancelled;

 

    /**
     * Log4j Logger instance.
     */
    protected Logger myLogger;

    protected List<String> myModules;

    /**
     * Monitor for the abort hand-off. Whichever thread receives the abort reply notifies the
     * thread waiting here.
     */
    protected Object objectLock = new Object();

    /**
     * True while a receiveFromBTS on mySeqNumber is in progress. Abort uses it to choose between
     * receiving the reply itself and waiting for the worker.
     */
    protected boolean isOngoingReceive;

   
    /**
     * @see com.nokia.em.bts.coreasset.scenario.Scenario#execute()
     */
    public void execute()
    {
        // Rejects a second execute while a run is active. The flag is set here and finished
        // clears it.
        if(myRunning)
        {
            throw new IllegalStateException("Cannot execute Scenario. Scenario already in process.");
        }
        myRunning = true;
        CoreAssetThread worker = new CoreAssetThread()
        {
            protected Object construct()
            {
                return runScenario();
            }
            protected void finished()
            {

                // When an abort reply is still being received, wait up to ABORT_TIMEOUT ms for its
                // notify, so the scenario is not deleted under that receive.
                if(isOngoingReceive)
                {
                    synchronized(objectLock)
                    {
                        try
                        {
                            objectLock.wait(ABORT_TIMEOUT);
                        }
                        catch(InterruptedException e)
                        {
                            myLogger.debug("Failed waiting for abort to finish receiving Ack", e);
                        }
                    }
                }
                
                myConnection.deleteScenario(mySeqNumber);
                myRunning = false;
            }
        };
        worker.start();
    }

    /**
     * Sets the delay between the retries in fetching the log file when an error occurs.
     * @param delay the delay
     */
    protected void setGetFileRetryDelay(int delay)
    {
        myGetFileRetryDelay = delay;
    }

    /**
     * The delay of retrying the fetching of the log file if an error occurs, the default delay is 10 seconds.
     */
    protected int myGetFileRetryDelay = 10000;

    abstract protected Object runScenario();

    /**
     * Used as a wait in milliseconds (30 s), and also as the receive timeout for the abort reply.
     */
    protected static final int ABORT_TIMEOUT = 30000;
    protected static final int LOG_TIMEOUT = 650000;

    protected static final int OPERATION_FEEDBACK_DELAY = 120000;

 

    protected BTSMessage.Type myType = BTSMessage.Type.BTS;

   

    /**
     * Overrides methods of Scenario interface
     * 
     * @return Cancel_Success Sends cancel request to the BTS.
     * @see com.nokia.em.bts.coreasset.scenario.Scenario#abort().
     */
    public abstract boolean abort();

    /**
     * Finishes the given zipper thread and removes it from the zipper mapping.
     * @param zipper the zipper thread, may be null
     * @param saveFile whether the zipper should save its file
     * @param seqNbr the scenario sequence number
     */
    protected void joinZipper(ZipperThread zipper, boolean saveFile, int seqNbr)
    {
        try
        {
            // A null zipper is allowed; only the mapping entry is removed then. A zipper that
            // never started gets its file closed before done and join.
            if(zipper != null)
            {
                if(!zipper.isStarted())
                {
                    zipper.closeFile();
                }
                zipper.done(saveFile);
                zipper.join();
            }
        }
        catch(InterruptedException e)
        {
            myLogger.debug("Interrupted", e);
        }
        // Runs even after an interrupt, so the entry never outlives the run.
        myZipperMapping.remove(Integer.valueOf(seqNbr));
    }

    /**
     * Returns true only for an Ack that arrives after cancelling; that Ack is the abort reply.
     * Null means cancelled. Any other message, including Timeout, is reported as INVALID_MESSAGE.
     */
    protected boolean processScenarioWhenFileLoadPrepareOrTimeoutNotReceived(BTSMessage response)
    {
        if(response == null)
        {
            myLogger.debug("response is null, user cancelled scenario");
            return false;
        }
        if(response instanceof Ack && myIsCancelled)
        {
            synchronized(objectLock)
            {
                objectLock.notify();
            }
            return true;
        }
        myFileTransferListener.fileSetTransferFailed(LogCollectingListener.INVALID_MESSAGE);
        myLogger.error("Wrong reply received from BTS. FileLoadPrepare expected, " + response.getClass()
                + " received.");
        return false;
    }

    protected void processScenarioAfterSendingAbort()
    {
        // Stops periodic OperationFeedback, so none goes out after the abort.
        if(myOperationFeedbackSender != null)
        {
            TimerService.getInstance().stopTimer(myOperationFeedbackSender);
        }
        // If no receive is pending, this thread receives the abort reply itself and wakes any
        // waiter. Otherwise it waits up to ABORT_TIMEOUT for the worker's notify.
        if(!isOngoingReceive)
        {
            isOngoingReceive = true;
            myConnection.receiveFromBTS(mySeqNumber, ABORT_TIMEOUT);

            synchronized(objectLock)
            {
                objectLock.notify();
            }
            
            isOngoingReceive = false;
        }
        else
        {
            synchronized(objectLock)
            {
                try
                {
                    objectLock.wait(ABORT_TIMEOUT);
                }
                catch(Exception e)
                {
                    myLogger.debug("Failed waiting for Ack ", e);
                }
            }
        }
    }

    protected void processScenarioWhenAbortCleanup()
    {
        // Interrupts before deleting so a blocked receive on this sequence number is released
        // first.
        myConnection.interruptScenario(mySeqNumber);
        myConnection.deleteScenario(mySeqNumber);
        myFileTransferListener.fileSetTransferCancelled();
        WeakReference zipperThreadRef = (WeakReference) myZipperMapping.get(mySeqNumber);
        if(zipperThreadRef != null)
        {
            // The weak reference may already be cleared; a cleared reference skips the join.
            ZipperThread zipperThread = (ZipperThread) zipperThreadRef.get();
            if(zipperThread != null)
            {
                // Passes false, so an aborted run does not save the zip file.
                joinZipper(zipperThread, false, mySeqNumber);
            }
        }
        if(myTimerActionListener != null)
        {
            TimerService.getInstance().stopTimer(myTimerActionListener);
        }
 
    }

    /**
     * Reports the failure when the first reply from the BTS is not an Ack.
     * @param response the received reply, null if the scenario was cancelled
     */
    protected void processScenarioWhenFirstAckNotRecieved(BTSMessage response)
    {
        // A null response only gets logged; the listener is not notified.
        if(response == null)
        {
            myLogger.debug("response is null, user cancelled scenario");
        }
        else if(response instanceof Timeout)
        {
            myFileTransferListener.fileSetTransferFailed(LogCollectingListener.TIMEOUT);
            myLogger.debug("BTS Log request failed, timeout.");
        }
        else
        {
            myFileTransferListener.fileSetTransferFailed(LogCollectingListener.INVALID_MESSAGE);
            myLogger.debug("Wrong reply received from BTS. Ack expected, " + response.getClass() + " received.");
        }
    }

    

/**
 * Created by the subclass. It stays null until then, so it is checked before stopping.
 */
protected ActionListener myOperationFeedbackSender = null;

}
