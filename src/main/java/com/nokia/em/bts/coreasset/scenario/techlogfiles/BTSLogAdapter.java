/*
 * Implements every BTSLogListener callback as an empty method, so a subclass can override only the
 * zip and gunzip events it needs. No method keeps state or reads its arguments.
 */
package com.nokia.em.bts.coreasset.scenario.techlogfiles;

/**
 * Covers all eight callbacks of the listener interface. The MINOR_LOG_COVERAGE and
 * FULL_LOG_COVERAGE constants are inherited through the interface unchanged.
 */
public class BTSLogAdapter implements com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener {
	/**
	 * Needs no setup; the explicit super call only reaches Object's constructor.
	 */
	public BTSLogAdapter() {
		super();
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileGunzipFailed(String)
	 */
	public void fileGunzipFailed(String strFileName) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileGunzipStarted(String, long)
	 */
	public void fileGunzipStarted(String strFileName, long lTotalSize) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileGunzipSucceeded(String)
	 */
	public void fileGunzipSucceeded(String strFileName) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileGunzipUpdated(float)
	 */
	public void fileGunzipUpdated(float fPercent) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileZipFailed(String)
	 */
	public void fileZipFailed(String strFileName) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileZipStarted(String, long)
	 */
	public void fileZipStarted(String strFileName, long lTotalSize) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileZipSucceeded(String)
	 */
	public void fileZipSucceeded(String strFileName) {
	}

	/**
	 * @see com.nokia.em.bts.coreasset.scenario.techlogfiles.BTSLogListener#fileZipUpdated(float)
	 */
	public void fileZipUpdated(float fPercent) {
	}
}
