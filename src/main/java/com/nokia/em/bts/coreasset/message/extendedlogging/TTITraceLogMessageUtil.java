/*
 * Builds the XML LoggingCategory fragment for a TTI trace command from a LoggingCategory.
 * extractTtiTraceLogMessage asks three helpers for the optional parts: the fetching level, the
 * BbTraceList entries and the FetchingLevelIds wrapper. It then fills these into one template
 * together with the category and its status. A helper returns an empty string when its source is
 * null or empty, so every template slot is always filled. No state is kept between calls.
 */
package com.nokia.em.bts.coreasset.message.extendedlogging;

import com.nokia.em.bts.coreasset.scenario.techlogfiles.LoggingCategory;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Utilities to create logging category message content for TTI Trace
 * commands.
 */
public final class TTITraceLogMessageUtil {

    private TTITraceLogMessageUtil() {
        // Only for static utility methods.
    }

    private static final String EMPTY_STRING = "";

    /**
     * The template slots run in this order: fetching level, category, status, trace list, level
     * ids. The arguments in extractTtiTraceLogMessage must stay in the same order.
     */
    private static final String TTITRACELOG_LOGGING_FORMAT = "<LoggingCategory>%s"
            + "<_category>%s</_category><_status>%s</_status>%s%s</LoggingCategory>";

    private static final String FETCHING_LEVEL_FORMAT = "<_fetchingLevel>%s</_fetchingLevel>";

    private static final String FETCHING_LEVEL_ID_FORMAT = "<FetchingLevelIds>%s</FetchingLevelIds>";

    public static String extractTtiTraceLogMessage(LoggingCategory category) {

        String bbTraceList = createBBTraceList(category);
        String level = createFetchingLevel(category);
        String levelIds = createFetchingLevelIds(category);

        return String.format(TTITRACELOG_LOGGING_FORMAT, level, category.getCategory(),
                category.getStatus(), bbTraceList, levelIds);
    }

    public static String createBBTraceList(LoggingCategory category) {

        StringBuilder bbTraceList = new StringBuilder(EMPTY_STRING);
        Map<String, String> bbTraceMap = category.getBbTraceList();

        if (bbTraceMap != null && !bbTraceMap.isEmpty()) {

            // Entries are appended in the map's own iteration order, one BbTraceList element per
            // entry.
            bbTraceMap.entrySet().stream()
                    .forEach(bbTrace -> appendBBTrace(bbTraceList, bbTrace));
        }
        return bbTraceList.toString();
    }

    private static void appendBBTrace(StringBuilder bbTraceList, Map.Entry<String, String> bbTrace) {

        bbTraceList.append(new StringBuilder("<BbTraceList><_bbTraceId>")
                .append(bbTrace.getKey())
                .append("</_bbTraceId>")
                .toString());
        // The bitmask element is left out only when the value is null or exactly ""; any other
        // value is parsed as hex.
        Optional.ofNullable(bbTrace.getValue())
                .filter(TTITraceLogMessageUtil::isNotEmpty)
                .ifPresent(bitmask -> bbTraceList.append(new StringBuilder("<_bitmask>")
                        .append(convertHexToUnsignedLong(bitmask))
                        .append("</_bitmask>")
                        .toString()));
        bbTraceList.append("</BbTraceList>");
    }

    public static String convertHexToUnsignedLong(String bbTraceValue) {

        // Only the text after the first 'x' is parsed. If there is no 'x', indexOf gives -1 and
        // the whole string is parsed. For example, "0xFF" becomes "FF", which is 255, and
        // "0xFFFFFFFFFFFFFFFF" prints as 18446744073709551615 rather than -1. Text that is not
        // hex, or that exceeds 64 bits, throws NumberFormatException.
        String hexString = bbTraceValue.substring(bbTraceValue.indexOf('x') + 1);
        return Long.toUnsignedString(Long.parseUnsignedLong(hexString, 16));
    }

    public static String createFetchingLevel(LoggingCategory category) {

        // Only a null level becomes ""; any other value, even an empty one, is wrapped in the
        // element.
        return Optional.ofNullable(category.getFetchingLevel())
                .map(fetchingLevel ->
                        String.format(FETCHING_LEVEL_FORMAT, fetchingLevel))
                .orElse(EMPTY_STRING);
    }

    public static String createFetchingLevelIds(LoggingCategory category) {

        List<String> fetchingLevelIds = category.getFetchingLevelIds();
        // A null or empty list gives "". A list holding only "" entries still gives the empty
        // FetchingLevelIds wrapper.
        if (fetchingLevelIds != null && !fetchingLevelIds.isEmpty()) {
            StringBuilder fetchingLevelId = new StringBuilder(EMPTY_STRING);
            fetchingLevelIds.stream()
                    .filter(TTITraceLogMessageUtil::isNotEmpty)
                    .forEach(id -> fetchingLevelId.append(new StringBuilder("<_localCellId>")
                            .append(id)
                            .append("</_localCellId>")
                            .toString()));
            return String.format(FETCHING_LEVEL_ID_FORMAT, fetchingLevelId.toString());
        }
        return EMPTY_STRING;
    }

    private static boolean isNotEmpty(String str) {
        // Only the exact empty string fails this check; null passes it.
        return !EMPTY_STRING.equals(str);
    }
}
