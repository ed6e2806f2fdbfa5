package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.util.List;
import java.util.Map;

/**
 * Value object for a BTS logging category: its name and status, and for TTI trace logging the
 * BB trace ids with their bitmasks, the fetching level and the ids of that level. The last three
 * may be null.
 */
public class LoggingCategory
{

    private String myCategory;

    private String myStatus;

    private Map<String, String> myBbTraceList;

    private String myFetchingLevel;

    private List<String> myFetchingLevelIds;

    /**
     * Constructor.
     * @param category the name of the category
     * @param status its status
     * @param bbTraceList the bitmask, in hex, by BB trace id; may be null
     * @param fetchingLevel the fetching level; may be null
     * @param fetchingLevelIds the local cell ids of the fetching level; may be null
     */
    public LoggingCategory(
        String category,
        String status,
        Map<String, String> bbTraceList,
        String fetchingLevel,
        List<String> fetchingLevelIds)
    {
        myCategory = category;
        myStatus = status;
        myBbTraceList = bbTraceList;
        myFetchingLevel = fetchingLevel;
        myFetchingLevelIds = fetchingLevelIds;
    }

    /**
     * @return the name of the category
     */
    public String getCategory()
    {
        return myCategory;
    }

    /**
     * @return the status of the category
     */
    public String getStatus()
    {
        return myStatus;
    }

    /**
     * @return the bitmask, in hex, by BB trace id; may be null
     */
    public Map<String, String> getBbTraceList()
    {
        return myBbTraceList;
    }

    /**
     * @return the fetching level; may be null
     */
    public String getFetchingLevel()
    {
        return myFetchingLevel;
    }

    /**
     * @return the local cell ids of the fetching level; may be null
     */
    public List<String> getFetchingLevelIds()
    {
        return myFetchingLevelIds;
    }
}
