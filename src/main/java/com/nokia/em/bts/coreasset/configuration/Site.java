package com.nokia.em.bts.coreasset.configuration;

/**
 * Site is a BTS site. It hands out the ids of the new objects in it.
 */
public class Site
{
    private int myId;
    // The greatest object id in use; 0 when none is, so the first id handed out is 1.
    private int myMaxObjectId;

    /**
     * Creates a site.
     *
     * @param intId - the site id
     */
    public Site(int intId)
    {
        myId = intId;
    }

    /**
     * Returns the site id.
     *
     * @return the id
     */
    public int getId()
    {
        return myId;
    }

    /**
     * Hands out an id that no object of the site uses: one above the greatest id in use. The id
     * counts as in use from now on.
     *
     * @return the id
     */
    public int getAvailableId()
    {
        myMaxObjectId++;
        return myMaxObjectId;
    }

    /**
     * Marks an id as in use, so getAvailableId never hands it out.
     *
     * @param intId - the id
     */
    public void upateMaxObjectId(int intId)
    {
        if (intId > myMaxObjectId)
        {
            myMaxObjectId = intId;
        }
    }
}
