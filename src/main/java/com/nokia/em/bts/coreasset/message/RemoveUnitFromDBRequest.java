package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Asks the BTS to remove a unit from its database.
 */
public class RemoveUnitFromDBRequest extends BTSMessage {

    private int myUnitId;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param unitId the unit to remove
     */
    public RemoveUnitFromDBRequest(int intSeqNbr, int unitId) {
        super(intSeqNbr);
        myUnitId = unitId;
    }

    /**
     * @return the message content
     */
    public String getContent() {
        return "<RemoveUnitFromDBRequest>" + element("_unitId", myUnitId) + "</RemoveUnitFromDBRequest>";
    }
}
