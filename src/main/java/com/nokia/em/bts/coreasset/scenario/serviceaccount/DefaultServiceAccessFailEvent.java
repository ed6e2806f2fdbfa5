package com.nokia.em.bts.coreasset.scenario.serviceaccount;

/**
 * Carries the failure code, and the BTS's error text and hardware resource when it gave them.
 */
public class DefaultServiceAccessFailEvent implements ServiceAccessFailEvent {

	private int myErrorCode;
	private String myErrorText;
	private String myHwResource;

	/**
	 * @param errorCode the failure code
	 */
	public DefaultServiceAccessFailEvent(int errorCode) {
		this(errorCode, null, null);
	}

	/**
	 * @param errorCode the failure code
	 * @param errorText the BTS's error text
	 * @param hwResource the BTS's hardware resource
	 */
	public DefaultServiceAccessFailEvent(int errorCode, String errorText, String hwResource) {
		myErrorCode = errorCode;
		myErrorText = errorText;
		myHwResource = hwResource;
	}

	/** {@inheritDoc} */
	public int getErrorCode() {
		return myErrorCode;
	}

	/** {@inheritDoc} */
	public String getErrorText() {
		return myErrorText;
	}

	/** {@inheritDoc} */
	public String getHwResource() {
		return myHwResource;
	}
}
