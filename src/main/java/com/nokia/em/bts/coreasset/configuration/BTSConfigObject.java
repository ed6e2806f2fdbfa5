package com.nokia.em.bts.coreasset.configuration;

import java.util.Map;

/**
 * BTSConfigObject is an object of the BTS configuration model.
 */
public interface BTSConfigObject
{
    /**
     * Returns the id of the object.
     *
     * @return the id, -1 when it is not set
     */
    public int getId();

    /**
     * Returns the custom attributes of the object.
     *
     * @return a copy of the attributes, by attribute name
     */
    public Map<String, String> getCustomAttributes();
}
