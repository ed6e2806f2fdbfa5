package com.nokia.em.bts.coreasset.scenario.cabinettests;

import java.util.List;

/**
 * Defines method for listening the result data received from BTS.
 */
public interface CabinetTestListener {
    /** The BTS is currently processing something and cannot handle current request. */
    int BUSY = 27;

    /** A parameter of current command is invalid. */
    int INVALID_PARAMETER = 42;

    /** The BTS is not in valid BTS-Operation state. */
    int INVALID_STATE = 60;

    /** User interrupted the call. */
    int INTERRUPTED_BY_USER = 62;

    /** Communication error, BTS doesn't understand the command. */
    int INVALID_MESSAGE = 28;

    /** FTP Error. */
    int FTP_ERROR = 81;

    /** Unknown error code received from the BTS. */
    int UNEXPECTED_CODE = -1;

    /** For BTS Snapshot Opening action (job) BTS does not support next level Snapshot Opening jobs. */
    int NO_SNAPSHOT = 85;

    // Verdicts
    /** CabTest state is OK. */
    int TEST_VERDICT_OK = 0;

    /** CabTest state is not OK, but PASS. */
    int TEST_VERDICT_PASS = 1;

    /** CabTest state is FAIL. */
    int TEST_VERDICT_FAIL = 2;

    /** CabTest state is "Not tested". */
    int TEST_VERDICT_NOT_TESTED = 3;

    // BTS Operation Actions
    /** BTS successfully completed the operation. */
    int SUCCESSFUL = 36;

    /** BTS failed in the operation. */
    int FAILED = 37;

    /** The operation was successful. */
    int OK = 34;

    /** It is not allowed to remove such hardware, hardware does not exist or it can be removed but the BTS is not capable of doing the running tests. */
    int NO_TEST = 39;

    /**
     * Test has started.
     *
     * @param testHandle scenario identification number.
     * @param testResults Literal of the test results.
     */
    public void testStarted(final long testHandle, final List<CabinetTest> testResults);

    /**
     * Test failed to start.
     *
     * @param result Reason for fail.
     */
    public void testStartFailed(final int result);

    /**
     * Update test result received.
     *
     * @param result Result.
     */
    public void testReported(final CabinetTest result);

    /**
     * Test has finished
     *
     * @param result reason for the test to finish.
     */
    public void testFinished(final int result);

    /**
     * Test has been interrupted.
     *
     * @param result reason for the test has been interrupted.
     */
    public void testStopped(final int result);

}
