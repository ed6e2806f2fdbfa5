package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Comparator;

/**
 * <b>Compares names of counters.</b>
 *
 *
 */
public class PMCounterDataNameComparator implements Comparator {

    /**
     * Compares two PMCounterData type objects. They are compared based on counter names.
     *
     * @return The value of <0 if o1 less than o2 or >0 if o1 greater than o2.
     * @exception ClassCastException if type of any of two objects is not String or PMCounterData
     */
    public int compare(Object objA, Object objB) {
        // Names are compared with the digit-aware ordering of PMResultComparator.
        PMResultComparator stringComparator = new PMResultComparator();
        Object counterA = objA;
        Object counterB = objB;

        // take counter names
        if (counterA instanceof PMCounterData) {
            counterA = ((PMCounterData)objA).getName();
        }
        if (counterB instanceof PMCounterData) {
            counterB = ((PMCounterData)objB).getName();
        }
        // A counter may be compared with a plain String because each side is converted on its own.
        // Any other type fails here with ClassCastException.
        String counterAName = (String)counterA;
        String counterBName = (String)counterB;

        // partition and compare names
        return stringComparator.compare(counterAName, counterBName);
    }
}
