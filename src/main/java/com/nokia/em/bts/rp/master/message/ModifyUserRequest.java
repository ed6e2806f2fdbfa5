package com.nokia.em.bts.rp.master.message;

/**
 * Asks the BTS to change a user's password.
 */
public class ModifyUserRequest extends BTSMessage {

    private String myUserName;
    private String myOldPassword;
    private String myNewPassword;

    /**
     * @param seqNbr the sequence number of the scenario
     * @param userName the user
     * @param oldPassword the password now in force
     * @param newPassword the password wanted
     */
    public ModifyUserRequest(int seqNbr, String userName, String oldPassword, String newPassword) {
        super(seqNbr);
        myUserName = userName;
        myOldPassword = oldPassword;
        myNewPassword = newPassword;
    }

    /**
     * @return the request element
     */
    protected String getContent() {
        return "<ModifyUserRequest>" + element("_userName", myUserName) + element("_oldPassword", myOldPassword)
                + element("_newPassword", myNewPassword) + "</ModifyUserRequest>";
    }
}
