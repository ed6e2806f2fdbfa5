package com.nokia.em.bts.rp.master.filetransfer;

/**
 * Where a file to fetch lies: its id on the server, the server and the credentials.
 */
public class FTPTransferInfo {

    private String myFileId;
    private String myServerAddress;
    private String myUserName;
    private char[] myPassword;

    /**
     * Creates an empty transfer info.
     */
    public FTPTransferInfo() {
    }

    /**
     * @param fileName the id of the file on the server
     */
    public void setFileName(String fileName) {
        myFileId = fileName;
    }

    /**
     * @return the id of the file on the server
     */
    public String getFileId() {
        return myFileId;
    }

    /**
     * @param serverAddress the server as host or host:port
     */
    public void setServerAddress(String serverAddress) {
        myServerAddress = serverAddress;
    }

    /**
     * @return the server as host or host:port
     */
    public String getServerAddress() {
        return myServerAddress;
    }

    /**
     * @param userName the user to log in as
     */
    public void setUserName(String userName) {
        myUserName = userName;
    }

    /**
     * @return the user to log in as
     */
    public String getUserName() {
        return myUserName;
    }

    /**
     * @param password the password, may be null
     */
    public void setPassword(char[] password) {
        myPassword = password;
    }

    /**
     * @return the password, may be null
     */
    public char[] getPassword() {
        return myPassword;
    }
}
