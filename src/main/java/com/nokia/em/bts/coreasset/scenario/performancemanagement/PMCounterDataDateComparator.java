package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders counters by their first time entry, or Date values directly, in ascending order.
 */
public class PMCounterDataDateComparator implements Comparator {

    /**
     * Compares two PMCounterData or Date type objects. They are compared based on the start dates in ascending order.
     *
     * @return The value of <0 if o1 less than o2 or >0 if o1 greater than o2.
     * @exception ClassCastException if type of any of two objects is not Date or PMCounterData
     */
    public int compare(Object object1, Object object2) {
        Object o1 = object1;
        Object o2 = object2;
        if (o1 instanceof PMCounterData && o2 instanceof PMCounterData) {
            // retrieve the first date in each object's date list
            o1 = ((PMCounterData)o1).getTime(0);
            o2 = ((PMCounterData)o2).getTime(0);
        }
        // A PMCounterData paired with a Date reaches this check unconverted and throws
        // ClassCastException.
        if (o1 instanceof Date && o2 instanceof Date) {
            // WARN this comparator is inconsistent with equals if inserted into a sorted set!
            return ((Date)o1).compareTo((Date)o2);
        } else {
            throw new ClassCastException();
        }
    }

}
