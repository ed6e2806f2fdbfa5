package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.Map;

/**
 * Adapter class for RAD params
 */
public class RadParamsAdapter implements RadParamsListener {

    /**
     * No implementation
     */
    @Override
    public void paramsSet(int aPmId) {
        // to be overridden when implementing
        
    }

    /**
     * No implementation
     */
    @Override
    public void paramsGetSuccessful(Map<Long, Long> aParamsMap) {
        // to be overridden when implementing
        
    }

    /**
     * No implementation
     */
    @Override
    public void paramsGetFailed(int aReason) {
        // to be overridden when implementing
        
    }

}
