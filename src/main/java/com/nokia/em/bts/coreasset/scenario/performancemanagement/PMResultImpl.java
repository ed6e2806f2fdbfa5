package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * <b>Contains counter data for performance measurements.</b>
 *
 *
 */
public class PMResultImpl implements PMResult {

    //==============================
    // Members
    //==============================
    private Map myPMDataCells;
    /**
     * This comparator sorts String names in getCounterNames and PMCounterData in
     * getCounters(String, Date). Any replacement set through setCounterNameComparator must accept
     * both types.
     */
    private Comparator myCounterNameComparator;
    private Comparator myCounterDateComparator;
    private final String myGroupMappingName;

    //==============================
    // Methods
    //==============================
    /**
     * Creates an empty result for the given group mapping name.
     *
     * @param groupMappingName Name of the group these results belong to.
     */
    public PMResultImpl(String groupMappingName) {
        myGroupMappingName = groupMappingName;
        myPMDataCells = new HashMap();
        myCounterNameComparator = new PMCounterDataNameComparator();
        myCounterDateComparator = new PMCounterDataDateComparator();
    }

    /**
     * Called to add new counter data.
     *
     * @param cellId Identifier of the cell to which the counter will belong to.
     * @param data Counter data.
     */
    protected void addData(String cellId, PMCounterData data) {
        // Cells are created lazily on first add. Only PMDataCell methods synchronize, and this map
        // is read and written without locking.
        if (!myPMDataCells.containsKey(cellId)) {
            myPMDataCells.put(cellId, new PMDataCell());
        }
        PMDataCell dataCell = (PMDataCell)myPMDataCells.get(cellId);
        dataCell.addCounterData(data);
    }

    /**
     * Called to add new counter data.
     *
     * @param cellId Identifier of the cell to which the counter will belong to.
     * @param counterNodeName Name of the counter.
     * @param startDateObject Start date of the counter's period.
     * @param value Value of the counter.
     */
    public void addData(String cellId, String counterNodeName, Date startDateObject, Number value) {
        if (!myPMDataCells.containsKey(cellId)) {
            myPMDataCells.put(cellId, new PMDataCell());
        }
        PMDataCell dataCell = (PMDataCell)myPMDataCells.get(cellId);
        dataCell.addCounterData(counterNodeName, startDateObject, value);
    }

    /**
     * Static and shared by every PMResultImpl instance. The value starts empty.
     */
    private static String myBTSName = "";
    
    public static String getMyBTSName() {
    	return myBTSName;
    }
    
	public static void setMyBTSName(String myBTSName) {
		PMResultImpl.myBTSName = myBTSName;
	}

    /**
     * {@inheritDoc}
     */
    public String[] getCellNames() {
        // Cell names that differ only in case compare equal here, and only one of them is kept.
        SortedSet cellSet = new TreeSet(new PMResultComparator());
        cellSet.addAll(myPMDataCells.keySet());

        return (String[])cellSet.toArray(new String[0]);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getCounterNames(String cellName) {
        if (cellName == null) {
            return new String[0];
        }

        PMDataCell dataCell = (PMDataCell)myPMDataCells.get(cellName);
        if (dataCell == null) {
            return new String[0];
        }

        // Names that the comparator treats as equal collapse into one entry.
        SortedSet counterNamesSet = new TreeSet(myCounterNameComparator);
        counterNamesSet.addAll(dataCell.getCounterNames());

        return (String[])counterNamesSet.toArray(new String[0]);
    }

    /**
     * {@inheritDoc}
     */
    public Date[] getTimes(String cellName) {
        if (cellName == null) {
            return new Date[0];
        }

        PMDataCell dataCell = (PMDataCell)myPMDataCells.get(cellName);
        if (dataCell == null) {
            return new Date[0];
        }

        // The set is sorted again with the same comparator, giving ascending times.
        SortedSet counterTimesSet = new TreeSet(myCounterDateComparator);
        counterTimesSet.addAll(dataCell.getCounterTimes());

        return (Date[])counterTimesSet.toArray(new Date[0]);
    }

    /**
     * {@inheritDoc}
     */
    public PMCounterData getCounters(String cellName, String counterName) {
        if (cellName == null || counterName == null) {
            // Never returns null. An unknown cell or counter gives a new empty counter with that
            // name, possibly null, which is not stored.
            return new PMCounterDataImpl(counterName);
        }

        PMDataCell dataCell = (PMDataCell)myPMDataCells.get(cellName);
        if (dataCell == null) {
            return new PMCounterDataImpl(counterName);
        }

        return dataCell.getCounterData(counterName);
    }

    /**
     * {@inheritDoc}
     */
    public PMCounterData[] getCounters(String cellName, Date timeDate) {
        if (cellName == null || timeDate == null) {
            // A null argument or an unknown cell gives an empty array, never null.
            return new PMCounterData[0];
        }

        PMDataCell dataCell = (PMDataCell)myPMDataCells.get(cellName);
        if (dataCell == null) {
            return new PMCounterData[0];
        }

        // Counters whose names compare equal keep only one entry in the result.
        SortedSet counterDataSet = new TreeSet(myCounterNameComparator);
        counterDataSet.addAll(dataCell.getCounterData(timeDate));

        return (PMCounterData[])counterDataSet.toArray(new PMCounterData[0]);
    }

    /**
     * {@inheritDoc}
     */
    public String getGroupMappingName() {
        return myGroupMappingName;
    }

    /**
     * {@inheritDoc}
     */
    public void setCounterNameComparator(Comparator comparator) {
        myCounterNameComparator = comparator;
    }
}
