/*
 * Drives the get and update backhaul-parameter scenarios against BtsStandIn. Each callback puts
 * either a bean or a failure text into one queue, and the tests read that queue in turn.
 */
package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.StandInTestCase;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class ACNonOpBackhaulParamsTest extends StandInTestCase {

    /**
     * Failures go in as text such as "get failed" plus the reason, so a failure breaks the bean
     * cast or the equality check while still showing the reason.
     */
    private final BlockingQueue<Object> myOutcomes = new LinkedBlockingQueue<>();

    private final ACNonOpBackhaulParamsScenarioListener myListener = new ACNonOpBackhaulParamsScenarioListener() {
        public void acNonOpBackhaulParamsGetSuccessful(ACNonOpBackhaulParamsBean bean) {
            myOutcomes.add(bean);
        }

        public void acNonOpBackhaulParamsGetFailed(int reason) {
            myOutcomes.add("get failed " + reason);
        }

        public void acNonOpBackhaulParamsUpdateSuccessful(ACNonOpBackhaulParamsBean bean) {
            myOutcomes.add(bean);
        }

        public void acNonOpBackhaulParamsUpdateFailed(int reason) {
            myOutcomes.add("update failed " + reason);
        }
    };

    @Test
    public void readsTheParametersOfTheBts() throws Exception {
        write("backhaul.xml", "<backhaul><_cmpServerPort>8443</_cmpServerPort>"
                + "<_primaryiOMSFQDN>ioms.example</_primaryiOMSFQDN></backhaul>");

        new GetACNonOpBackhaulParamsScenario(myConnection, myListener, true).execute();

        ACNonOpBackhaulParamsBean bean = (ACNonOpBackhaulParamsBean) await(myOutcomes);
        assertEquals("8443", bean.getCmpServerPort());
        assertEquals("ioms.example", bean.getPrimaryiOMSFQDN());
        // A parameter that backhaul.xml does not hold comes back as an empty string, not null.
        assertEquals("", bean.getCaSubjectName());
    }

    @Test
    public void updatedParametersAreReadBack() throws Exception {
        Map<ACNonOpBackhaulParamsEnum, String> parameters = new EnumMap<>(ACNonOpBackhaulParamsEnum.class);
        parameters.put(ACNonOpBackhaulParamsEnum.CMP_DIRECTORY, "/pkix");
        parameters.put(ACNonOpBackhaulParamsEnum.SECONDARY_SRVSEGW_IP_ADDRESS, "10.1.2.3");
        ACNonOpBackhaulParamsBean bean = new ACNonOpBackhaulParamsBean(parameters);

        new ACNonOpBackhaulParamsUpdateScenario(myConnection, myListener, bean).execute();
        // The update success callback gives a bean equal to the one sent. The get that follows
        // returns an equal bean too, which shows the BTS side kept the values between scenarios.
        assertEquals(bean, await(myOutcomes));

        new GetACNonOpBackhaulParamsScenario(myConnection, myListener, false).execute();
        assertEquals(bean, await(myOutcomes));
    }
}
