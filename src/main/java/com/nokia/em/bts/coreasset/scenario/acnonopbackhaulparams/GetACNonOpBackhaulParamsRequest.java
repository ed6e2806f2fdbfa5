package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Represents a message to request Non Operator-Owned Backhaul Parameters
 * from BTS.
 */
public class GetACNonOpBackhaulParamsRequest extends BTSMessage {

    /**
     * Construct a GetACNonOpBackhaulParamsRequest Object with given sequence number.
     */
    public GetACNonOpBackhaulParamsRequest(int intSeqNbr) {
        super(intSeqNbr);
    }

    protected String getContent() {
        // The request has no body. The sequence number passed to super is what pairs it with the
        // response.
        return("<GetACNonOpBackhaulParamsRequest/>"); //$NON-NLS-1$
    }
}
