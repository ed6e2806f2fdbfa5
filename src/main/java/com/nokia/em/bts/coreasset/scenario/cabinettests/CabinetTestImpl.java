package com.nokia.em.bts.coreasset.scenario.cabinettests;

/**
 * Implementation of the {@link CabinetTest} interface.
 *
 * @see CabinetTest
 */
public class CabinetTestImpl implements CabinetTest {
    private String myCabTestType;
    private String myHwResource;
    private String myComponent;
    private int myTestVerdict;

    /**
     * @param cabTestType The value of this attribute can be different for different test results
     * @param hwResource Name of the hardware which generated the error condition
     * @param component Name of the component which generated the error condition
     * @param testVerdict Possible values: 0 = OK, 1 = Pass, 2 = Fail, 3 = Not tested.
     */
    public CabinetTestImpl(String cabTestType, String hwResource, String component, int testVerdict) {
        // Values are stored exactly as given. The verdict is not checked against OK..NOT_TESTED
        // (0-3), so any other int comes back unchanged from getTestVerdict. The component may be
        // absent, since the interface marks it optional.
        myCabTestType = cabTestType;
        myHwResource = hwResource;
        myComponent = component;
        myTestVerdict = testVerdict;
    }

    /**
     * @see CabinetTest#getCabTestType()
     */
    public String getCabTestType() {
        return myCabTestType;
    }

    /**
     * @see CabinetTest#getHwResource()
     */
    public String getHwResource() {
        return myHwResource;
    }

    /**
     * @see CabinetTest#getComponent()
     */
    public String getComponent() {
        return myComponent;
    }

    /**
     * @see CabinetTest#getTestVerdict()
     */
    public int getTestVerdict() {
        return myTestVerdict;
    }
}
