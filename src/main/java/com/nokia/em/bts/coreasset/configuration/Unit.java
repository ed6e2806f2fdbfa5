package com.nokia.em.bts.coreasset.configuration;

/**
 * Unit interface represents a unit in a cabinet.
 */
public interface Unit extends BTSConfigObject
{
    /**
     * Tells whether the unit exists in the BTS.
     *
     * @return true when the unit exists
     */
    public boolean getExist();

    /**
     * Returns the position of the unit.
     *
     * @return the position
     */
    public RackShelfSlot getRackShelfSlot();

    /**
     * Returns the name of the unit.
     *
     * @return the name
     */
    public String getName();

    /**
     * Sets the site of the unit.
     *
     * @param site - the site
     */
    public void setSite(Site site);

    /**
     * Sets the cabinet the unit is in.
     *
     * @param cabinet - the cabinet
     */
    public void setCabinet(Cabinet cabinet);

    /**
     * Announces that the unit has been removed from the model.
     */
    public void sendObjectRemoved();

    /**
     * Releases the unit: it forgets its listeners, site and cabinet.
     */
    public void destroy();
}
