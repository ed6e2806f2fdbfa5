/*
 * Stand-in for the platform library's timer service (the maker's poseidon library is not
 * available). Only the members that coreasset calls are here.
 */
package com.nokia.em.poseidon.util.timer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Calls a listener every given number of milliseconds until its timer is stopped.
 */
public final class TimerService {

    private static final TimerService INSTANCE = new TimerService();

    private final Timer myTimer = new Timer("TimerService", true);
    private final Map<ActionListener, TimerTask> myTasks = new HashMap<ActionListener, TimerTask>();
    private final Logger myLogger = Logger.getLogger(getClass());

    private TimerService() {
    }

    /**
     * Returns the one timer service.
     *
     * @return the timer service
     */
    public static TimerService getInstance() {
        return INSTANCE;
    }

    /**
     * Starts calling the listener every <code>ms</code> milliseconds, the first time after
     * <code>ms</code>. A timer already running for the listener is restarted.
     *
     * @param listener the listener to call
     * @param ms the period in milliseconds
     */
    public synchronized void startTimer(final ActionListener listener, long ms) {
        stopTimer(listener);
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    listener.actionPerformed(new ActionEvent(TimerService.this, ActionEvent.ACTION_PERFORMED, "timer"));
                } catch (RuntimeException e) {
                    myLogger.error("Timer listener failed", e);
                }
            }
        };
        myTasks.put(listener, task);
        myTimer.schedule(task, ms, ms);
    }

    /**
     * Stops the listener's timer, if one runs.
     *
     * @param listener the listener whose timer is stopped
     */
    public synchronized void stopTimer(ActionListener listener) {
        TimerTask task = myTasks.remove(listener);
        if (task != null) {
            task.cancel();
        }
    }
}
