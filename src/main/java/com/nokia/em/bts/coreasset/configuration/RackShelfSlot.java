package com.nokia.em.bts.coreasset.configuration;

/**
 * RackShelfSlot is the position of a unit in a cabinet.
 */
public class RackShelfSlot
{
    private int myRack;
    private int myShelf;
    private int mySlot;

    /**
     * Creates a position.
     *
     * @param intRack - the rack
     * @param intShelf - the shelf
     * @param intSlot - the slot
     */
    public RackShelfSlot(int intRack, int intShelf, int intSlot)
    {
        myRack = intRack;
        myShelf = intShelf;
        mySlot = intSlot;
    }

    /**
     * Tells whether the given position has the same rack, shelf and slot as this one.
     *
     * @param rackShelfSlot - the position to compare with, not null
     * @return true when rack, shelf and slot are all equal
     */
    public boolean isSame(RackShelfSlot rackShelfSlot)
    {
        return myRack == rackShelfSlot.myRack && myShelf == rackShelfSlot.myShelf && mySlot == rackShelfSlot.mySlot;
    }
}
