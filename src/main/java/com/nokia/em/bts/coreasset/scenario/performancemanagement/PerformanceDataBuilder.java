package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.scenario.performancemanagement.parser.PMFileParserListener;
import com.nokia.em.bts.coreasset.scenario.performancemanagement.parser.PMFileStAXParser;
import com.nokia.em.bts.rp.master.filetransfer.FileTransferListener;
import com.nokia.em.bts.rp.master.tool.Tools;
import com.nokia.em.poseidon.util.file.PFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Constructs data from PM files provided and constructs the whole PM data from
 * the PM files.
 */
public class PerformanceDataBuilder implements PMFileParserListener {

	/**
	 * Keys in myFilesData follow this pattern, date plus time as 14 digits. Being fixed-width,
	 * their string order in the sorted map is also their time order.
	 */
	private final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	private String myTechType = "Unknown";

	private static final String SNAPSHOT_TASK = "PM";

	private Logger myLogger = Logger.getLogger(this.getClass());

	private SortedMap<String, File> myFilesData;

	private boolean myStoreOldResults;

	/**
	 * Static, so setTimeZone changes the DST lookup for every builder on its next parse.
	 */
	private static TimeZone myTimeZone = TimeZone.getDefault();

	private Map<String, String> myGroupMap;
	private Map<String, PMResultImpl> myPMResults;
	private static final int NO_COUNTER_ERROR = -1;

	protected PerformanceDataBuilder(String techType,
			SortedMap filesData, boolean storeOldResults, Map groupMap) {
		this(techType,filesData, storeOldResults, groupMap, null, null);
	}
	/**
	 * Construct the builder with the <code>filesData</code> as the source.
	 * 
	 * @param filesData
	 *            sorted map of PM files containing the PM data.
	 * @param storeOldResults
	 *            whether to keep the old results in the system on
	 *            new result processing.
	 * @param groupMap
	 *            mapping from name to group name, e.g.
	 *            pmLinkSuccessRatio=LinkProblems
	 */
	protected PerformanceDataBuilder(String techType,
			SortedMap filesData, boolean storeOldResults, Map groupMap,
			FileTransferListener ftpListener, PerformanceDataListener perfListener) {
		this.myTechType = techType;
		this.myStoreOldResults = storeOldResults;
		this.myGroupMap = groupMap;

        if (myGroupMap == null)
            myGroupMap = new HashMap<String, String>();

        this.myPMResults = new HashMap<String, PMResultImpl>();
    
        if (CoreAsset.isSnapshotOpening()) {
	      openSnapshot(ftpListener, perfListener);
		} else {
		  // myFilesData must be set before the pruning and parsing below, which both iterate it.
		  this.myFilesData = filesData;
		} 
		// Pruning runs first so files older than the cutoff are deleted and never parsed.
		checkOlderFilesForRemoval();
		parseData();
		checkCounterErrorWhenInSnapshotMode(perfListener);
	}

    /**
     * Set the Time Zone used to determine the daylight saving offset
     * when parsing the PM data.
     * @param p_timeZone time zone to be used.
     */
    public static void setTimeZone(TimeZone p_timeZone) {
        myTimeZone = p_timeZone;
    }
    
    
    /**
     * Return the most recent raw PM counter file.
     */
    public File getLatestCounterFile() {
        // The last key is the newest because keys sort chronologically. An empty map makes lastKey
        // throw NoSuchElementException.
        return myFilesData.get(myFilesData.lastKey());
    }
    
    /**
     * Processes a new PM result and updates the data.
     */
    protected void processNewResult(String timeDate, File file) {
        // A timeDate already present replaces its earlier file.
        myFilesData.put(timeDate, file);
        
        checkOlderFilesForRemoval();
        parseData();
    }

	protected PMResult[] getResults() {
		return this.myPMResults.values().toArray(new PMResult[0]);
	}

