/*
 * Holds the software-file properties of one ASCU unit: name, version, path, type, two flags kept
 * as strings, an integer checksum and a block count. The protected constructor fills them from a
 * property table keyed "Name", "Version", "Path", "HwUnit", "ActiveFlag", "NewFlag" and
 * "CheckSum". The public setters can change each value afterwards.
 */
package com.nokia.em.bts.coreasset.ascu;

import java.util.Hashtable;

/**
 * Software file information of an ASCU unit.
 */


public class  AscuUnitSwInfo 
{
	/**
	 * These initial values last only when the no-argument constructor is used. The table
	 * constructor overwrites the first four with whatever the table holds, which is null for a
	 * missing key.
	 */
	private String myFileName				= "";
	private String myFileSwVersion		= "";
	private String myFileSwPath			= "";
	private String myFileType			= "";
	private String myFileSwActiveFlag	    = "true";
	private String myFileSwNewFlag		    = "true";
	private int myFileCheckSum			= 0;
  /**
   * Neither constructor sets this, so it stays 0 until the one-argument getNumberOfBlocks overload
   * stores a value.
   */
  private int myNumberOfBlocks		= 0;		// The number of ASCU blocks
	
		
	/** Creates the info from the file properties. Missing or empty flags default to "true",
	 * a missing checksum to 0.
	 * 
	 *@param hshtFileParams - The file properties
	 */
	protected AscuUnitSwInfo(Hashtable hshtFileParams)
	{
		myFileName				= (String)hshtFileParams.get("Name");
		myFileSwVersion		= (String)hshtFileParams.get("Version");
		myFileSwPath			= (String)hshtFileParams.get("Path");
		myFileType				= (String)hshtFileParams.get("HwUnit");
		
    // An absent key and an empty string both give "true". For example, ActiveFlag "" gives "true"
    // and "false" gives "false". A present value must be a String, or the cast throws.
    if (hshtFileParams.containsKey("ActiveFlag"))
    {
    	if (((String)hshtFileParams.get("ActiveFlag")).equals(""))
    	{
    		myFileSwActiveFlag = "true";
    	}
    	else
    	{
    		myFileSwActiveFlag = (String)hshtFileParams.get("ActiveFlag");
    	}
    }
    else
    {
      myFileSwActiveFlag	    = "true";
    }

    if (hshtFileParams.containsKey("NewFlag"))
    {
    	if (((String)hshtFileParams.get("NewFlag")).equals(""))
    	{
    		myFileSwNewFlag = "true";
    	}
    	else
    	{
    		myFileSwNewFlag = (String)hshtFileParams.get("NewFlag");
    	}
    }
    else
    {
      myFileSwNewFlag	    =  "true";
    }
    // The checksum must be stored as an Integer; any other type makes the cast throw
    // ClassCastException. An absent key leaves the checksum at 0.
    if (hshtFileParams.containsKey("CheckSum"))
    {
    	  myFileCheckSum = ((Integer)hshtFileParams.get("CheckSum")).intValue();
    }
    else
    {
    	  myFileCheckSum = 0;
    }

}	
	
/**
 * Keeps the field initialisers: four empty strings, both flags "true", and checksum and block
 * count 0.
 */
public AscuUnitSwInfo()
{
	super();
	
}



	public String getFileName()
	{
		return myFileName;
	}
	
	public String getSwVersion()
	{
		return myFileSwVersion;
	}
	
	public String getSwPath()
	{
		return myFileSwPath;
	}
	
	public String getFileType()
	{
		return myFileType;
	}
	
	public String getFileSwActiveFlag()
	{
		return myFileSwActiveFlag;
	}	

	public String getFileSwNewFlag()
	{
		return myFileSwNewFlag;
	}	

	public int getFileCheckSum()
	{
		return myFileCheckSum;
	}  
	
	public int getNumberOfBlocks()
	{
		return myNumberOfBlocks;
	}  

	/** Sets the number of blocks.
   * 
   * @param intNumberOfBlocks - The number of blocks.
   */
  public void getNumberOfBlocks(int intNumberOfBlocks)
  {
    myNumberOfBlocks = intNumberOfBlocks;
  }  

	public void setFileName(String strFileName)
	{
		myFileName = strFileName;
	}
	
	public void setSwVersion(String strSwVersion)
	{
		myFileSwVersion = strSwVersion;
	}
	
	public void setSwPath(String strFileSwPath)
	{
		myFileSwPath = strFileSwPath;
	}
	
	public void setFileType(String strFileType)
	{
		myFileType = strFileType;
	}
	
	public void setFileSwActiveFlag(String strFileSwActiveFlag)
	{
		myFileSwActiveFlag = strFileSwActiveFlag;
	}	

	public void setFileSwNewFlag(String strFileSwNewFlag)
	{
		myFileSwNewFlag = strFileSwNewFlag;
	}	

  public void setFileCheckSum(int intCheckSum)
  {
    myFileCheckSum = intCheckSum;
  }
}
