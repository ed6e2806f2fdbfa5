package com.nokia.em.bts.rp.master.alarm;

/**
 * An alarm raised by the BTS.
 */
public interface Alarm {
}
