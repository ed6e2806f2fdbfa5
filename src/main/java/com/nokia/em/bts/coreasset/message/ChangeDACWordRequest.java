package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Asks the BTS to change its DAC word, of the whole BTS or of one unit.
 */
public class ChangeDACWordRequest extends BTSMessage {

    private int myDACWord;
    private int myUnitId = -1;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param dacWord the new DAC word
     * @param type the message type
     */
    public ChangeDACWordRequest(int intSeqNbr, int dacWord, Type type) {
        super(intSeqNbr, type);
        myDACWord = dacWord;
    }

    /**
     * @param intSeqNbr the sequence number of current message
     * @param dacWord the new DAC word
     * @param type the message type
     * @param unitId the unit whose DAC word is changed
     */
    public ChangeDACWordRequest(int intSeqNbr, int dacWord, Type type, int unitId) {
        this(intSeqNbr, dacWord, type);
        myUnitId = unitId;
    }

    /**
     * @return the message content; the unit only when one was given
     */
    public String getContent() {
        return "<ChangeDACWordRequest>" + element("_dacWord", myDACWord)
                + (myUnitId == -1 ? "" : element("_unitId", myUnitId)) + "</ChangeDACWordRequest>";
    }
}
