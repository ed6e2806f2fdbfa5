/*
 * Empty start event passed to onStart just before a password change request is sent.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

public class DefaultServiceAccessStartEvent implements ServiceAccessStartEvent {

}
