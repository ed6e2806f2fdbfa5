package com.nokia.em.bts.coreasset.configuration;

import java.util.EventListener;

/**
 * The ObjectChangeListener interface is used for receiving notifications about
 * the removal of a configuration object.
 */
public interface ObjectChangeListener extends EventListener
{
    /**
     * Informs that the BTS has accepted the removal of the object.
     */
    public void objectRemoveRequested();

    /**
     * Informs that the removal of the object failed.
     *
     * @param nackReason - the reason of the failure
     */
    public void objectRemoveFailed(int nackReason);
}
