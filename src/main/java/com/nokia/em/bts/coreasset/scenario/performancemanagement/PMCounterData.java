package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Date;

/**
 * Provides access to a PM counter and its values.
 * <br>
 * <br>
 * The purpose is to hide the inner structure of PM counters from the
 * metadata model.
 *
 */
public interface PMCounterData {

    /** Retrieving name of the counter.
     *
     * @return name of the counter
     */
    public String getName();

    /** Retrieving time of value at index parameter.
     *
     * @param index index of the counter interval
     *
     * @return <code>Date</code> of interval.
     */
    public Date getTime(int index);

    /** Retrieving index of date object.
     *
     * @param date that index is wanted to retrieve
     *
     * @return <code>int</code> of date objects index, -1 if no date.
     */
    public int getTimeIndex(Date date);

    /** Retrieving correct-type value at index parameter.
     *
     * @param index index of the counter interval
     *
     * @return correct-type value
     */
    public Number getValue(int index);

    /**
     * Retrieve number of begin times.
     *
     * @return Number of begin times in this datacell.
     */
    public int getTimeListSize();

    /**
     * Retrieve number values in list.
     *
     * @return Number of values in this datacell.
     */
    public int getValueListSize();
}
