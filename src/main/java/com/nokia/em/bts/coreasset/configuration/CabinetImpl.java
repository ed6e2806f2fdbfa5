/*
 * Models one cabinet: its type, product code, serial number, site id and units. Units are held
 * both in an insertion-ordered list and in a map keyed by unit id, which the id lookups use. The
 * public mutators work only while the cabinet is editable and throw UnsupportedOperationException
 * otherwise; the protected do… methods change state without that check. removeUnitFromDB sends a
 * removal request to the BTS through a CoreAssetThread and reports the outcome to the unit's
 * ObjectChangeListeners, recording accepted ids in a pending list that doRemoveUnitFromTheModel
 * later clears.
 */
package com.nokia.em.bts.coreasset.configuration;

import com.nokia.em.bts.coreasset.CoreAsset;
import com.nokia.em.bts.coreasset.message.RemoveUnitFromDBRequest;
import com.nokia.em.bts.rp.master.message.Ack;
import com.nokia.em.bts.rp.master.message.BTSMessage;
import com.nokia.em.bts.rp.master.tool.CoreAssetThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents a cabinet and the units in it.
*/

public class CabinetImpl extends AbstractBTSConfigObject implements Cabinet
{

  /**
   * Element names written by getRoot; the id element uses the literal "_id" instead.
   */
  protected static final String NODENAME = "Cabinet";
  protected static final String BSID_NODENAME = "_bsId";
  protected static final String CABINET_TYPE_NODENAME = "_cabinetType";
  protected static final String PRODUCT_CODE_NODENAME = "_productCode";
  protected static final String SERIAL_NUMBER_NODENAME = "_serialNro";

  // Ids of the units whose removal has been requested from the BTS
  private Vector myUnitsUserRequestedToRemove;
  /**
   * Used only by getUnits(boolean) to order its result.
   */
  private UnitComparator myUnitComparator;

  private String myCabinetType, myProductCode, mySerialNro;
  private int mySiteId;
  /**
   * This list and myUnitsMap must stay in step: every add and remove in this class updates both.
   */
  private List<Unit> myUnits;

  public CabinetImpl(BTSConfigurationManager btsConfMgr)
  {
    // The id and the site id are -1, and the three strings get a placeholder.
    this(btsConfMgr, -1, -1, "Coreasset_Unknown", "Coreasset_Unknown", "Coreasset_Unknown");
  }

  public CabinetImpl(BTSConfigurationManager btsConfMgr, int intId, int intSiteId, String strCabinetType, String strProductCode, String strSerialNro)
  {
    super(btsConfMgr, intId, 4);
    mySiteId = intSiteId;
    myCabinetType = strCabinetType;
    myProductCode = strProductCode;
    mySerialNro = strSerialNro;
    myUnitsUserRequestedToRemove = new Vector(20);
    myUnits = new ArrayList();
    myUnitComparator = UnitComparator.getInstance();
  }

  private CabinetImpl(Cabinet cabinet)
  {
    // The source must have a site, because its id is read here. The copy gets no units, no manager
    // and no own site, so its getSite returns null until setSite is called.
    this(null, cabinet.getId(), cabinet.getSite().getId(), cabinet.getCabinetType(), cabinet.getProductCode(), cabinet.getSerialNro());
    this.doSetCustomAttributes(cabinet.getCustomAttributes());
    setEditable(true);
  }
  
  public CabinetImpl()
  {
    // With no manager, getSite on this editable cabinet depends entirely on setSite.
    this((BTSConfigurationManager) null);
    setEditable(true);
  }

  protected final Node getRoot(Document doc)
  {
    Element root = doc.createElement(NODENAME);
    root.appendChild(createElement(doc, "_id", getId()));
    // The site id comes from the stored field rather than getSite, so serialising works even when
    // no Site object is set.
    root.appendChild(createElement(doc, BSID_NODENAME, doGetSiteId()));
    root.appendChild(createElement(doc, CABINET_TYPE_NODENAME, getCabinetType()));
    root.appendChild(createElement(doc, PRODUCT_CODE_NODENAME, getProductCode()));
    root.appendChild(createElement(doc, SERIAL_NUMBER_NODENAME, getSerialNro()));
    return root;
  }

