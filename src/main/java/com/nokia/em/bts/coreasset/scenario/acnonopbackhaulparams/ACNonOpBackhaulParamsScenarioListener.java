package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

/**
 * Callback methods for Autocon Non Operator-Owned Backhaul Parameters scenarios.
 */
public interface ACNonOpBackhaulParamsScenarioListener {

    /**
     * The method called when Non Operator-Owned Backhaul Parameters retrieved from the target BTS.
     *
     * @param bean the results of the get Autocon Non Operator-Owned Backhaul Parameters scenario
     */
    public void acNonOpBackhaulParamsGetSuccessful(ACNonOpBackhaulParamsBean bean);

    /**
     * The method called when getting the Non Operator-Owned Backhaul Parameters failed.
     *
     * @param reason Nack reason codes.
     */
    public void acNonOpBackhaulParamsGetFailed(int reason);

    /**
     * The method called when updating the Non Operator-Owned Backhaul Parameters completed successfully.
     *
     * @param bean the Non Operator-Owned Backhaul Parameters that were stored on the target BTS.
     */
    public void acNonOpBackhaulParamsUpdateSuccessful(ACNonOpBackhaulParamsBean bean);

    /**
     * The method called when the Non Operator-Owned Backhaul Parameters update failed.
     *
     * @param reason Nack reason codes
     */
    public void acNonOpBackhaulParamsUpdateFailed(int reason);
}
