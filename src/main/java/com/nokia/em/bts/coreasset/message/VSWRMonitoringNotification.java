/*
 * Turns a VSWR monitoring notification from the BTS into a list of VSWRMonitoringData entries, one
 * per VSWRMonitoringData child element of the received node, in document order. Each entry is
 * built by parseVswrMonitoringData from the entry's _configObjectId and _vswrValue elements, which
 * are kept as raw text.
 */
package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.coreasset.scenario.antennamanagement.vswr.monitoring.VSWRMonitoringData;
import com.nokia.em.bts.rp.master.message.BTSInboundMessage;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VSWRMonitoringNotification extends BTSInboundMessage {

    /**
     * Filled only by the constructor; the getter returns this same list, so callers see and can
     * change it directly.
     */
    private List<VSWRMonitoringData> myVswrMonitoringDataList = new ArrayList<VSWRMonitoringData>();

    private static final String VSWR_MONITORING_DATA = "VSWRMonitoringData";

    private static final String CONFIG_OBJECT_ID = "_configObjectId";
    private static final String VSWR_VALUE = "_vswrValue";

    public VSWRMonitoringNotification(int sequenceNumber, Node xmlNode) {
        super(sequenceNumber);

        NodeList nodeList = xmlNode.getChildNodes();

        int index;
        for (index = 0; index < nodeList.getLength(); index++) {
            Node vswrMonitoringData = nodeList.item(index);

            if (VSWR_MONITORING_DATA
                    .equals(vswrMonitoringData.getNodeName())) {
                VSWRMonitoringData data = parseVswrMonitoringData(vswrMonitoringData);
                myVswrMonitoringDataList.add(data);
            }
        }
    }

    public List<VSWRMonitoringData> getVswrMonitoringDataList() {
        return myVswrMonitoringDataList;
    }

    /**
     * Fields that are missing or empty in an entry stay as empty strings, so an entry with neither
     * field still yields an object with two empty values. Text is not trimmed, and a repeated
     * element overwrites the earlier one.
     */
    private VSWRMonitoringData parseVswrMonitoringData(Node vswrMonitoringData) {
        NodeList vswrMonitoringDataChilds = vswrMonitoringData.getChildNodes();

        String configObjectId = "";
        String vswrValue = "";

        int idx;
        for (idx = 0; idx < vswrMonitoringDataChilds.getLength(); idx++) {
            Node vswrMonitoringDataChild = vswrMonitoringDataChilds.item(idx);
            if (vswrMonitoringDataChild.hasChildNodes()) {
                String nodeName = vswrMonitoringDataChild.getNodeName();

                if (CONFIG_OBJECT_ID.equals(nodeName)) {
                    configObjectId = vswrMonitoringDataChild.getTextContent();
                }

                if (VSWR_VALUE.equals(nodeName)) {
                    vswrValue = vswrMonitoringDataChild.getTextContent();

                }
            }
        }

        return new VSWRMonitoringData(configObjectId, vswrValue);
    }
}
