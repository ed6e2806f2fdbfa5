package com.nokia.em.bts.coreasset.scenario.serviceaccount;

/**
 * Passed to onFail when a service account change fails.
 */
public interface ServiceAccessFailEvent {

	/**
	 * @return the failure code
	 */
	public int getErrorCode();

	/**
	 * @return the BTS's error text, null when it gave none
	 */
	public String getErrorText();

	/**
	 * @return the BTS's hardware resource, null when it gave none
	 */
	public String getHwResource();
}
