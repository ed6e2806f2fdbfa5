package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.List;

/**
 * Listener for the Log files collecting feature 
 */
public interface LogCollectingListener
{

    /**
     * Reason codes passed to fileSetTransferFailed. INVALID_MESSAGE is public static final as an
     * interface field, like the others.
     */
    public static final int TIMEOUT = 68;
    
    public static final int NO_SNAPSHOT = 85;
    
    int INVALID_MESSAGE = 28;

    
    /**
     * Handle categories received
     * 
     * @param categories
     */
    public void categoriesReceived(List<LoggingCategory> categories);
 
    /**
     * Handle reception of categories failed.
     * 
     * @param reason
     */
    public void categoriesReceiveFailed(int reason);
    
    /**
     * Handle log files received
     * 
     * @param files
     */
    public void logFilesReceived(List<LogFile> files);
    
    /**
     * Handle reception of log files failed.
     * 
     * @param reason
     */
    public void logFilesReceiveFailed(int reason);

    /**
     * Handle failed reception of the abort reply.
     */
    public void abortReceivedFailed();

    /**
     * Handle reception of the abort reply.
     */
    public void abortReceived();
}
