package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.io.File;

/**
 * Told of the PM files as they are fetched.
 */
public interface PerformanceMonitoringScenarioListener {

    /**
     * Fetching has started.
     */
    public void fileFetchStarted();

    /**
     * Fetching has finished.
     */
    public void fileFetchFinished();

    /**
     * A PM file was fetched and unpacked.
     *
     * @param dateTime the file's date and time, yyyyMMddHHmmss
     * @param file the unpacked file
     */
    public void fileFetched(String dateTime, File file);
}
