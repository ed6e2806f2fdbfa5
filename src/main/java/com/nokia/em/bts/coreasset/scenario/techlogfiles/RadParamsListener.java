package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.Map;

/**
 * Listener for setting and reading RAD parameters.
 */
public interface RadParamsListener {

    /**
     * The parameters have been set.
     * @param aPmId the id the BTS gave for the set
     */
    public void paramsSet(int aPmId);

    /**
     * The parameters have been read.
     * @param aParamsMap the parameter values by parameter index
     */
    public void paramsGetSuccessful(Map<Long, Long> aParamsMap);

    /**
     * Reading the parameters failed.
     * @param aReason the reason code
     */
    public void paramsGetFailed(int aReason);
}
