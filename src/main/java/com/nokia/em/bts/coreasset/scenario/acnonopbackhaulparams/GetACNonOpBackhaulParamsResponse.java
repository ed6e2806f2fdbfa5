package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import com.nokia.em.bts.rp.master.message.BTSInboundMessage;

import org.w3c.dom.Node;

/**
 * This is the response for a GetACNonOpBackhaulParamsRequest. It stores the XML Node containing the requested data.
 */
public class GetACNonOpBackhaulParamsResponse extends BTSInboundMessage {
    /**
     * The node is kept as given. ACNonOpBackhaulParamsBean reads its direct children as
     * parameters.
     */
    private Node myXMLNode;

    /**
     * Construct a GetACNonOpBackhaulParamsResponse Object with parsed information
     */
    public GetACNonOpBackhaulParamsResponse(int intSeqNbr, Node xmlNode) {
        super(intSeqNbr);
        myXMLNode = xmlNode;
    }

    /**
     * Data contained in response.
     * @return XML Node containing the Non Operator-Owned Backhaul Parameters from the target BTS
     */
    public Node getData() {
        return myXMLNode;
    }

}
