package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.EventListener;

/**
 * Progress callbacks for gunzipping fetched log files and zipping the result. The scenario hands
 * this listener to its ZipperThread. The coverage constants are the strings a caller passes as the
 * scenario's log coverage.
 */
public interface BTSLogListener extends EventListener {
	/**
	 * Constant for minor log file coverage.
	 */
	public static final String MINOR_LOG_COVERAGE = "minor";

	/**
	 * Constant for full log file coverage.
	 */
	public static final String FULL_LOG_COVERAGE = "full";

	/**
	 * Indicates that the GZIP file extraction has successfully finished.
	 * @param strFileName the file name.
	 */
	public void fileGunzipSucceeded(String strFileName);

	/**
	 *  Indicates that the GZIP file extraction has failed.
	 * @param strFileName the file name.
	 */
	public void fileGunzipFailed(String strFileName);

	/**
	 * Indicates that the GZIP file extraction has started.
	 * @param strFileName the file name.
	 * @param lTotalSize Log file size.
	 */
	public void fileGunzipStarted(String strFileName, long lTotalSize);

	/**
	 * Indicates that a percentage of the file extraction process has been completed.
	 * @param fPercent Percentage value.
	 */
	public void fileGunzipUpdated(float fPercent);

	/**
	 * Indicates that the ZIP file creation has successfully finished.
	 */
	public void fileZipSucceeded(String strFileName);

	/**
	 * Indicates that the ZIP file creation has failed.
	 */
	public void fileZipFailed(String strFileName);

	/**
	 * Indicates that the ZIP file creation has started.
	 */
	public void fileZipStarted(String strFileName, long lTotalSize);

	/**
	 * Indicates the progress for each file which is compressed.
	 */
	public void fileZipUpdated(float fPercent);
}
