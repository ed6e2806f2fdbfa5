/*
 * Tests CabinetImpl with units that are added, found and deleted in an editable copy without
 * touching the link. It also tests removal of a unit, which goes to the BTS and is reported to the
 * unit's ObjectChangeListeners.
 */
package com.nokia.em.bts.coreasset.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.nokia.em.bts.StandInTestCase;
import com.nokia.em.bts.rp.master.connection.BTSConnection;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class CabinetImplTest extends StandInTestCase {

    private final Site mySite = new Site(3);

    /**
     * Gives the cabinet and its units the site and the test's connection. myConnection is read at
     * each call, so it is the link that startStandIn() opened.
     */
    private final BTSConfigurationManager myManager = new BTSConfigurationManager() {
        public Site getSite() {
            return mySite;
        }

        public BTSConnection getConnection() {
            return myConnection;
        }
    };

    @Test
    public void unitsAreAddedFoundAndDeletedInAnEditableCopy() {
        CabinetImpl cabinet = new CabinetImpl(myManager, 1, 3, "FlexiCabinet", "472100A", "S1");
        Cabinet copy = cabinet.getEditableCopy();
        copy.setSite(mySite);
        // Both units start with no manager and id -1. The asserts below show that addUnit() gives
        // ids 1 and 2 in the order the units are added, not by slot.
        UnitImpl first = new UnitImpl(null, -1, "FSMF", new RackShelfSlot(1, 1, 2), true);
        UnitImpl second = new UnitImpl(null, -1, "FXDA", new RackShelfSlot(1, 2, 1), true);

        copy.addUnit(second);
        copy.addUnit(first);

        assertEquals(1, second.getId());
        assertEquals(2, first.getId());
        assertSame(first, copy.getUnit(new RackShelfSlot(1, 1, 2)));
        assertSame(second, copy.getUnit("FXDA"));
        // With true, the list comes back as [second, first], matching ids 1 and 2.
        assertEquals(Arrays.asList(second, first), copy.getUnits(true));
        copy.deleteUnit(1);
        assertNull(copy.getUnit(1));
        assertEquals(Arrays.asList(first), copy.getUnits());
        // The original cabinet still has no units, so the copy's changes stay in the copy.
        assertEquals(0, cabinet.getUnits().size());
    }

    @Test
    public void removesAUnitFromTheBtsDatabase() throws Exception {
        CabinetImpl cabinet = new CabinetImpl(myManager, 1, 3, "FlexiCabinet", "472100A", "S1");
        UnitImpl unit = new UnitImpl(myManager, 5, "FSMF", new RackShelfSlot(1, 1, 2), true);
        // The unit keeps the id 5 it was built with, which removeUnitFromDB(5) below uses to find
        // it.
        cabinet.doAddUnit(unit);
        BlockingQueue<Integer> outcomes = new LinkedBlockingQueue<>();
        unit.getObjectChangeListeners().add(new ObjectChangeListener() {
            public void objectRemoveRequested() {
                outcomes.add(0);
            }

            public void objectRemoveFailed(int nackReason) {
                outcomes.add(nackReason);
            }
        });

        cabinet.removeUnitFromDB(5);

        assertEquals(0, (int) await(outcomes));
        // After the request, id 5 is also listed among the units the user asked to remove.
        assertEquals(Arrays.asList(5), cabinet.doGetUnitsUserRequestedToRemove());
    }
}
