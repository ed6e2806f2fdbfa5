package com.nokia.em.bts.coreasset.configuration;

import org.apache.log4j.Logger;

/**
 * This class represents a unit in a cabinet.
 */
public class UnitImpl extends AbstractBTSConfigObject implements Unit
{
    private String myName;
    private RackShelfSlot myRackShelfSlot;
    private boolean myExist;
    private Site mySite;
    private Cabinet myCabinet;
    private Logger myLogger = Logger.getLogger(getClass());

    /**
     * Creates a unit.
     *
     * @param btsConfMgr - the configuration manager, null for none
     * @param intId - the id, -1 to have the cabinet assign one
     * @param strName - the name
     * @param rackShelfSlot - the position
     * @param blnExist - true when the unit exists in the BTS
     */
    public UnitImpl(BTSConfigurationManager btsConfMgr, int intId, String strName, RackShelfSlot rackShelfSlot, boolean blnExist)
    {
        super(btsConfMgr, intId, 10);
        myName = strName;
        myRackShelfSlot = rackShelfSlot;
        myExist = blnExist;
    }

    /**
     * Sets the id.
     *
     * @param intId - the id
     */
    protected void doSetId(int intId)
    {
        myId = intId;
    }

    /**
     * Tells whether the unit exists in the BTS.
     *
     * @return true when the unit exists
     */
    public boolean getExist()
    {
        return myExist;
    }

    /**
     * Returns the position of the unit.
     *
     * @return the position
     */
    public RackShelfSlot getRackShelfSlot()
    {
        return myRackShelfSlot;
    }

    /**
     * Returns the name of the unit.
     *
     * @return the name
     */
    public String getName()
    {
        return myName;
    }

    /**
     * Sets the site of the unit.
     *
     * @param site - the site
     */
    public void setSite(Site site)
    {
        mySite = site;
    }

    /**
     * Sets the cabinet the unit is in.
     *
     * @param cabinet - the cabinet
     */
    public void setCabinet(Cabinet cabinet)
    {
        myCabinet = cabinet;
    }

    /**
     * Announces that the unit has been removed from the model.
     */
    public void sendObjectRemoved()
    {
        myLogger.debug("Unit " + myId + " removed");
    }

    /**
     * Releases the unit: it forgets its listeners, site and cabinet.
     */
    public void destroy()
    {
        getObjectChangeListeners().clear();
        mySite = null;
        myCabinet = null;
    }
}
