package com.nokia.em.bts.coreasset.scenario;

/**
 * Interface for classes that wish to perform scenarios with the RP. Any class
 * that implements this interface is responsible for creating a manager thread
 * and returning from its implementation of the method execute immediately.
 * The scenario methods might also use
 * BTSConnection's <code>createScenario()</code>,
 * <code>sendToBTS()</code>, <code>receiveFromBTS()</code> and
 * <code>deleteScenario()</code> methods for communicating with the RP.
 */
public interface Scenario {
    /**
     * Invoke the scenario. This scenario should create a manager thread and then
     * return immediately.
     */
    public void execute();

    /**
     * Tries to abort this scenario. Success of abort is not guaranteed.
     *
     * @return false, if abort outcome is clear after calling this method; true
     *         if abort outcome is not clear
     */
    public boolean abort();

}
