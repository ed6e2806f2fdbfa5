package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

/**
 * Tilt set angle request message.
 * 
 */
public class TiltSetAngleRequest extends BTSMessage {

    private int myId;
    private String myBtsType;
    private float myAngle;

    /**
     * Create the tilt set angle requested
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param configObjectId
     *            configuration object id
     * @param btsType
     *            bts type
     * @param tiltAngle
     *            tilt angle
     */
    public TiltSetAngleRequest(int intSeqNbr, int configObjectId, String btsType, float tiltAngle) {

        // Only the sequence number goes to the base class, so the message type is whatever
        // BTSMessage(int) sets unless the five-argument constructor replaces it.
        super(intSeqNbr);

        this.myId = configObjectId;
        this.myBtsType = btsType;
        this.myAngle = tiltAngle;

    }

    /**
     * Create the tilt set angle requested
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param configObjectId
     *            configuration object id
     * @param btsType
     *            bts type
     * @param tiltAngle
     *            tilt angle
     * @param type
     *            message type (CELLI, WCDMA, etc)
     */
    public TiltSetAngleRequest(int intSeqNbr, int configObjectId, String btsType, float tiltAngle, Type type) {

        this(intSeqNbr, configObjectId, btsType, tiltAngle);
        // Runs after the delegated constructor, so this type replaces the one chosen by
        // BTSMessage(int).
        this.myType = type;
    }

    /**
     * Return the tilt request message content.
     * 
     * @return String
     */
    public String getContent() {
        // Numbers are written with StringBuilder.append, which does not depend on the locale.
        StringBuilder s = new StringBuilder();

        s.append("<TiltSetAngleRequest><_configObjectId>");
        s.append(this.myId);
        s.append("</_configObjectId><_btsType>");
        s.append(this.myBtsType);
        s.append("</_btsType><_tiltAngle>");
        // Float text follows Float.toString: 12.5f gives "12.5", 3f gives "3.0" and 0.0001f gives
        // "1.0E-4".
        s.append(this.myAngle);
        s.append("</_tiltAngle></TiltSetAngleRequest>");

        return s.toString();
    }

}
