package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

import java.util.Date;
import java.util.Map;

public class FrequencyDataImpl implements FrequencyData
{

  /**
   * Creates frequency data class.
   */
  public FrequencyDataImpl(Float aFrequency, int aDacWord, int aUnitId, Date aTimeDate, Float aRejectedSamplePercentage,
                           int aTuningMode, int aReferenceSource, Float aGPSSatelliteAmount, Map<String, Integer> aPhaseDeviations)
  {

    myFrequency = aFrequency;
    myDacWord = aDacWord;
    myUnitId = aUnitId;
    myTimeDate = aTimeDate;
    myRejectedSamplePercentage = aRejectedSamplePercentage;
    myTuningMode = aTuningMode;
    myReferenceSource = aReferenceSource;
    myGPSSatelliteAmount = aGPSSatelliteAmount;
    // The caller's map is kept by reference, not copied. Later changes to it show through
    // getPhaseDeviations.
    myPhaseDeviations = aPhaseDeviations;

  }

  /** frequency */
  private Float myFrequency = null;

  /** DAC word */
  private int myDacWord;

  /* BTS UnitId */
  private int myUnitId;

  /** Timestamp */
  private Date myTimeDate;

  /* Percentage of rejected samples if available, otherwise null */
  private Float myRejectedSamplePercentage = null;

  /** Tuning mode, integer value describing tuning mode.  */
  private int myTuningMode;

  /** Reference source, integer value describing reference source.  */
  private int myReferenceSource;

  /** the number of gps satellites if available, otherwise null */
  private Float myGPSSatelliteAmount = null;

  /* Phase deviation map if available otherwise null */
  private Map<String, Integer> myPhaseDeviations;

  /**
   * @see FrequencyData#getFrequencyDifference()
   */
  public Float getFrequencyDifference()
  {
    return myFrequency;
  }

  /**
   * @see FrequencyData#getDacWord()
   */
  public int getDacWord()
  {
    return myDacWord;
  }

  /**
   * @see FrequencyData#getUnitId()
   */
  public int getUnitId()
  {
    return myUnitId;
  }


  /**
   * @see FrequencyData#getTimeDate()
   */
  public Date getTimeDate()
  {
    return myTimeDate;
  }

  /**
   * @see FrequencyData#getRejectedSamplePercentage()
   */
  public Float getRejectedSamplePercentage()
  {
    return myRejectedSamplePercentage;
  }

  /**
   * @see FrequencyData#getTuningMode()
   */  
  public int getTuningMode()
  {
    return myTuningMode;
  }

  /**
   * @see FrequencyData#getReferenceSource()
   */    
  public int getReferenceSource()
  {
    return myReferenceSource;
  }

  /**
   * @see FrequencyData#getGPSSatelliteAmount()
   */    
  public Float getGPSSatelliteAmount()
  {
    return myGPSSatelliteAmount;
  }

  /**
   * @see FrequencyData#getPhaseDeviations()
   */    
  public Map<String, Integer> getPhaseDeviations()
  {
    // Returns the stored map itself, which may be null.
    return myPhaseDeviations;
  }
}
