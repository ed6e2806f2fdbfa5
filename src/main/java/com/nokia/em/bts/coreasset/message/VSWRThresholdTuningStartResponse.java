package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSInboundMessage;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * VSWR threshold tuning start response. Holds the major and minor tuned values.
 * 
 */
public class VSWRThresholdTuningStartResponse extends BTSInboundMessage {

    private float myMajorLimit;
    private float myMinorLimit;

    private static final String MAJOR_LIMIT_NODENAME = "_vswrThresholdMajor";
    private static final String MINOR_LIMIT_NODENAME = "_vswrThresholdMinor";

    private Logger myLogger = Logger.getLogger(this.getClass());

    public VSWRThresholdTuningStartResponse(int intSeqNbr, Node xmlNode)
            throws Exception {
        super(intSeqNbr);

        // The whole owner document is searched by tag name, not only the part under xmlNode, and
        // the first match in document order is used. A value that cannot be parsed does not throw;
        // it becomes -1f.
        this.myMajorLimit = parseResult(xmlNode.getOwnerDocument()
                .getElementsByTagName(MAJOR_LIMIT_NODENAME));
        this.myMinorLimit = parseResult(xmlNode.getOwnerDocument()
                .getElementsByTagName(MINOR_LIMIT_NODENAME));
    }

    /**
     * Major limit of the tuning.
     * 
     * @return float
     */
    public float getMajorLimit() {
        return this.myMajorLimit;
    }

    /**
     * Minor limit of the tuning.
     * 
     * @return float
     */
    public float getMinorLimit() {
        return this.myMinorLimit;
    }

    /**
     * Parses result value.
     * 
     * @param nodeList
     *            nodes holding the value; the first one is read
     * @return float or -1f if value not parsed correctly.
     */
    private float parseResult(NodeList nodeList) {

        // A missing or empty element returns -1f without logging. Only text that cannot be parsed
        // is logged.
        if (nodeList.getLength() > 0 && nodeList.item(0).hasChildNodes()) {

            try {
                // The text is trimmed before parsing, so " 2.5 " gives 2.5f.
                return Float.parseFloat(nodeList.item(0).getFirstChild()
                        .getNodeValue().trim());
            } catch (Exception e) {

                myLogger.error("Cannot parse result.", e);
                return -1f;
            }
        } else {
            return -1f;
        }
    }

}