	protected Collection<PMResultImpl> getPMResults() {
		return Collections.unmodifiableCollection(this.myPMResults.values());
	}

	/**
	 * Checks whether the data contains no valid counters or whether all
	 * cells are TRS (FTM) only. If so returns proper error code.
	 * 
	 * @return ErrorCode if counter read error occurred, -1 if no errors.
	 */
	protected int hasCounterError() {
		boolean hasCounter = false;
		boolean isAllTRSCounters = true;
		boolean hasCellName = false;
		Collection<PMResultImpl> data = getPMResults();
		if (data != null) {
		  for (PMResult element : data) {
		    // Once hasCounter is true, hasValidCounter returns false, so the flag is never reset.
		    if (hasValidCounter(hasCounter, element))
				hasCounter = true;
			for (String cellName : element.getCellNames()) {
			  hasCellName = true;
			  // A cell name containing "FTM" counts as TRS. The first other name ends both loops.
			  if (cellName.indexOf("FTM") < 0) {
				isAllTRSCounters = false;
				break;
			    }// trs object
			}
			if (!isAllTRSCounters) {
				break;
			}
		  }
		}
		// The all-TRS check wins over the empty check. With no cell names at all, the result falls
		// through to EMPTY_FILE.
		if (isAllTRSCounters && hasCellName) {
			return PerformanceDataListener.NO_FILE_IN_BTS;
		} else if (!hasCounter) {
			return PerformanceDataListener.EMPTY_FILE;
		}
		return NO_COUNTER_ERROR;
	}

	private boolean hasValidCounter(boolean hasCounter, PMResult element) {
		boolean result = false;
		if (!hasCounter) {
		  if (element.getCellNames().length > 0) {
			// data only in the unknown group while a group map is given
			// does not count as a valid counter.
		    if (!(myGroupMap.isEmpty())
		       && element.getGroupMappingName().equals("Coreasset_Unknown")) { 	
			  result = false;
		    } else {
		      result = true;
			} 
		   }
		  } else {
			result = false;
		  }
		return result;
	}

	/**
	 * Removes PM files that are more than one day older than the newest
	 * file, unless old results are stored.
	 */
	private void checkOlderFilesForRemoval() {
		if (this.myStoreOldResults) {
			return;
		}

		// Cutoff is the newest key minus one day plus one minute. If the newest is 12:00, a file
		// from 12:00 the day before is removed and one from 12:01 is kept.
		Calendar oneDayOldCalendar = getOneDayOldCalendar();
		this.myLogger.debug("One day old reference date is "
				+ new Date(oneDayOldCalendar.getTimeInMillis()));

		// Keys are collected first and removed afterwards, because removing from the map while
		// iterating its key set would break the iterator.
		Iterator<String> keys = this.myFilesData.keySet().iterator();
		List<String> toBeRemoved = new ArrayList<String>();
		String key;
		while (keys.hasNext()) {
			key = keys.next();
			if (this.getParsedTimeDate(key).before(oneDayOldCalendar)) {
				toBeRemoved.add(key);
			}
		}

		for (String removeKey : toBeRemoved) {
			this.myLogger.debug("Removed PM entry with date "
					+ removeKey);
			// if this file is removed remove the file object as well.
			if (!this.myFilesData.get(removeKey).delete()) {
				this.myFilesData.get(removeKey).deleteOnExit();
			}

			this.myFilesData.remove(removeKey);
		}
	}

	/**
	 * Takes the newest calendar in the file list (or the current time) and
	 * moves it one day back.
	 * 
	 * @return One day older calendar.
	 */
	private Calendar getOneDayOldCalendar() {
		Calendar calendar = null;
		Iterator<String> keys = this.myFilesData.keySet().iterator();
		String key;
		while (keys.hasNext()) {
			key = keys.next();

			// Unparseable keys count as the current time here, while getNewestCalendar skips them.
			Calendar c = getParsedTimeDate(key);
			if (calendar == null) {
				calendar = c;
			} else if (calendar.before(c)) {
				calendar = c;
			}
		}

		// An empty map falls back to the current time.
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}

