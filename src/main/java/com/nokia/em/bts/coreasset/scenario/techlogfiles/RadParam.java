package com.nokia.em.bts.coreasset.scenario.techlogfiles;

/**
 * Model object for a RAD parameter: index number, value and optional BTS SW SC.
 */
public class RadParam {
    
    private long myParamIndexNumber;
    private long myParamValue;
    
    private String myBtsSWSC;

    /**
     * Constructor.
     * @param aParamIndexNumber
     * @param aParamValue
     * @param aBtsSWSC
     */
    public RadParam(long aParamIndexNumber, long aParamValue, String aBtsSWSC) {
        // Delegates so both constructors set the index and value the same way; only the SW SC is
        // added here.
        this(aParamIndexNumber, aParamValue);
        myBtsSWSC = aBtsSWSC;
    }
    
    /**
     * Constructor.
     * @param aRadParamIndex
     * @param aRadParamValue
     */
    public RadParam(long aRadParamIndex, long aRadParamValue) {
        myParamIndexNumber = aRadParamIndex;
        myParamValue = aRadParamValue;
    }
    
    /**
     * Getter
     */
    public long getParamIndexNumber() {
        return myParamIndexNumber;
    }

    /**
     * Getter
     */
    public long getParamValue() {
        return myParamValue;
    }

    /**
     * Getter
     */
    public String getBtsSWSC() {
        // Returns null when the object was built with the two-argument constructor.
        return myBtsSWSC;
    }
}
