package com.nokia.em.bts.coreasset.configuration;

import java.util.Comparator;

/**
 * UnitComparator orders units by ascending id.
 */
public class UnitComparator implements Comparator<Unit>
{
    private static final UnitComparator INSTANCE = new UnitComparator();

    private UnitComparator()
    {
    }

    /**
     * Returns the shared comparator.
     *
     * @return the comparator
     */
    public static UnitComparator getInstance()
    {
        return INSTANCE;
    }

    /**
     * Compares two units by id.
     *
     * @param unit1 - the first unit
     * @param unit2 - the second unit
     * @return a negative number, zero or a positive number as the id of the first unit is smaller
     *         than, equal to or greater than the id of the second one
     */
    public int compare(Unit unit1, Unit unit2)
    {
        return Integer.compare(unit1.getId(), unit2.getId());
    }
}
