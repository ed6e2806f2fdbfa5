package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

/**
 * Told how reading, changing and saving the DAC word goes.
 */
public interface DACWordListener {

  /**
   * The DAC word was saved.
   */
  public void saveDACWordRequestSucceeded();

  /**
   * Saving the DAC word failed.
   *
   * @param aNackReason the reason
   */
  public void saveDACWordRequestFailed(int aNackReason);

  /**
   * The DAC word was read.
   *
   * @param aDacWord the DAC word
   */
  public void readDACWordRequestSucceeded(int aDacWord);

  /**
   * Changing the DAC word failed.
   *
   * @param aNackReason the reason
   */
  public void changeDACWordRequestFailed(int aNackReason);

  /**
   * Reading the DAC word failed.
   */
  public void readDACWordRequestFailed();

  /**
   * Reading the DAC word failed.
   *
   * @param aNackReason the reason
   */
  public void readDACWordRequestFailed(int aNackReason);

  /**
   * The DAC word was changed.
   */
  public void changeDACWordRequestSucceeded();
}
