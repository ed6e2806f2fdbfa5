/*
 * Builds the XML of a request that turns VSWR monitoring on or off for a list of units, optionally
 * with an interval. getContent joins the start tag, one _configObjectId per unit id in list order,
 * the enabled state, the interval and the end tag into a single string.
 */
package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.util.List;

public class VSWRMonitoringStateRequest extends BTSMessage {

    private static final String XML_TAG = "VSWRMonitoringStateRequest";

    private List<Integer> myUnitIds;
    private boolean myEnabled;
    private int myInterval;

    public VSWRMonitoringStateRequest(int sequenceNumber, List<Integer> unitIds,
            boolean enabled, Type type) {
        // Passes -1 as the interval so the _interval element is left out of the content.
        this(sequenceNumber, unitIds, enabled, -1, type);
    }

    public VSWRMonitoringStateRequest(int sequenceNumber, List<Integer> unitIds,
            boolean enabled, int interval, Type type) {
        super(sequenceNumber, type);

        this.myUnitIds = unitIds;
        this.myEnabled = enabled;
        this.myInterval = interval;
    }

    public String getContent() {
        return new StringBuilder().append(buildXMLStartTag())
                .append(buildConfigObjectId()).append(buildEnabledState())
                .append(buildInterval()).append(buildXMLEndTag()).toString();
    }

    private String buildXMLStartTag() {
        return "<" + XML_TAG + ">";
    }

    private String buildXMLEndTag() {
        return "</" + XML_TAG + ">";
    }

    private String buildConfigObjectId() {
        StringBuilder builder = new StringBuilder();

        // For unit ids [3, 7] this yields
        // <_configObjectId>3</_configObjectId><_configObjectId>7</_configObjectId>; an empty list
        // yields nothing.
        for (Integer unitId : this.myUnitIds) {
            builder.append(String.format("<_configObjectId>%d</_configObjectId>"
                    , unitId));
        }
        return builder.toString();
    }

    private String buildEnabledState() {
        // Writes the words enabled or disabled rather than true or false.
        return String.format("<_enabledState>%s</_enabledState>"
                , myEnabled ? "enabled" : "disabled");
    }

    // A negative interval leaves the element out
    private String buildInterval() {
        return myInterval < 0 ? "" : String.format(
                "<_interval>%d</_interval>", myInterval);
    }

}
