package com.nokia.em.bts.coreasset.ascu;

/**
 * The FTPTransferData class is used for defining the data related to FTP Transfer in
 * Commissioning.
 */

 
public class FTPTransferData
{

  private String myServerAddress = "";
  private String myUserName = "";
  private String myPassword = "";
  /**
   * -1 means no port has been given. The default constructor keeps it, with empty strings for the
   * rest.
   */
  private int myServerPort = -1;
  
  /**
   * Default constructor.
   * 
   */
  public FTPTransferData()
  {
  }
	/** The class constructor.
	 * 
	 *@param strServerAddress - The FTP server address.
	 *@param strUserName - The user name.
	 *@param strPassword - The password.
	 *@param intServerPort - The server port.
	 */
	
	public FTPTransferData(String strServerAddress, String strUserName, String strPassword, int intServerPort)
	{
		// All values are stored exactly as given. Nothing is checked, and null strings are kept.
		myServerAddress = strServerAddress;
		myUserName = strUserName;
		myPassword = strPassword;
		myServerPort = intServerPort;
	}
	
	/**
	 * get value method for getting the server address.
	 * @return String - Name of the server address.
	 */
	public String getServerAddress() 
	{
		return myServerAddress;	
	}
	
	/**
	 * get value method for getting the user name.
	 * @return String - Name of the user name.
	 */
	public String getUserName () 
	{
		return myUserName;	
	}
	/**
	 * get value method for getting the password.
	 * @return String - Password.
	 */
	public String getPassword () 
	{
		return myPassword;	
	}
	
	/**
	 * get value method for getting the server port.
	 * @return int - server port.
	 */
	public int getFtpPort () 
	{
		// Returns the same port that the constructor and setFtpPort set.
		return myServerPort;	
	}
	
	/**
	 * set value method for setting the server address.
	 * @param strServerAddress - Name of the server address.
	 */
	public void setServerAddress(String strServerAddress)
	{
		myServerAddress = strServerAddress;	
	}
	
	/**
	 * set value method for setting the user name.
	 * @param strUserName - Name of the user name.
	 */
	public void setUserName (String strUserName)
	{
		myUserName = strUserName;	
	}
	/**
	 * set value method for setting the password.
	 * @param strPassword - Password.
	 */
	public void setPassword (String strPassword)
	{
		myPassword = strPassword;	
	}
	
	/**
	 * set value method for setting the server port.
	 *@param intFtpPort - server port.
	 */
	public void setFtpPort (int intFtpPort)
	{
		myServerPort = intFtpPort;	
	}
}
