package com.nokia.em.bts.coreasset.ascu;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Commissioning data of the ETA units.
 */


public class EtaCommissionData
{
	/**
	 * Holds EtaUnitCommissionData objects in the order they were added.
	 */
	private Vector myEtaUnits = new Vector();

  /**
   * Default constructor.
   * 
   */
  public EtaCommissionData()
  {
  }
	/** 
	 * The class constructor.
	 * @param vecEtaCommissionData - vector of Hashtables, one per ETA unit
	 */
	protected EtaCommissionData(Vector vecEtaCommissionData)
	{
 // ActiveAntennaUnit data

    String antennaId = "";
    String antennaType = "";
    String serialNumber = "";
    float antennaMinTilt = 0;
    float antennaMaxTilt = 0;
    String LCRId = "";

		// One unit is created per element, in vector order. An empty vector gives no units.
		for ( int i = 0; i < vecEtaCommissionData.size(); i++)
		{
      // Every element must be a Hashtable. The string values may be null when a key is missing.
      antennaId = (String)((Hashtable)vecEtaCommissionData.elementAt(i)).get("AntennaId");
      antennaType = (String)((Hashtable)vecEtaCommissionData.elementAt(i)).get("AntennaType");
      serialNumber = (String)((Hashtable)vecEtaCommissionData.elementAt(i)).get("AntennaSerialNumber");
      // The tilts arrive as Integer tenths and are divided as floats, e.g. 25 becomes 2.5 and -15
      // becomes -1.5. A missing tilt key throws NullPointerException.
      antennaMinTilt = ((float)(((Integer)((Hashtable)vecEtaCommissionData.elementAt(i)).get("AntennaMinTilt")).intValue())) / 10;
      antennaMaxTilt = ((float)(((Integer)((Hashtable)vecEtaCommissionData.elementAt(i)).get("AntennaMaxTilt")).intValue())) / 10;
      LCRId = (String)((Hashtable)vecEtaCommissionData.elementAt(i)).get("LCRId");

			
			myEtaUnits.addElement(new EtaUnitCommissionData(
                                                antennaId, 
                                                antennaType, 
                                                serialNumber,
                                                antennaMinTilt, 
                                                antennaMaxTilt,
                                                LCRId));
		}
	}

	/** 
	 * get method for getting all the ActiveAntennaUnits.
	 * @return Vector - vector consisting ActiveAntennaUnits.
	 */
	public Vector getEtaUnits()
	{
		// Returns the internal vector itself, so changes made by the caller change this object.
		return myEtaUnits;	
	}
	
	/** 
	 * get method for getting the ActiveAntennaUnit item.
	 * @param intEtaIndex - index of the ActiveAntennaUnit
	 * @return EtaUnitCommissionData - Eta Unit data, or null if the index is out of range
	 */
	public EtaUnitCommissionData getEta(int intEtaIndex)
	{
		// An index outside 0..size-1 returns null instead of throwing.
		if (intEtaIndex < myEtaUnits.size() && intEtaIndex >= 0)
		{
			return (EtaUnitCommissionData)myEtaUnits.elementAt(intEtaIndex);
		}
		else
		{
			return null;
		}
	}
	
	public int getUnitAmount(){
		return myEtaUnits.size();
	}
	

	/** 
	 * Adds an ETA unit.
	 * @param etaUnit - The ETA unit
	 */
  public void addUnit(EtaUnitCommissionData etaUnit)
  {
    myEtaUnits.addElement(etaUnit);
  }
	
	

}
