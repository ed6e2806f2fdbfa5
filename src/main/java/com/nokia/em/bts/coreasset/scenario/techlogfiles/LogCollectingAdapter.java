package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.List;

/**
 * No-op LogCollectingListener, so callers override only the callbacks they use. All methods return
 * without side effects.
 */
public class LogCollectingAdapter implements LogCollectingListener
{

	@Override
	public void abortReceived()
	{
	    // Nothing to do
	}

	@Override
	public void abortReceivedFailed()
	{
	    // Nothing to do
	}

	@Override
	public void categoriesReceived(List<LoggingCategory> categories)
	{
	    //Nothing to do
	}

	@Override
	public void categoriesReceiveFailed(int reason)
	{
	    // Nothing to do
	}

	@Override
	public void logFilesReceived(List<LogFile> files)
	{
	    // Nothing to do
	}
	
    @Override
    public void logFilesReceiveFailed(int reason)
    {
        // Nothing to do
    }
   
}
