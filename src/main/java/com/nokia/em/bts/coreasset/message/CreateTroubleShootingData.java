package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.util.List;

/**
 * Asks the BTS to collect its troubleshooting data.
 */
public class CreateTroubleShootingData extends BTSMessage {

    private String myLogCoverage;
    private List<String> myModules;

    /**
     * @param intSeqNbr the sequence number of current message
     * @param logCoverage what the logs are to cover
     * @param modules the modules whose logs are collected, may be null
     * @param type the message type
     */
    public CreateTroubleShootingData(int intSeqNbr, String logCoverage, List<String> modules, Type type) {
        super(intSeqNbr, type);
        myLogCoverage = logCoverage;
        myModules = modules;
    }

    /**
     * @return the message content, one _module element per module
     */
    public String getContent() {
        StringBuilder s = new StringBuilder("<CreateTroubleShootingData>");
        s.append(element("_logCoverage", myLogCoverage));
        if (myModules != null) {
            for (String module : myModules) {
                s.append(element("_module", module));
            }
        }
        return s.append("</CreateTroubleShootingData>").toString();
    }
}
