/*
 * Runs the service account password change scenario against a users.properties file and checks the
 * event it reports. A correct old password yields a success event and the new password stored in
 * the file; a wrong one yields a fail event carrying the BTS error code and a text. The callback
 * queues success and fail events and ignores start events, so the first await returns the final
 * result.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nokia.em.bts.StandInTestCase;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class ServiceAccessChangePasswordTest extends StandInTestCase {

    private final BlockingQueue<Object> myOutcomes = new LinkedBlockingQueue<>();

    private final ServiceAccessCallBack myCallBack = new ServiceAccessCallBack() {
        public void onSuccess(ServiceAccessSuccessEvent event) {
            myOutcomes.add(event);
        }

        public void onStart(ServiceAccessStartEvent event) {
        }

        public void onFail(ServiceAccessFailEvent event) {
            myOutcomes.add(event);
        }
    };

    /**
     * Builds credentials for the user service whose confirmation always equals the new password,
     * so these tests never send a mismatched confirmation.
     */
    private static ServiceAccessPasswordCredentials credentials(String oldPassword, String newPassword) {
        return new ServiceAccessPasswordCredentials() {
            public String getUserName() {
                return "service";
            }

            public String getOldPassword() {
                return oldPassword;
            }

            public String getNewPassword() {
                return newPassword;
            }

            public String getNewPasswordConfirmation() {
                return newPassword;
            }
        };
    }

    @Test
    public void changesThePassword() throws Exception {
        // write returns the file, which is read back after the run to see what was stored.
        File users = write("users.properties", "service=old\n");

        new ServiceAccessChangePasswordScenario(myConnection, myCallBack, credentials("old", "n3w")).execute();

        assertTrue(await(myOutcomes) instanceof ServiceAccessSuccessEvent);
        // Loading with Properties reads the same key=value form that was written above.
        Properties stored = new Properties();
        try (Reader in = new FileReader(users)) {
            stored.load(in);
        }
        assertEquals("n3w", stored.getProperty("service"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheBtsCode() throws Exception {
        write("users.properties", "service=old\n");

        // The old password given differs from the stored one, so the change must be refused.
        new ServiceAccessChangePasswordScenario(myConnection, myCallBack, credentials("guess", "n3w")).execute();

        ServiceAccessFailEvent event = (ServiceAccessFailEvent) await(myOutcomes);
        // 75 is the code expected for a wrong old password; the text only has to be present.
        assertEquals(75, event.getErrorCode());
        assertNotNull(event.getErrorText());
    }
}
