/*
 * Empty success event passed to onSuccess when the reply code is 34.
 */
package com.nokia.em.bts.coreasset.scenario.serviceaccount;

public class DefaultServiceAccessSuccessEvent implements ServiceAccessSuccessEvent {

}
