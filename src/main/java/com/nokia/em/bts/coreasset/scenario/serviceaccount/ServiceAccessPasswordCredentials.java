/*
 * Supplies the user name and the old and new passwords that ServiceAccessChangePasswordScenario
 * reads when it is constructed.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

public interface ServiceAccessPasswordCredentials {

	public String getUserName();

	public String getOldPassword();

	public String getNewPassword();

	public String getNewPasswordConfirmation();

}
