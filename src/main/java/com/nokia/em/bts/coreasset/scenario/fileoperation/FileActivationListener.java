package com.nokia.em.bts.coreasset.scenario.fileoperation;

/**
 * Listener to report result to client about file activation.
 */
public interface FileActivationListener {
    // Success or failure

    /** A scenario has been accomplished successfully. */
    public static final int SUCCESSFUL = 36;

    /** Fail of one or more actions. */
    public static final int FAILED = 37;

    // Failure validation codes

    /** Requested file has not been found in the BTS. */
    public static final int FILE_NOT_FOUND = 66;

    /** General file activation failure. */
    public static final int FILE_ACTIVATION_FAILURE = 89;

    /** BTS currently processing something and cannot handle current request. */
    public static final int BUSY = 27;
    /** Timeout occurred when waiting response from BTS. */
    public static final int TIMEOUT = 68;

    /** BTS does not allow to push commissioning file in SBTS or BTS Connected. */
    public static final int NO_SNAPSHOT = 85;

    /** A parameter of current command is invalid. */
    public static final int INVALID_MESSAGE = 28;

    /** Reset coverage signifying that no reset is necessary. */
    public static final int RESET_NONE = 94;

    /** Reset coverage signifying that unit-level reset is necessary. */
    public static final int RESET_UNIT = 93;

    /** Reset coverage signifying that cell-level reset is necessary. */
    public static final int RESET_CELL = 92;

    /** Reset coverage signifying that BS-level reset is necessary. */
    public static final int RESET_BS = 91;

    /** Reset coverage signifying that site-level reset is necessary. */
    public static final int RESET_SITE = 90;

    /**
     * Reports the successful completion of file activation scenario.
     * <p>
     * This is called when the file activation scenario has completed with
     * a <code>FileActivationAck</code> message containing a successful cause.
     *
     * @param resetCoverage BTS's coverage for the reset.
     * @param feedback Operation feedback string.
     */
    public void fileActivationSucceeded(final int resetCoverage, final String feedback);

    /**
     * Reports failure of file activation scenario.
     * <p>
     * This is called when the file activation scenario completes with
     * a <code>FileActivationAck</code> message containing a failure cause
     * or the scenario times out.
     *
     * @param cause Failure cause reported by the BTS, or the cause for timeout
     * @param resetCoverage BTS's coverage for the reset.
     * @param feedback Operation feedback string.
     */
    public void fileActivationFailed(final int cause, final int resetCoverage, final String feedback);
}