  /**
   * Returns the live Vector itself, so callers see later additions and removals.
   */
  protected final Vector doGetUnitsUserRequestedToRemove()
  {
    return myUnitsUserRequestedToRemove;
  }

  /**
   * Called once the unit has left the model. Besides dropping it from both collections, this
   * clears its pending id; Vector.remove(Object) drops only the first matching entry.
   */
  protected final void doRemoveUnitFromTheModel(UnitImpl unit)
  {
    myUnits.remove(unit);
    myUnitsMap.remove(new Integer(unit.getId()));
    // Updates the list of the pending units
    removeUnitIdFromPendingList(unit.getId());
  }

  protected final int doGetSiteId()
  {
    return mySiteId;
  }

  protected final void doSetSiteId(int intSiteId)
  {
    mySiteId = intSiteId;
  }

  protected final void doSetSerialNro(String strSerialNro)
  {
    mySerialNro = strSerialNro;
  }

  protected void doSetCabinetType(String strCabinetType)
  {
    myCabinetType = strCabinetType;
  }

  protected final void doSetProductCode(String strProductCode)
  {
    myProductCode = strProductCode;
  }
  private Map myUnitsMap = new HashMap();
  private Logger myLogger = Logger.getLogger(this.getClass());
  private Site mySite;

  /**
   * Synchronized together with its counterpart, because removeUnitFromDB adds ids from its worker
   * while the model removes them.
   */
  private synchronized void addUnitIdToPendingList(int unitId)
  {
    myUnitsUserRequestedToRemove.add(new Integer(unitId));
  }

  private synchronized void removeUnitIdFromPendingList(int unitId)
  {
    myUnitsUserRequestedToRemove.remove(new Integer(unitId));
  }

  protected final void update(BTSConfigObject btsConfigObject)
  {
    // Copies only the scalar fields and the custom attributes; the id and the units are left
    // unchanged. Any other object type is only logged. If an exception is thrown, fields already
    // set stay changed and the error is just logged.
    if (btsConfigObject instanceof CabinetImpl && btsConfigObject != null)
    {
      try
      {
        CabinetImpl newCabinet = (CabinetImpl) btsConfigObject;
        doSetCabinetType(newCabinet.getCabinetType());
        doSetProductCode(newCabinet.getProductCode());
        doSetSerialNro(newCabinet.getSerialNro());
        doSetSiteId(newCabinet.doGetSiteId());
        this.doSetCustomAttributes(newCabinet.getCustomAttributes());
        
      } catch (Exception e)
      {
        myLogger.error(e);
      }
    } else
    {
      myLogger.debug("Unable to update Cabinet using " + btsConfigObject);
    }
  }

