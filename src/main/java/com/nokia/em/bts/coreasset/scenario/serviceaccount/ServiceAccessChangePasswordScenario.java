/*
 * Changes a service account password on the BTS. On a background CoreAssetThread it takes a
 * sequence number and sends a ModifyUserRequest with the user name, old password and new password.
 * It then waits up to 60000 ms for the reply and maps the result onto ServiceAccessCallBack.
 * onStart fires before the send, then exactly one of onSuccess or onFail. There is no running
 * guard, so each execute starts an independent worker with its own sequence number.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

import com.nokia.em.bts.coreasset.scenario.Scenario;
import com.nokia.em.bts.rp.master.connection.BTSConnection;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.message.ModifyUserRequest;
import com.nokia.em.bts.rp.master.message.ModifyUserResponse;
import com.nokia.em.bts.rp.master.message.Timeout;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

public class ServiceAccessChangePasswordScenario implements Scenario {

	private BTSConnection myBTSConnection;

	private String myUsername;

	private String myOldPassword;

	private String myNewPassword;

	private ServiceAccessCallBack mySendRequestCallBack;

	public ServiceAccessChangePasswordScenario(BTSConnection btsConnection,
			ServiceAccessCallBack sendRequestCallBack, ServiceAccessPasswordCredentials changePasswordDetails) {
		// Nulls are rejected before anything is read. The credentials are read once here, so later
		// values from their getters are not used.
		handleNullValues(btsConnection, sendRequestCallBack, changePasswordDetails);
		myBTSConnection = btsConnection;
		mySendRequestCallBack = sendRequestCallBack;
		myUsername = changePasswordDetails.getUserName();
		myOldPassword = changePasswordDetails.getOldPassword();
		myNewPassword = changePasswordDetails.getNewPassword();
	}

	@Override
	public void execute() {
		CoreAssetThread executor = new CoreAssetThread() {
			@Override
			protected Object construct() throws Exception {
				// runScenario's boolean becomes the worker's result, and nothing in this class
				// reads it.
				return runScenario();
			}
		};
		executor.start();
	}

	@Override
	public boolean abort() {
		// Always refuses, and a started worker runs to the end.
		return false;
	}

	protected boolean runScenario() {
		int sequenceNo = myBTSConnection.createScenario();
		sendModificationRequest(sequenceNo);
		return handleBTSResponse(sequenceNo);
	}

	private void handleNullValues(BTSConnection btsConnection, ServiceAccessCallBack sendRequestCallback,
			ServiceAccessPasswordCredentials changePasswordDetails) {
		if (btsConnection == null || sendRequestCallback == null || changePasswordDetails == null) {
			throw new IllegalArgumentException();
		}
	}

	private void sendModificationRequest(int sequenceNo) {
		ModifyUserRequest modifyUserRequest = new ModifyUserRequest(sequenceNo, myUsername, myOldPassword,
				myNewPassword);
		mySendRequestCallBack.onStart(new DefaultServiceAccessStartEvent());
		myBTSConnection.sendToBTS(modifyUserRequest);
	}

	private boolean handleBTSResponse(int sequenceNo) {
		BTSMessage btsMessage = myBTSConnection.receiveFromBTS(sequenceNo, 60000);
		// The sequence number is freed right after the wait, before any callback, whatever
		// arrived.
		myBTSConnection.deleteScenario(sequenceNo);

		if (btsMessage instanceof ModifyUserResponse) {
			return handleModifyUserResponse((ModifyUserResponse) btsMessage);
		} else if (btsMessage instanceof Timeout) {
			mySendRequestCallBack.onFail(new DefaultServiceAccessFailEvent(68));
		} else {
			// Null or any other message type is reported as 28.
			mySendRequestCallBack.onFail(new DefaultServiceAccessFailEvent(28));
		}
		return false;
	}

	private boolean handleModifyUserResponse(ModifyUserResponse modifyUserResponse) {
		// Only success code 34 counts as success.
		if (modifyUserResponse.getSuccessCode() == 34) {
			mySendRequestCallBack.onSuccess(new DefaultServiceAccessSuccessEvent());
			return true;
		}

		// Codes 75, 76 and 138 are passed on with the reply's error text and hardware resource.
		// Any other code, for example 99, becomes a plain 28 failure.
		if (isValidResponseCode(modifyUserResponse.getSuccessCode())) {
			mySendRequestCallBack.onFail(new DefaultServiceAccessFailEvent(modifyUserResponse.getSuccessCode(),
					modifyUserResponse.getErrorText(), modifyUserResponse.getHwResource()));
		} else {
			mySendRequestCallBack.onFail(new DefaultServiceAccessFailEvent(28));
		}
		return false;
	}

	private boolean isValidResponseCode(int responseCode) {
		if (responseCode == 75 || responseCode == 76 || responseCode == 138) {
			return true;
		}
		return false;
	}

}
