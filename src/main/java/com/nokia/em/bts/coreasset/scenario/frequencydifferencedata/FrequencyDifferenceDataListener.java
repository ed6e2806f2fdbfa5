/*
 * Callbacks for fetching frequency-difference data: a start notice, then either an array of
 * FrequencyData or a failure with an integer reason. The constants here define codes 0 to 6.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

public interface FrequencyDifferenceDataListener
{
    public void frequencyDifferenceDataStarted();
  
    public static int INVALID_MESSAGE = 0;
    public static int NO_FILE_IN_BTS = 1;
    public static int ABORTED = 2;
    public static int FTP_ERROR = 3;
    public static int XML_PARSE_ERROR = 4;
    public static int UNKNOWN_ERROR = 5;
    public static int TIMEOUT = 6;
  
  public void frequencyDifferenceDataFailed(int aReason);
  
  public void frequencyDifferenceDataReceived(FrequencyData[] aData);
 
}