  /**
   * Unlike addUnit, this skips the editable check, the duplicate check, id assignment and the
   * child-added event. Adding the same unit twice lists it twice.
   */
  protected final void doAddUnit(Unit unit)
  {
    if (unit != null && myUnits != null)
    {
      myUnits.add(unit);
      myUnitsMap.put(unit.getId(), unit);
      if(mySite != null){
        mySite.upateMaxObjectId(unit.getId());
      }
    }
  }
  
  
  public void removeUnitFromDB(final int unitId)
  {
    final CoreAssetThread worker = new CoreAssetThread()
    {
      // The return value tells only whether a request was accepted; listeners receive the actual
      // outcome.
      protected Object construct()
      {
        // Removal is refused while a snapshot is being opened
        if (CoreAsset.isSnapshotOpening())
        {
          // In this branch nothing is sent to the BTS. Listeners get objectRemoveFailed with
          // reason 85, and construct still returns true.
          myLogger.debug("No snapshot open supported.");
          UnitImpl unit = (UnitImpl) getUnit(unitId);
          if (unit != null)
          {
            Vector listeners = (Vector) unit.getObjectChangeListeners().clone();
            for (int i = 0; i < listeners.size(); i++)
              ((ObjectChangeListener) listeners.elementAt(i)).objectRemoveFailed(85);

          }
          return true;
        } else
        {
          boolean blnReturnValue = false;
          UnitImpl unit = (UnitImpl) getUnit(unitId);
          if (unit != null)
          {
            // Let's clone in case someone is for example removing a listener in their handler causing concurrent modification exception
            Vector listeners = (Vector) unit.getObjectChangeListeners().clone();

            // The sequence number pairs the request with its reply: receiveFromBTS waits for that
            // number, and the scenario is deleted only after the reply is read.
            int seqNumber = myConnection.createScenario();
            RemoveUnitFromDBRequest removeUnitFromDBRequest = new RemoveUnitFromDBRequest(seqNumber, unitId);

            myConnection.sendToBTS(removeUnitFromDBRequest);
            BTSMessage response = myConnection.receiveFromBTS(seqNumber);
            myConnection.deleteScenario(seqNumber);

            // There are three outcomes. A nack passes the BTS's own reason to objectRemoveFailed.
            // An ack records the id as pending and calls objectRemoveRequested. Any non-Ack reply,
            // including null, gives objectRemoveFailed(28).
            if (response instanceof Ack)
            {
              Ack ackResponse = (Ack) response;
              if (!ackResponse.getAck())
              {
                for (int i = 0; i < listeners.size(); i++)
                  ((ObjectChangeListener) listeners.elementAt(i)).objectRemoveFailed(ackResponse.getNackReason());
              } else
              {
                blnReturnValue = true;
                // The unit stays in the model for now; only its id is recorded until
                // doRemoveUnitFromTheModel removes it.
                addUnitIdToPendingList(unitId);
                for (int i = 0; i < listeners.size(); i++)
                  ((ObjectChangeListener) listeners.elementAt(i)).objectRemoveRequested();
              }
            } else
            {
              for (int i = 0; i < listeners.size(); i++)
                ((ObjectChangeListener) listeners.elementAt(i)).objectRemoveFailed(28);
            }
          } else
          {
            // For an unknown id no listener is notified and construct returns false.
            myLogger.debug("Unit " + unitId + " can't be removed, it can't be found.");
          } // end of if unit != null

          return blnReturnValue;
        }
      }
    };

    worker.start();
  }

  public final String getCabinetType()
  {
    return myCabinetType;
  }

  public Site getSite()
  {
    // An editable cabinet returns its own site, which may be null; a non-editable one asks the
    // configuration manager.
    return isEditable() ? mySite : myBTSConfigurationManager.getSite();
  }

  public final String getProductCode()
  {
    return myProductCode;
  }

  public final String getSerialNro()
  {
    return mySerialNro;
  }

  public List<Unit> getUnits()
  {
    // Returns a new list, so changing it does not change the cabinet.
    return new ArrayList<Unit>(myUnits);
  }

  /**
   * Keeps only the units whose getExist equals the argument, then sorts them with the unit
   * comparator.
   */
  public final List<Unit> getUnits(boolean blnExist)
  {
    List<Unit> selectedUnits = new ArrayList<Unit>(20);
    Unit unit;
    int size = myUnits.size();
    for (int i = 0; i < size; i++)
    {
      unit = myUnits.get(i);
      if (unit.getExist() == blnExist)
      {
        selectedUnits.add(unit);
      }
    }
    Collections.sort(selectedUnits, myUnitComparator);
    return selectedUnits;
  }

  public Unit getUnit(int intId)
  {
    // Autoboxes the id for the map lookup and returns null when no unit has it.
    return (Unit) myUnitsMap.get(intId);
  }
  
  /**
   * Returns the first match in insertion order; the overload below returns every match, or an
   * empty list when none match.
   */
  public final Unit getUnit(RackShelfSlot rackShelfSlot)
  {
    Unit someUnit;
    int size = myUnits.size();
    for (int i = 0; i < size; i++)
    {
      someUnit = myUnits.get(i);
      if (someUnit.getRackShelfSlot().isSame(rackShelfSlot))
      {
        return someUnit;
      }
    }
    return null;
  }
  
