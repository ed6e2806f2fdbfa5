package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <b>Class contains data of one counter</b>
 *
 */
public class PMCounterDataImpl implements PMCounterData {

    //==============================
    // Members
    //==============================
    /** Name of this counter.*/
    private final String myName;
    /** Access list of start dates */
    private List<Date> myTimeList;
    /** Access list of values */
    private List<Number> myValueList;

    //==============================
    // Methods
    //==============================
    /**
     * Constructor method, initializes lists for holding values.
     * @param name name of this counter
     */
    public PMCounterDataImpl(String name) {
        myName = name;
        myTimeList = new ArrayList<Date>();
        myValueList = new ArrayList<Number>();
    }

    /**
     * Adds a new value to the lists. Zero values are added as well,
     * but a value is skipped if its time is already in the list.
     *
     * @param time time of counters value
     * @param counterValue new value to lists
     */
    public void addToTimeValueList(Date time, Number counterValue) {
        // The time list and value list stay parallel, so one index refers to one interval in both.
        // The first value stored for a time is kept and later ones are dropped. Duplicates are
        // found with Date.equals, which compares to the millisecond, and the linear contains check
        // makes n additions cost O(n²).
        if (!myTimeList.contains(time)) {
            myTimeList.add(time);
            myValueList.add(counterValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    public final String getName() {
        return myName;
    }

    /**
     * {@inheritDoc}
     */
    public Date getTime(int index) {
        // Indexes follow insertion order, not time order.
        return myTimeList.get(index);
    }

    /**
     * {@inheritDoc}
     */
    public int getTimeIndex(Date date) {
        // Returns -1 when no stored time equals the date.
        return myTimeList.indexOf(date);
    }

    /**
     * {@inheritDoc}
     */
    public Number getValue(int index) {
        return myValueList.get(index);
    }

	public int getTimeListSize() {
		return myTimeList.size();
	}

	public int getValueListSize() {
		return myValueList.size();
	}

}
