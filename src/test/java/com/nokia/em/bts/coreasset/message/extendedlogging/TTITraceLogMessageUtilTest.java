/*
 * Checks the XML that extractTtiTraceLogMessage builds from a LoggingCategory: fetching level,
 * category and status, then one BbTraceList per trace id and the cell ids under FetchingLevelIds.
 */
package com.nokia.em.bts.coreasset.message.extendedlogging;

import static org.junit.Assert.assertEquals;

import com.nokia.em.bts.coreasset.scenario.techlogfiles.LoggingCategory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TTITraceLogMessageUtilTest {

    @Test
    public void givesTheLoggingCategoryText() {
        Map<String, String> bbTraces = new LinkedHashMap<>();
        // This mask is 2^63 + 1, so the expected decimal 9223372036854775809 lies just beyond the
        // signed long maximum.
        bbTraces.put("1", "0x8000000000000001");
        // The empty mask leaves out _bitmask for trace 2, and the empty cell id is skipped.
        bbTraces.put("2", "");
        LoggingCategory category = new LoggingCategory("TTITrace", "on", bbTraces, "cell", List.of("11", "", "12"));

        assertEquals("<LoggingCategory><_fetchingLevel>cell</_fetchingLevel><_category>TTITrace</_category>"
                + "<_status>on</_status><BbTraceList><_bbTraceId>1</_bbTraceId><_bitmask>9223372036854775809</_bitmask></BbTraceList>"
                + "<BbTraceList><_bbTraceId>2</_bbTraceId></BbTraceList><FetchingLevelIds><_localCellId>11</_localCellId>"
                + "<_localCellId>12</_localCellId></FetchingLevelIds></LoggingCategory>",
                TTITraceLogMessageUtil.extractTtiTraceLogMessage(category));
    }
}
