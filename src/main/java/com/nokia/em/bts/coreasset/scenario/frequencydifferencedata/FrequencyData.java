/*
 * Read-only view of one frequency-difference sample, including the DAC word, unit, timestamp and
 * tuning details. Tuning mode and reference source are plain ints, matched against the TUNINGMODE_
 * and REFERENCE_ constants here.
 */
package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

import java.util.Date;
import java.util.Map;

public interface FrequencyData
{


  public static int TUNINGMODE_MANUAL = 1;
  public static int TUNINGMODE_FAST = 2;
  public static int TUNINGMODE_NORMAL = 3;
  public static int REFERENCE_GPSPPS = 4;
  public static int REFERENCE_2MEXT = 5;
  public static int REFERENCE_TRS = 7;
  
  Float getFrequencyDifference();  
  int getDacWord();
  int getUnitId();
  Date getTimeDate();
  Float getRejectedSamplePercentage();
  int getTuningMode();
  int getReferenceSource();
  Float getGPSSatelliteAmount();
  Map<String, Integer> getPhaseDeviations();
}
