package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.List;

/**
 * What a CreateTroubleShootingDataScenario is started with, in one value object.
 */
public class CreateTroubleShootingDataScenarioInfo {

	private final BTSLogListener myBtsLogListener;
	private final ExtendedFileTransferListener myExtendedFileTransferListener;
	private final String myLogCoverage;
	private final String myFileName;
	private final List<String> myModules;
	private final boolean myIsZipFiles;

	/**
	 * @param btsLogListener told how unpacking and zipping the logs goes
	 * @param extendedFileTransferListener told how fetching the logs goes
	 * @param logCoverage the log coverage, e.g. BTSLogListener.FULL_LOG_COVERAGE
	 * @param fileName where the logs are written
	 * @param modules the modules whose logs are collected
	 * @param isZipFiles whether the logs are written into a zip archive
	 */
	public CreateTroubleShootingDataScenarioInfo(
		BTSLogListener btsLogListener,
		ExtendedFileTransferListener extendedFileTransferListener,
		String logCoverage,
		String fileName,
		List<String> modules,
		boolean isZipFiles) {
		myBtsLogListener = btsLogListener;
		myExtendedFileTransferListener = extendedFileTransferListener;
		myLogCoverage = logCoverage;
		myFileName = fileName;
		myModules = modules;
		myIsZipFiles = isZipFiles;
	}

	/**
	 * @return the listener told how unpacking and zipping the logs goes
	 */
	public BTSLogListener getBtsLogListener() {
		return myBtsLogListener;
	}

	/**
	 * @return the listener told how fetching the logs goes
	 */
	public ExtendedFileTransferListener getExtendedFileTransferListener() {
		return myExtendedFileTransferListener;
	}

	/**
	 * @return the log coverage
	 */
	public String getLogCoverage() {
		return myLogCoverage;
	}

	/**
	 * @return where the logs are written
	 */
	public String getFileName() {
		return myFileName;
	}

	/**
	 * @return the modules whose logs are collected
	 */
	public List<String> getModules() {
		return myModules;
	}

	/**
	 * @return whether the logs are written into a zip archive
	 */
	public boolean getIsZipFiles() {
		return myIsZipFiles;
	}
}
