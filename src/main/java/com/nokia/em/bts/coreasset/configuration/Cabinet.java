package com.nokia.em.bts.coreasset.configuration;

import java.util.List;

/**
 * Cabinet interface represents a cabinet and the units in it. The online model can only be read;
 * the changing methods work on an editable copy and throw UnsupportedOperationException otherwise.
 */
public interface Cabinet extends BTSConfigObject
{
    /**
     * Asks the BTS to remove a unit from its database. Returns at once; the outcome reaches the
     * unit's ObjectChangeListeners.
     *
     * @param unitId - the id of the unit
     */
    public void removeUnitFromDB(int unitId);

    /**
     * Returns the cabinet type.
     *
     * @return the type
     */
    public String getCabinetType();

    /**
     * Returns the site of the cabinet.
     *
     * @return the site
     */
    public Site getSite();

    /**
     * Returns the product code.
     *
     * @return the product code
     */
    public String getProductCode();

    /**
     * Returns the serial number.
     *
     * @return the serial number
     */
    public String getSerialNro();

    /**
     * Returns the units in the order they were added.
     *
     * @return a new list of the units
     */
    public List<Unit> getUnits();

    /**
     * Returns the units that exist, or do not exist, in the BTS, ordered by UnitComparator.
     *
     * @param blnExist - true for the existing units, false for the others
     * @return a new list of the units
     */
    public List<Unit> getUnits(boolean blnExist);

    /**
     * Returns a unit by id.
     *
     * @param intId - the id
     * @return the unit, null when there is none
     */
    public Unit getUnit(int intId);

    /**
     * Returns the first unit in a position.
     *
     * @param rackShelfSlot - the position
     * @return the unit, null when there is none
     */
    public Unit getUnit(RackShelfSlot rackShelfSlot);

    /**
     * Returns all units in a position.
     *
     * @param rackShelfSlot - the position
     * @return a new list of the units
     */
    public List<Unit> getUnits(RackShelfSlot rackShelfSlot);

    /**
     * Returns an editable copy of the online cabinet, without its units.
     *
     * @return the copy
     */
    public Cabinet getEditableCopy();

    /**
     * Adds a unit. A unit without an id gets the next available id of the site.
     *
     * @param unit - the unit
     */
    public void addUnit(Unit unit);

    /**
     * Removes a unit, tells it it was removed and destroys it.
     *
     * @param unit - the unit
     */
    public void deleteUnit(Unit unit);

    /**
     * Removes, announces and destroys every unit.
     */
    public void deleteAllUnit();

    /**
     * Removes a unit by id, as deleteUnit(Unit) does.
     *
     * @param id - the id
     */
    public void deleteUnit(int id);

    /**
     * Returns the first unit with the given name.
     *
     * @param name - the name
     * @return the unit, null when there is none
     */
    public Unit getUnit(String name);

    /**
     * Sets the site of the cabinet.
     *
     * @param s - the site
     */
    public void setSite(Site s);

    /**
     * Sets the cabinet type.
     *
     * @param strCabinetType - the type
     */
    public void setCabinetType(String strCabinetType);

    /**
     * Destroys the units and empties the cabinet.
     */
    public void destroy();
}
