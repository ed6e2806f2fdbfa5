package com.nokia.em.bts.coreasset.scenario.cabinettests;

/**
 * Encapsulates the cabinet test result information received from the BTS.
 *
 * @see CabinetTestListener#testReported(CabinetTest)
 */
public interface CabinetTest {
    /**
     * Test verdict indicating that component was functioning properly during test.
     */
    int OK = 0;

    /**
     * Test verdict indicating that component was functioning properly at some point during the test.
     */
    int PASS = 1;

    /**
     * Test verdict indicating that test has failed.
     */
    int FAIL = 2;

    /**
     * Test verdict indicating that test was not performed.
     */
    int NOT_TESTED = 3;

    /**
     * Returns the cabTestType. The value of this attribute can be different for different test result.
     *
     * @return The cabTestType value as a String object
     */
    public String getCabTestType();

    /**
     * Returns the hwResource. This attribute specifies hardware resource which generated the test error.
     *
     * @return The hwResource value as a String object
     */
    public String getHwResource();

    /**
     * Returns the component. This attribute is optional and specifies the component which caused the test error. The value of this attribute depends on the value of hwResource attribute.
     *
     * @return The component value as a String object
     */
    public String getComponent();

    /**
     * Returns the test verdict. Possible values for this enumeration type are: 0:ok, 1:pass, 2:fail, 3:notTested
     *
     * @return The testVerdict value as an int.
     * @see #OK
     * @see #PASS
     * @see #FAIL
     * @see #NOT_TESTED
     */
    public int getTestVerdict();

}
