package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * <b>Contains counter data for each cell of performance measurements.</b>
 *
 *
 */
class PMDataCell {
    /**
     * Elements are PMCounterData. PMCounterDataImpl does not override equals, so two counters with
     * the same name can both be held when they are added as objects.
     */
    private Set myData;
    private Comparator myCounterDateComparator;

    /**
     * Constructor.
     */
    protected PMDataCell() {
        myData = new HashSet();
        myCounterDateComparator = new PMCounterDataDateComparator();
    }

    /**
     * Called to get counter data.
     *
     * @param counterName Name of counter data.
     * @return Counter data, or a new empty counter if none has the name.
     */
    protected synchronized PMCounterData getCounterData(String counterName) {
        // Returns the first name match in hash iteration order. A counter created on a miss is not
        // stored in this cell.
        Iterator iter = myData.iterator();

        PMCounterData counterData = null;
        while (iter.hasNext()) {
            counterData = (PMCounterData)iter.next();
            if (counterData.getName().equals(counterName)) {
                return counterData;
            }
        }
        return new PMCounterDataImpl(counterName);
    }

    /**
     * Retrieves counter data which is set within chosen time.
     *
     * @param timeDate date of timed data
     * @return counter data which has the given time in its time list
     */
    protected synchronized Set getCounterData(Date timeDate) {
        Set counterDataSet = new HashSet();

        Iterator iter = myData.iterator();
        while (iter.hasNext()) {
            PMCounterData counterData = (PMCounterData)iter.next();
            int timeListSize = counterData.getTimeListSize();

            // The loop stops at the first matching time, so each counter is added at most once.
            for (int i = 0; i < timeListSize; i++) {
                if (counterData.getTime(i).equals(timeDate)) {
                    counterDataSet.add(counterData);
                    break;
                }
            }
        }
        return counterDataSet;
    }

    /**
     * Retrieve names of counters.
     *
     * @return Names of counters from this PMDataCell.
     */
    protected synchronized Set getCounterNames() {
        Set counterNames = new HashSet();

        Iterator iter = myData.iterator();
        while (iter.hasNext()) {
            PMCounterData counterData = (PMCounterData)iter.next();
            String counterName = counterData.getName();

            if (!counterNames.contains(counterName)) {
                counterNames.add(counterName);
            }
        }
        return counterNames;
    }

    /**
     * Retrieve all existing begin times from this PMDataCell.
     *
     * @return Begin times as a set.
     */
    protected synchronized Set getCounterTimes() {
        // Uses the date comparator, so times equal to the millisecond collapse into one entry and
        // come out in ascending order.
        SortedSet counterTimes = new TreeSet(myCounterDateComparator);

        Iterator iter = myData.iterator();
        while (iter.hasNext()) {
            PMCounterData counterData = (PMCounterData)iter.next();
            int timeListSize = counterData.getTimeListSize();

            for (int i = 0; i < timeListSize; i++) {
                Date counterTime = counterData.getTime(i);
                if (!counterTimes.contains(counterTime)) {
                    counterTimes.add(counterTime);
                }
            }
        }
        return counterTimes;
    }

    /**
     * Called to add counter data.
     *
     * @param data CounterData.
     */
    protected synchronized void addCounterData(PMCounterData data) {
        // No name check is done here, which unlike the name-based overload can add a second
        // counter with an existing name.
        myData.add(data);
    }

    /**
     * Looks up the counter by name; if none is found a new counter is created and the value is added,
     *  otherwise the new value is added to the existing counter.
     *
     * @param counterNodeName name of counter that tries to add data
     * @param startDateObject start date of counters period time
     * @param value new value of counter
     */
    protected synchronized void addCounterData(String counterNodeName, Date startDateObject, Number value) {
        // The lookup casts every element to PMCounterDataImpl. Any other PMCounterData type stored
        // through the object overload makes this throw ClassCastException.
        PMCounterDataImpl counterData = getPMCounterData(counterNodeName);
        if (counterData == null) {
            counterData = new PMCounterDataImpl(counterNodeName);
            // The first value is stored before the counter enters the set.
            counterData.addToTimeValueList(startDateObject, value);
            myData.add(counterData);
        } else {
            counterData.addToTimeValueList(startDateObject, value);
        }
    }

    /**
     * Retrieves counter data object by name.
     *
     * @param counterNodeName name of object we are looking for.
     * @return null if object is not found or <code>PMCounterDataImpl</code> if found.
     */
    private PMCounterDataImpl getPMCounterData(String counterNodeName) {
        // Called only from synchronized methods, so it runs under the cell's lock.
        Iterator iter = myData.iterator();
        while (iter.hasNext()) {
            PMCounterDataImpl counterData = (PMCounterDataImpl)iter.next();
            if (counterData.getName().equals(counterNodeName)) {
                return counterData;
            }
        }
        return null;
    }
}
