package com.nokia.em.bts.coreasset.configuration;

import java.util.EventListener;

/**
 * The ConfigurationInfoListener interface is used for receiving notifications
 * related to configuration information.
*/
public interface  ConfigurationInfoListener extends EventListener
{
    /**
     * Informs about the received battery back-up time left.
     * 
     * @param intTimeLeft - the time left
     */  
    public void batteryBackUpTimeLeftReceived(int intTimeLeft);
  
}
