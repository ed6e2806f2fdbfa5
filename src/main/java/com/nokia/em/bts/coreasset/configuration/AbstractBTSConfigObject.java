package com.nokia.em.bts.coreasset.configuration;

import com.nokia.em.bts.rp.master.connection.BTSConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base class of the objects of the BTS configuration model.
 */
public abstract class AbstractBTSConfigObject implements BTSConfigObject
{
    /** The configuration manager of the online model, null for an editable copy. */
    protected BTSConfigurationManager myBTSConfigurationManager;
    /** The connection of the configuration manager, null without a manager. */
    protected BTSConnection myConnection;
    /** The id, -1 when it is not set. */
    protected int myId;

    private int myType;
    private boolean myEditable;
    private Map<String, String> myCustomAttributes = new HashMap<String, String>();
    private Vector<ObjectChangeListener> myObjectChangeListeners = new Vector<ObjectChangeListener>();
    private Logger myLogger = Logger.getLogger(getClass());

    /**
     * Creates an object that is not editable.
     *
     * @param btsConfMgr - the configuration manager, null for none
     * @param intId - the id, -1 when it is not set
     * @param intType - the object type
     */
    public AbstractBTSConfigObject(BTSConfigurationManager btsConfMgr, int intId, int intType)
    {
        myBTSConfigurationManager = btsConfMgr;
        myConnection = btsConfMgr != null ? btsConfMgr.getConnection() : null;
        myId = intId;
        myType = intType;
    }

    /**
     * Returns the id of the object.
     *
     * @return the id, -1 when it is not set
     */
    public int getId()
    {
        return myId;
    }

    /**
     * Tells whether the object is an editable copy rather than the online model.
     *
     * @return true when editable
     */
    public boolean isEditable()
    {
        return myEditable;
    }

    /**
     * Sets whether the object is an editable copy.
     *
     * @param blnEditable - true for an editable copy
     */
    public void setEditable(boolean blnEditable)
    {
        myEditable = blnEditable;
    }

    /**
     * Returns the custom attributes of the object.
     *
     * @return a copy of the attributes, by attribute name
     */
    public Map<String, String> getCustomAttributes()
    {
        return new HashMap<String, String>(myCustomAttributes);
    }

    /**
     * Replaces the custom attributes with a copy of the given ones.
     *
     * @param customAttributes - the attributes, by attribute name
     */
    protected void doSetCustomAttributes(Map<String, String> customAttributes)
    {
        myCustomAttributes = new HashMap<String, String>(customAttributes);
    }

    /**
     * Returns the listeners of the object. This is the list itself: listeners are registered by
     * adding them to it.
     *
     * @return the listeners
     */
    public Vector<ObjectChangeListener> getObjectChangeListeners()
    {
        return myObjectChangeListeners;
    }

    /**
     * Makes an element holding a number as text.
     *
     * @param doc - the document
     * @param name - the element name
     * @param value - the value
     * @return the element
     */
    protected Element createElement(Document doc, String name, int value)
    {
        return createElement(doc, name, String.valueOf(value));
    }

    /**
     * Makes an element holding a text.
     *
     * @param doc - the document
     * @param name - the element name
     * @param value - the value
     * @return the element
     */
    protected Element createElement(Document doc, String name, String value)
    {
        Element element = doc.createElement(name);
        element.appendChild(doc.createTextNode(value));
        return element;
    }

    /**
     * Announces that a child object has been added to this object.
     *
     * @param intChildId - the id of the child
     * @param intChildType - the type of the child
     */
    protected void sendChildAdded(int intChildId, int intChildType)
    {
        myLogger.debug("Child " + intChildId + " of type " + intChildType + " added to object " + myId + " of type " + myType);
    }

    /**
     * Announces that a child object has been removed from this object.
     *
     * @param intChildId - the id of the child
     * @param intChildType - the type of the child
     */
    protected void sendChildRemoved(int intChildId, int intChildType)
    {
        myLogger.debug("Child " + intChildId + " of type " + intChildType + " removed from object " + myId + " of type " + myType);
    }
}
