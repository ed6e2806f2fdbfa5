package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.io.File;
import java.util.Collection;

/**
 * Definitions of methods called when there are state changes concerning downloading performance data.
 *
 */
public interface PMDataListener extends PerformanceDataListener {

	/**
	 * Called to return new PMResult after new data is received and parsed.
	 * @param pmResult Performance data.
	 */
	public void performanceDataReceived(Collection<PMResultImpl> pmResult);

	/**
	 * Called to set latest base file.
	 * @param file latest base file.
	 */
	public void setLatestCounterFile(File file);

	/**
	 * Set total amount that will be fetched.
	 * @param amount data amount that will be fetched.
	 */
	public void setFileCount(int amount);
}
