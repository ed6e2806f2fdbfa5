package com.nokia.em.bts.coreasset.configuration;

import com.nokia.em.bts.rp.master.connection.BTSConnection;

/**
 * BTSConfigurationManager holds the online configuration model of one BTS.
 */
public interface BTSConfigurationManager
{
    /**
     * Returns the site of the online model.
     *
     * @return the site
     */
    public Site getSite();

    /**
     * Returns the connection to the BTS that the online model uses.
     *
     * @return the connection
     */
    public BTSConnection getConnection();
}
