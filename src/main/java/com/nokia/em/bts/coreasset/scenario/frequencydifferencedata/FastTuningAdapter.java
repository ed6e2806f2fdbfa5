/*
 * No-op FastTuningListener, so subclasses override only the callbacks they need.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

public class FastTuningAdapter implements FastTuningListener
{
	public void fastTuningCompleted(){}
	public void fastTuningStarted(){}
	public void fastTuningFailed(int aReason){}
}