		calendar.add(Calendar.DATE, -1);
		// adds time tolerance of 1 minute
		calendar.add(Calendar.MINUTE, 1);
		return calendar;
	}

	/**
	 * Checks what calendar is the newest.
	 * 
	 * @return Calendar of the newest calendar in file list.
	 */
	private Calendar getNewestCalendar() {
		Calendar calendar = null;
		Iterator<String> keyIter = this.myFilesData.keySet().iterator();
		String key;
		while (keyIter.hasNext()) {
			key = keyIter.next();

			Calendar c = Calendar.getInstance();
			try {
				c.setTime(this.FILE_DATE_FORMAT.parse(key));
			} catch (ParseException e1) {
				myLogger
						.error("Error in the PM file, continuing to next file. ",
								e1);
				continue;
			}
			if (calendar == null) {
				calendar = c;
			} else if (calendar.before(c)) {
				calendar = c;
			}
		}

		// Null when the map is empty or no key parses.
		return calendar;
	}

	/**
	 * Gets pm files from snapshot and puts them for parsing.
	 * 
	 * @param ftpListener
	 * @param perfListener
	 */
	private void openSnapshot(FileTransferListener ftpListener,
			PerformanceDataListener perfListener) {
		File pmFolder = new File(CoreAsset.getSnapshotOpenLocation()
				.getFile()
				+ CoreAsset.FILE_SEPARATOR
				+ SNAPSHOT_TASK + CoreAsset.FILE_SEPARATOR);
		String[] pmFiles = pmFolder.list();
		if (pmFiles == null) {
			myFilesData = new TreeMap();
			return;
		}
		List fileNameArray = new ArrayList();
		List fileDateTimeArray = new ArrayList();
		String date;
		String time;
		String techType;
		for (int i = 0; i < pmFiles.length; i++) {
			// Only names with at least six dot-separated parts are used. Part 2 is the date, part
			// 3 the time, and part 4 must equal myTechType exactly.
			String[] parts = pmFiles[i].split("\\.");
			if (parts.length > 5) {
				date = parts[2];
				time = parts[3];
				techType = parts[4];
				if (techType.equals(myTechType)) {
					fileNameArray.add(pmFolder.getAbsolutePath()
							+ CoreAsset.FILE_SEPARATOR
							+ pmFiles[i]);
					// Date and time joined form the map key, parsed later with FILE_DATE_FORMAT.
					fileDateTimeArray.add(date + time);
				} // if
			}
		}

		// Index i here matches index i in fileDateTimeArray.
		File[] xmlFiles = new File[fileNameArray.size()];
		String fileName;
		for (int i = 0; i < fileNameArray.size(); i++) {
			fileName = (String) fileNameArray.get(i);
			if (fileName.endsWith(".gz")) {
				xmlFiles[i] = Tools.gunZip(new File(fileName));
			} else if (fileName.endsWith(".xz")) {
				xmlFiles[i] = Tools.xunZip(new File(fileName));
			} else {
				xmlFiles[i] = new File(fileName);
			}
		}

		SortedMap map = new TreeMap();
		for (int i = 0; i < xmlFiles.length; i++) {
			if (xmlFiles[i] != null) {
				// Two files with the same date and time keep only the later one.
				map.put(fileDateTimeArray.get(i), xmlFiles[i]);
			}
		}

		if (!map.isEmpty()) {
			int size = map.size();
			perfListener.performanceDataFileAmountToFetch(size);
			ftpListener.fileSetTransferStarted();

			// One started/succeeded event pair per file is reported to the listener, with 40 ms of
			// sleep per file. An interrupt is only logged and the loop continues.
			for (int i = 0; i < size; i++) {
				try {
					Thread.sleep(20);
					ftpListener
							.fileTransferStarted("pmFakeFile" + i, 1000);
					Thread.sleep(20);
					ftpListener
							.fileTransferSucceeded("pmFakeFile" + i);
				} catch (InterruptedException e) {
					myLogger.warn(e);
				}
			}
			ftpListener.fileSetTransferCompleted(null);
		}

		// Assigned even when empty, so later calls see an empty map instead of null.
		myFilesData = map;
		return;

	}

	/**
	 * @param perfListener
	 */
	private void checkCounterErrorWhenInSnapshotMode(
			PerformanceDataListener perfListener) {
		// The error is reported here only in snapshot mode; otherwise hasCounterError is left to
		// the caller.
		if (CoreAsset.isSnapshotOpening()) {
			int counterError = this.hasCounterError();
			if (counterError != NO_COUNTER_ERROR) {
				perfListener.performanceDataFailed(counterError);
			}
		}
	}

	/**
	 * Makes a date time object from the timedate string in the PM result name.
	 * 
	 * @param timeDate
	 *            date and time string.
	 * @return Parsed calendar or current date if failing.
	 */
	private Calendar getParsedTimeDate(String timeDate) {
		Calendar dateTime = Calendar.getInstance();
		try {
			dateTime.setTime(this.FILE_DATE_FORMAT.parse(timeDate));
			dateTime.setLenient(true);
		} catch (ParseException pE) {
			this.myLogger.error("Cannot parse Calendar from filename "
					+ timeDate + ". Will use current time.");
		}

		return dateTime;
	}

	/**
	 * Parse the inputted files and construct the PM data again.
	 */
	private void parseData() {
		int timeZoneDSTMillis = 0;
		Calendar dateLowerLimit = null;
		Calendar dateUpperLimit = null;
		int success = 0;
		int ignored = 0;
		try {

			if (!this.myFilesData.isEmpty()) {
				Calendar dstCalendar = getParsedTimeDate(
						this.myFilesData.lastKey());
				dstCalendar.setTimeZone(myTimeZone);
				// The DST offset comes from the newest key in myTimeZone and is only logged.
				timeZoneDSTMillis = dstCalendar.get(Calendar.DST_OFFSET);
				// calculate newest calendar to keep newest data in case of
				// 2-3 hours intervals
				this.myLogger.debug("DST offset now "
						+ timeZoneDSTMillis);
				dateUpperLimit = getNewestCalendar();
				this.myLogger.debug("Newest date with DST is "
						+ new Date(dateUpperLimit
								.getTimeInMillis()));

				// Parsing window is newest minus one day plus 15 minutes, up to newest. With the
				// newest at 12:00, files from 12:15 the day before to 12:00 are parsed. Files from
				// 12:01 to 12:14 survive pruning but are skipped.
				dateLowerLimit = (Calendar) dateUpperLimit.clone();
				dateLowerLimit.add(Calendar.DATE, -1);
				dateLowerLimit.add(Calendar.MINUTE, 15);

			}

			// Results are rebuilt on every call. Group names repeated in the map share one result,
			// and Coreasset_Unknown is always added.
			this.myPMResults.clear();
			String groupName;
			for (Iterator resultIter = this.myGroupMap.values()
					.iterator(); resultIter.hasNext();) {
				groupName = (String) resultIter.next();
				this.myPMResults.put(groupName,
						new PMResultImpl(groupName));
			}
			this.myPMResults.put("Coreasset_Unknown",
					new PMResultImpl("Coreasset_Unknown"));

			Iterator<String> keyIter = this.myFilesData.keySet()
					.iterator();
			Date dateObject;
			Calendar c;
			String curKey;
			while (keyIter.hasNext()) {
				curKey = keyIter.next();

				c = Calendar.getInstance();
				try {
					c.setTime(this.FILE_DATE_FORMAT.parse(curKey));
				} catch (ParseException e1) {
					myLogger
							.error("Error in the PM file, continuing to next file. ",
									e1);
					continue;

				}

				dateObject = c.getTime();

				/* Check if file should be added to data source */

				if ((c.before(dateLowerLimit) || c
						.after(dateUpperLimit)) &&
						!this.myStoreOldResults) {
					this.myLogger
							.trace("Stopped processing PM file, "
									+ "date of PM file ("
									+ dateObject
									+ ") is over 24h than it should.");

					ignored++;

					continue;
				}
				this.myLogger.trace("Processing PM file, date ("
						+ dateObject + ") is ok.");
				success++;

				// The parser calls counterData on this builder, which fills myPMResults.
				PMFileStAXParser parser = new PMFileStAXParser(
						this);

				try {
					// A failed parse only logs. Counters already added from that file stay in the
					// results.
					parser.parse(this.myFilesData.get(curKey));
				} catch (Exception e) {
					// ignore error, parsing quits to next result

					this.myLogger.error("Error while parsing PM File data. ", e);

				}
			}
			// Unknown group is kept only if some counter landed in it.
			if (this.myPMResults.get("Coreasset_Unknown").getCellNames().length == 0) {
				this.myPMResults.remove("Coreasset_Unknown");
			}

		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			this.myLogger.error("Cannot parse data, ", e);
		}
		this.myLogger.debug("Successfully parsed " + success
				+ " PM datas, ignored " + ignored);
	}

	public void counterData(Date startDateObject, String btsName,
			String cellName, String counterName, String counterValue) {
		Number value;
		try {
			// Long is tried first so integers stay exact; "1.5" becomes a Double. Any other text
			// drops the counter.
			value = Long.valueOf(counterValue);
		} catch (NumberFormatException ex) {
			try {
				value = Double.valueOf(counterValue);
			} catch (NumberFormatException numEx) {
				this.myLogger.error("Cannot parse data [" + counterValue
						+ "] to a long or double value, "
						+ "continuing to next counter. ", numEx);
				return;
			}
		}

		// Counters absent from the group map go to Coreasset_Unknown.
		String groupMapName = myGroupMap.get(counterName);
		PMResultImpl resultsImpl = (groupMapName != null) ? 
			myPMResults.get(groupMapName)
				: myPMResults.get("Coreasset_Unknown");
	    // Each counter overwrites the BTS name, so the last one wins.
	    resultsImpl.setMyBTSName(btsName);
		resultsImpl.addData(cellName, counterName, startDateObject,
		  value);
	}

	public boolean savePMFiles(File targetFile) {
		File tempDir = PFileUtils.createTempDir("PMtemp");
		File pmFile;
		List<File> fileList = new ArrayList<File>();
		Iterator<Map.Entry<String, File>> i = myFilesData.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry<String, File> entry = i.next();
			pmFile = entry.getValue();
			File newfile = new File(tempDir.getAbsolutePath()
					+ CoreAsset.FILE_SEPARATOR + pmFile.getName());
			try {
				PFileUtils.copyFile(newfile, pmFile);
				fileList.add(newfile);
			} catch (IOException e1) {
				myLogger.error("Can not open PM file : " + pmFile + " and "
						+ newfile);
				// Stops at the first copy failure; copies made so far are not deleted.
				return false;
			}

		}
		try {
			PFileUtils.zip(targetFile, fileList);

		} catch (IOException e) {
			myLogger.error("Can not finish ZIP operation:", e);
			return false;
		}
		// Only the temporary copies are deleted; files in myFilesData are untouched.
		Iterator<File> deleteIterator = fileList.iterator();
		while (deleteIterator.hasNext()) {
			PFileUtils.delete(deleteIterator.next());
		}
		return true;
	}

	protected void clearMyFilesData() {
		myFilesData.clear();
	}
	
	public int getFileCount() {
		return myFilesData.size();
	}

}
