package com.nokia.em.bts.rp.master.tool;

import org.apache.log4j.Logger;

/**
 * A worker that runs <code>construct()</code> on its own thread, then <code>finished()</code> on
 * the same thread.
 */
public abstract class CoreAssetThread {

    private final Thread myThread;
    private Object myValue;
    private Exception myException;
    private final Logger myLogger = Logger.getLogger(CoreAssetThread.class);

    /**
     * Creates the worker; start() runs it.
     */
    public CoreAssetThread() {
        myThread = new Thread(new Runnable() {
            public void run() {
                try {
                    myValue = construct();
                } catch (Exception e) {
                    myException = e;
                }
                try {
                    finished();
                } catch (RuntimeException e) {
                    myLogger.error("Worker failed to finish", e);
                }
            }
        }, getClass().getName());
        myThread.setDaemon(true);
    }

    /**
     * The work.
     *
     * @return the result that get() gives
     * @throws Exception when the work fails; get() rethrows it
     */
    protected abstract Object construct() throws Exception;

    /**
     * Called on the worker thread after construct(); subclasses that override it call super.
     */
    protected void finished() {
    }

    /**
     * Gives the result of construct(), waiting for it when the worker still runs on another thread.
     *
     * @return the result
     * @throws Exception what construct() threw
     */
    public Object get() throws Exception {
        if (Thread.currentThread() != myThread) {
            myThread.join();
        }
        if (myException != null) {
            throw myException;
        }
        return myValue;
    }

    /**
     * Starts the worker.
     */
    public void start() {
        myThread.start();
    }
}