  public final List<Unit> getUnits(RackShelfSlot rackShelfSlot)
  {
	  List<Unit> l = new ArrayList<Unit>();
    Unit someUnit;
    int size = myUnits.size();
    for (int i = 0; i < size; i++)
    {
      someUnit = myUnits.get(i);
      if (someUnit.getRackShelfSlot().isSame(rackShelfSlot))
      {
        l.add(someUnit);
      }
    }
    return l;
  }

  public Cabinet getEditableCopy()
  {
    if (isEditable())
    {
      // Only a non-editable cabinet can be copied.
      throw new UnsupportedOperationException("This cabinet is already editable");
    }
    return new CabinetImpl(this);
  }

  public void addUnit(Unit unit)
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    if (unit != null)
    {
      // Duplicates are found with contains, so they depend on the unit's equals; a duplicate is
      // only logged.
      if (!myUnits.contains(unit))
      {
        // Units without an id get the next available id of the site
        if(unit.getId() == -1 && unit instanceof UnitImpl){
          if(mySite != null){
            ((UnitImpl)unit).doSetId(mySite.getAvailableId());
            unit.setSite(mySite);        
            myLogger.debug("Assigned id " + unit.getId() + " to unit " + unit.getName());
          }else{
            // The unit is still added below with id -1 and is keyed under -1 in the map.
            myLogger.error("Cannot assign id to a unit because site has not been set for the parent cabinet");
          }          
        }else if(mySite != null){
          mySite.upateMaxObjectId(unit.getId());
        }
        myUnits.add(unit);
        myUnitsMap.put(unit.getId(), unit);
        unit.setCabinet(this);
        // The event fires only after the unit is in both collections and linked to this cabinet.
        sendChildAdded(unit.getId(), 10);
      } else {
        myLogger.error("The unit has been added");
      }
    } else
    {
      myLogger.error("Cannot add null unit");
    }
  }

  public void deleteUnit(Unit unit)
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    if (unit != null)
    {
      // The child-removed event fires before the unit leaves the collections. The unit then sends
      // its own removed event and is destroyed, even if it was not in this cabinet.
      sendChildRemoved(unit.getId(), 10);
      myUnits.remove(unit);
      myUnitsMap.remove(unit.getId());
      unit.sendObjectRemoved();
      unit.destroy();
    } else
    {
      myLogger.error("Cannot delete null unit");
    }
  }
  
  public void deleteAllUnit()
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    
    // Takes units from the front until the list is empty. Each unit leaves the map before its
    // events fire, and null entries are skipped.
    while(myUnits.size()>0){
      Unit unit = myUnits.remove(0);
      if (unit != null)
      {
        myUnitsMap.remove(unit.getId());
        sendChildRemoved(unit.getId(), 10);
        unit.sendObjectRemoved();
        unit.destroy();
      }
    }
  }

  public void deleteUnit(int id)
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    // An unknown id yields null here, which deleteUnit only logs.
    deleteUnit(getUnit(id));
  }

  public Unit getUnit(String name)
  {
    // Linear search by name; the first unit in insertion order with that name wins.
    int size = myUnits.size();
    for (int i = 0; i < size; i++)
    {
      Unit unit = myUnits.get(i);
      if (unit.getName().equals(name))
      {
        return unit;
      }
    }
    return null;
  }

  public void setSite(Site s)
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    if (s != null)
    {
      mySite = s;
    } else
    {
      myLogger.error("Cannot set null site");
    }
  }

  public void setCabinetType(String strCabinetType)
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    doSetCabinetType(strCabinetType);
  }

  public void destroy()
  {
    if (!isEditable())
    {
      throw new UnsupportedOperationException("Operation not supported in online model");
    }
    // Unlike deleteAllUnit, this sends no child-removed or object-removed events; it destroys each
    // unit and then clears both collections.
    int size = myUnits.size();
    for (int i = 0; i < size; i++)
    {
      myUnits.get(i).destroy();
    }
    myUnits.clear();
    myUnitsMap.clear();
  }
}
