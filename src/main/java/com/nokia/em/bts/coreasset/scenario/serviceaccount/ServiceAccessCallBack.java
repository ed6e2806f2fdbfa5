/*
 * ServiceAccessChangePasswordScenario calls onStart before sending, then exactly one of onSuccess
 * or onFail.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

public interface ServiceAccessCallBack {

	public void onSuccess(ServiceAccessSuccessEvent event);

	public void onStart(ServiceAccessStartEvent event);

	public void onFail(ServiceAccessFailEvent event);
}
