/*
 * Callback contract for PM data retrieval: listeners get progress notices, parsed results or a
 * failure code from these constants.
 */
package com.nokia.em.bts.coreasset.scenario.performancemanagement;

public interface PerformanceDataListener {

	 int INVALID_MESSAGE = 0;

	 int NO_FILE_IN_BTS = 1;

	 int ABORTED = 2;

	 int FTP_ERROR = 3;

	 int XML_PARSE_ERROR = 4;

	 int UNKNOWN_ERROR = 5;

	 int TIMEOUT = 6;

	 int NO_SPACE = 7;

	 int HTTP_ERROR = 8;

	 int EMPTY_FILE = 9;

	 int UPDATE_ERROR = 10;

	
  boolean isPMDataRecieved();

	public void performanceDataUpdating();

	public void perfomanceDataInitialized();

	/**
	 * In snapshot mode, receives the number of matching PM files before simulated transfer events.
	 */
	public void performanceDataFileAmountToFetch(int fileAmount);

	public void performanceDataReceived(PMResult[] data);

	/**
	 * The builder passes only NO_FILE_IN_BTS or EMPTY_FILE here, never its internal -1.
	 */
	public void performanceDataFailed(int errorCode);

	public void performanceDataAvailable();

}
