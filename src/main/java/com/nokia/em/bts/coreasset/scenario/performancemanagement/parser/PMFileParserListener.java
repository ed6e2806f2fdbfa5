/*
 * Callback receiving each counter value with its block start time, BTS name and cell name.
 */
package com.nokia.em.bts.coreasset.scenario.performancemanagement.parser;

import java.util.Date;

public interface PMFileParserListener {
    void counterData(Date startTime, String btsName, String cellName, String counterName, String counterValue);
}
