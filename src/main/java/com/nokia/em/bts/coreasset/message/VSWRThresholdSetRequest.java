package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * VSWR threshold set request message.
 * 
 */
public class VSWRThresholdSetRequest extends BTSMessage {

    private int myId;
    private String myMajor;
    private String myMinor;

    /**
     * Creates VSWR threshold set request to be sent to BTS.
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param unitId
     *            the unit id = unit number
     * @param majorLimit
     *            major limit for VSWR alarm
     * @param minorLimit
     *            minor limit for VSWR alarm
     */
    public VSWRThresholdSetRequest(int intSeqNbr, int unitId, float majorLimit,
            float minorLimit) {
        super(intSeqNbr);
        this.myId = unitId;

        // The symbols start from the default locale. Forcing '.' keeps the decimal point the same
        // everywhere, so 2.5 never becomes "2,5".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');

        // "0.0" gives at least one integer digit, exactly one fraction digit and no grouping,
        // rounding half-even. So 2.0f gives "2.0", 12.34f gives "12.3", 2.25f gives "2.2" and
        // 1234.5f gives "1234.5".
        DecimalFormat formatter = new DecimalFormat("0.0", symbols);

        // Both limits are formatted once, here, so getContent only copies the stored strings.
        this.myMajor = formatter.format(majorLimit);
        this.myMinor = formatter.format(minorLimit);

    }

    /**
     * Creates VSWR threshold set request to be sent to BTS.
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param unitId
     *            the unit id = unit number
     * @param majorLimit
     *            major limit for VSWR alarm
     * @param minorLimit
     *            minor limit for VSWR alarm
     * @param type
     *            message type (CELLI / WCDMA)
     */
    public VSWRThresholdSetRequest(int intSeqNbr, int unitId,
            float majorLimit, float minorLimit, Type type) {
        this(intSeqNbr, unitId, majorLimit, minorLimit);
        // Runs after the delegated constructor, so this type replaces the one chosen by
        // BTSMessage(int).
        this.myType = type;
    }

    /**
     * Return the VSWR threshold value set request message content.
     * 
     * @return String
     */
    public String getContent() {
        StringBuilder s = new StringBuilder();

        s.append("<VSWRThresholdSetRequest>");
        s.append("<_configObjectId>");
        s.append(this.myId);
        s.append("</_configObjectId>");

        s.append("<_vswrThresholdMajor>");
        s.append(this.myMajor);
        s.append("</_vswrThresholdMajor>");

        s.append("<_vswrThresholdMinor>");
        s.append(this.myMinor);
        s.append("</_vswrThresholdMinor>");

        s.append("</VSWRThresholdSetRequest>");

        return s.toString();
    }

}
