package com.nokia.em.bts.coreasset.scenario.frequencydifferencedata;

/**
 * Every callback is an empty no-op, so subclasses override only the ones they need.
 */
public abstract class DACWordAdapter implements DACWordListener {

  /**
   * Method is called after successfull dc word save
   */
  public void saveDACWordRequestSucceeded() {
  }

  /**
   * Method is called if dc word save fails
   *
   * @param aNackReason
   */
  public void saveDACWordRequestFailed(int aNackReason) {
  }

  /**
   * Method is called after successfull dc word read
   *
   * @param aDacWord dc word
   */
  public void readDACWordRequestSucceeded(int aDacWord) {
  }

  /**
   * Method is called if dc word change fails
   *
   * @param aNackReason
   */
  public void changeDACWordRequestFailed(int aNackReason) {
  }

  /**
   * Method is called if dc word read fails
   */
  public void readDACWordRequestFailed() {
  }

  /**
   * Method is called if dc word read fails
   */
  public void readDACWordRequestFailed(int aNackReason) {
  }

  /**
   * Method is called after successfull dc word change
   */
  public void changeDACWordRequestSucceeded() {
  }
}
