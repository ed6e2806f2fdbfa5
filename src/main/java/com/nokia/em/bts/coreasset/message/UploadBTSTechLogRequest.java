package com.nokia.em.bts.coreasset.message;

import com.nokia.em.bts.rp.master.message.BTSMessage;

import java.util.List;

/**
 * Sends Upload BTS Techlog Request
 * 
 * 
 */
public class UploadBTSTechLogRequest extends BTSMessage {

    /**
     * the log coverage for this message.
     */
    private String myCoverage;

    /**
     * Flag indicating if this is the first message in sequence.
     */
    private boolean myFirstMsg;
    
    /**
     * Modules to upload. Each string is an absolute module path. 
     */
    private List<String> myModules;

    /**
     * Create the Upload BTS Techlog message
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param strLogCoverage
     *            the log coverage for this message
     * @param blnFirstMsg
     *            Flag indicating if this is the first message in sequence
     */
    public UploadBTSTechLogRequest(int intSeqNbr, String strLogCoverage, boolean blnFirstMsg) {

        // This constructor leaves myModules null, and getContent then leaves out the module
        // coverage element.
        super(intSeqNbr);
        this.myCoverage = strLogCoverage;
        this.myFirstMsg = blnFirstMsg;

    }
    
    /**
     * Create the Upload BTS Techlog message
     * 
     * @param intSeqNbr
     *            the sequence number of current message
     * @param strLogCoverage
     *            the log coverage for this message
     * @param blnFirstMsg
     *            Flag indicating if this is the first message in sequence
     * @param modules Modules to upload    
     */
    public UploadBTSTechLogRequest(int intSeqNbr, String strLogCoverage, boolean blnFirstMsg, List<String> modules) {
        this(intSeqNbr, strLogCoverage, blnFirstMsg);
        // The list is kept by reference, so changes the caller makes before getContent runs are
        // included.
        this.myModules = modules;
    }
    
    /**
     * Return the Upload BTS Techlog message content.
     * 
     * @return String
     */
    public String getContent() {

        StringBuilder s = new StringBuilder();

        s.append("<UploadBTSTechLogRequest><_logCoverage>");
        s.append(this.myCoverage);
        s.append("</_logCoverage><_firstMsg>");
        // The boolean is written as "true" or "false".
        s.append(this.myFirstMsg);
        s.append("</_firstMsg>");        
        // A null list and an empty list both leave out ModuleCoverage entirely. Otherwise there is
        // one _module per entry, in list order, and duplicates are repeated.
        if (myModules != null && myModules.size() > 0) {
            s.append("<ModuleCoverage>");
            for (String module : this.myModules) {
                s.append("<_module>" + module + "</_module>");
            }
            s.append("</ModuleCoverage>");
        }
        s.append("</UploadBTSTechLogRequest>");
        return s.toString();
    }

}
