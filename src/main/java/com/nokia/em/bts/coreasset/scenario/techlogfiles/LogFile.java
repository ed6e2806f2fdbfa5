package com.nokia.em.bts.coreasset.scenario.techlogfiles;

/**
 * Value object used to hold file information
 */
public class LogFile
{

    private String myFileId;
    /**
     * Size is stored as given. The constructor goes through the setters, and no value is checked,
     * so null ids and negative sizes are kept.
     */
    private double mySize;

    /**
     * Constructor.
     * @param fileId
     * @param size
     */
    public LogFile(String fileId, double size)
    {
        setFileId(fileId);
        setSize(size);
    }


    /**
     * @param fileId file id to set.
     */
    public void setFileId(String fileId)
    {
        myFileId = fileId;
    }

    /** 
     * @return Returns the file id.
     */
    public String getFileId()
    {
        return myFileId;
    }

    /**
     * @param size of the log file
     */
    public void setSize(double size)
    {
        mySize = size;
    }

    /**
     * @return Returns the size.
     */
    public double getSize()
    {
        return mySize;
    }


}
