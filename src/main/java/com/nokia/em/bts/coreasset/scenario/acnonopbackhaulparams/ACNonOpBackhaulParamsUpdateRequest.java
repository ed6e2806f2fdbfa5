package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Represents a message to request Non Operator-Owned Backhaul Parameters set on BTS.
 */
public class ACNonOpBackhaulParamsUpdateRequest extends BTSMessage {
    private ACNonOpBackhaulParamsBean myBean;

    /**
     * Construct a ACNonOpBackhaulParamsUpdateRequest Object.
     */
    public ACNonOpBackhaulParamsUpdateRequest(int intSeqNbr, ACNonOpBackhaulParamsBean bean) {
        super(intSeqNbr);
        myBean = bean;
    }

    protected String getContent() {
        StringBuilder builder = new StringBuilder();
        builder.append("<ACNonOpBackhaulParamsUpdateRequest>"); //$NON-NLS-1$
        // Every parameter is sent, empty ones as empty elements, so an update always carries the
        // full set rather than only the changed values.
        builder.append(myBean.toXMLString());
        builder.append("</ACNonOpBackhaulParamsUpdateRequest>"); //$NON-NLS-1$

        return builder.toString();
    }
}
