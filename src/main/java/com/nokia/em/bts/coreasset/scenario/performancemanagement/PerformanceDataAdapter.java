package com.nokia.em.bts.coreasset.scenario.performancemanagement;

/**
 * Adapter for performance data listeners. All methods do nothing by default.
 *
 */
public class PerformanceDataAdapter implements PerformanceDataListener {
	
	/**
	 * Always reports false. Subclasses that track received data must override this method.
	 */
	public boolean isPMDataRecieved() {
		return false;
	}
	/**
	 * Called when performance data is updating.
	 */
    public void performanceDataUpdating() {
    }
    
	/**
	 * Called to inform that the tasks needed to get performance data
	 * have been initialized.
	 */
	public void perfomanceDataInitialized() {
	}
	
	/**
	 * Called to tell amount of files to fetch.
	 *
	 * @param fileAmount amount of files to fetch.
	 */
	public void performanceDataFileAmountToFetch(int fileAmount) {
	}

    /**
     * Called when the updating of your counter values is complete.
     *
     */
    public void performanceDataReceived(PMResult[] pmResultsData) {
    }

    /**
     * Called when updating of performance data failed due to some problem.
     *
     * @param reason Reason of why the updating of the data failed.
     */
    public void performanceDataFailed(int reason) {
    }

	/**
	 * A no-op like every callback here, so subclasses override only the ones they need.
	 */
	public void performanceDataAvailable() {
	}

}
