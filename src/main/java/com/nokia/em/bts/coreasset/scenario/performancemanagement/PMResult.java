package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Comparator;
import java.util.Date;

/**
 * Provides structured access to performance measurements data retrieved.
 * <br>
 * <br>
 * The structure of the data is simple as it is not meant to hold the whole
 * data for long periods of time. It acts rather as a temporary cache.
 *
 *
 *
 */
public interface PMResult {

    /**
     * Get the names of the cells for which copy of the data is available.
     *
     * @return Names of cells in a form of string array.
     */
    public String[] getCellNames();

    /**
     * Get the names of the counters available for the cell.
     *
     * @param cellName The name of the cell.
     *
     * @return Names of the counters as an array of strings.
     */
    public String[] getCounterNames(String cellName);

    /**
     * Get the times which are available for the counters.
     * <br>
     * <br>
     * Each time stamp will have accompanying values in the
     * counters retrieved with the {@link #getCounters} methods.
     *
     * @param cellName The name of the cell.
     *
     * @return <code>Date</code> array of the available time stamps.
     */
    public Date[] getTimes(String cellName);

    /**
     * Get a counter data for the cell with the name specified in
     * the parameter.
     *
     * @param cellName The name of the cell.
     * @param counterName The name of the counter.
     *
     * @return Data of the counter in the cell.
     */
    public PMCounterData getCounters(String cellName, String counterName);

    /**
     * Get all the counters which correspond to the time specified in parameter.
     *
     * @param cellName The name of the cell.
     * @param time The time stamp of which counters are returned.
     *
     * @return All the counter data at the time stamp in the cell.
     */
    public PMCounterData[] getCounters(String cellName, Date time);

    /**
     * Get the mapping name under which these measurement results are saved.
     *
     * @return Name of the group of which data these results are.
     */
    public String getGroupMappingName();

    /**
     * Set the comparator used for sorting counters by name.
     *
     * @param comparator The Comparator to be used to compare counters.
     */
    public void setCounterNameComparator(Comparator comparator);
}
