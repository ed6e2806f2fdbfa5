/*
 * Marker type for start notifications; it declares no methods.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

public interface ServiceAccessStartEvent {

}
