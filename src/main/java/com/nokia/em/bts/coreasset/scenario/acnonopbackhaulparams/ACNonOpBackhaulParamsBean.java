package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides methods to get and set Autocon Non Operator-Owned Backhaul Parameters.
 */
public class ACNonOpBackhaulParamsBean {
    /**
     * Holds only the parameters that were actually supplied. Missing ones read back as "" through
     * getParameter.
     */
    private Map<ACNonOpBackhaulParamsEnum, String> myParameterMap;
    private Logger myLogger;

    public Map<ACNonOpBackhaulParamsEnum, String> getParameterMap() {
        return myParameterMap;
    }

    /**
     * Constructs an ACNonOpBackhaulParamsBean class and initializes maps for
     * parameters. Parameters are loaded from the given XML Node.
     *
     * @param xmlNode the XML Node containing the AC Non Operator-Owned Backhaul Parameters
     */
    public ACNonOpBackhaulParamsBean(Node xmlNode) {
        myLogger = Logger.getLogger(getClass());
        myParameterMap = new HashMap<>();
        loadFromNode(xmlNode);
    }

    /**
     * Constructs an ACNonOpBackhaulParamsBean class and initializes maps for
     * parameters. Parameters are loaded from the given parameterMap.
     *
     * @param paramMap the parameterMap containing the AC Non Operator-Owned Backhaul Parameters
     */
    public ACNonOpBackhaulParamsBean(Map<ACNonOpBackhaulParamsEnum, String> paramMap) {
        myParameterMap = new HashMap<ACNonOpBackhaulParamsEnum, String>();
        // Entries are copied into a new map, so later changes to paramMap do not reach this bean.
        // A null paramMap throws NullPointerException.
        myParameterMap.putAll(paramMap);
    }

    private void loadFromNode(Node xmlNode) {
        // Only direct children are examined. Whitespace text nodes match no parameter and are
        // logged as undefined.
        NodeList nodeList = xmlNode.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            processNode(node);
        }
    }

    private void processNode(Node node) {
        String nodeName = node.getNodeName();

        // Names are matched exactly and case-sensitively. An empty element has no first child, so
        // it stores nothing and is logged as undefined. A repeated element overwrites the earlier
        // value.
        for (ACNonOpBackhaulParamsEnum param : ACNonOpBackhaulParamsEnum.values()) {
            if (nodeName.equals(param.getNodeName())) {
                if (node.getFirstChild() != null) {
                    // Only the first child's text is kept. For example,
                    // <_cmpServerPort>8443</_cmpServerPort> stores "8443".
                    String textContent = node.getFirstChild().getTextContent();
                    myParameterMap.put(param, textContent);
                    return;
                }
            }
        }
        myLogger.debug("Undefined parameter " + nodeName);
    }

    public String getPrimaryiOMSIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.PRIMARY_IOMS_IP_ADDRESS);
    }

    public String getPrimaryiOMSFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.PRIMARY_IOMS_FQDN);
    }

    public String getSecondaryiOMSIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.SECONDARY_IOMS_IP_ADDRESS);
    }

    public String getSecondaryiOMSFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.SECONDARY_IOMS_FQDN);
    }

    public String getPrimaryInitSeGWIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.PRIMARY_INITSEGW_IP_ADDRESS);
    }

    public String getPrimaryInitSeGWFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.PRIMARY_INITSEGW_FQDN);
    }

    public String getSecondaryInitSeGWIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.SECONDARY_INITSEGW_IP_ADDRESS);
    }

    public String getSecondaryInitSeGWFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.SECONDARY_INITSEGW_FQDN);
    }

    public String getPrimarySrvSeGWIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.PRIMARY_SRVSEGW_IP_ADDRESS);
    }

    public String getPrimarySrvSeGWFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.PRIMARY_SRVSEGW_FQDN);
    }

    public String getSecondarySrvSeGWIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.SECONDARY_SRVSEGW_IP_ADDRESS);
    }

    public String getSecondarySrvSeGWFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.SECONDARY_SRVSEGW_FQDN);
    }

    public String getCmpServerIpAddress() {
        return getParameter(ACNonOpBackhaulParamsEnum.CMP_SERVER_IP_ADDRESS);
    }

    public String getCmpServerFQDN() {
        return getParameter(ACNonOpBackhaulParamsEnum.CMP_SERVER_FQDN);
    }

    public String getCmpServerPort() {
        return getParameter(ACNonOpBackhaulParamsEnum.CMP_SERVER_PORT);
    }

    public String getCmpDirectory() {
        return getParameter(ACNonOpBackhaulParamsEnum.CMP_DIRECTORY);
    }

    public String getCaSubjectName() {
        return getParameter(ACNonOpBackhaulParamsEnum.CA_SUBJECT_NAME);
    }

    public String toXMLString() {
        StringBuilder builder = new StringBuilder();

        // Every parameter is written in enum declaration order, absent ones as empty elements.
        // Values are inserted verbatim.
        for (ACNonOpBackhaulParamsEnum param : ACNonOpBackhaulParamsEnum.values()) {
            builder.append("<" + param.getNodeName() + ">");
            builder.append(getParameter(param));
            builder.append("</" + param.getNodeName() + ">");
        }
        return builder.toString();
    }

    /**
     * Formatted XML String with one parameter per line.
     */
    public String toFormatXMLString() {
        StringBuilder builder = new StringBuilder();

        // Same output as toXMLString, except that each element ends with a newline.
        for (ACNonOpBackhaulParamsEnum param : ACNonOpBackhaulParamsEnum.values()) {
            builder.append("<" + param.getNodeName() + ">");
            builder.append(getParameter(param));
            builder.append("</" + param.getNodeName() + ">\n");
        }
        return builder.toString();
    }

    /**
     * Never returns null, so every public getter yields "" for an absent parameter.
     */
    private String getParameter(ACNonOpBackhaulParamsEnum parameter) {
        String valueString = myParameterMap.get(parameter);
        if (valueString == null) {
            valueString = "";
        }
        return valueString;
    }

    /**
     * Overridden equals method to check if two ACNonOpBackhaulParamsBean objects
     * are equal.
     *
     * @param object the object to compare to this ACNonOpBackhaulParamsBean
     * @return true if given object is ACNonOpBackhaulParamsBean and
     *         myParameterMap field is equal to object's myParameterMap
     *         field
     *
     */
    @Override
    public boolean equals(Object object) {

        if (object == this) {
            return true;
        }

        if (!(object instanceof ACNonOpBackhaulParamsBean)) {
            return false;
        }

        ACNonOpBackhaulParamsBean bean = (ACNonOpBackhaulParamsBean) object;

        // Equality depends only on the map contents. A bean built from XML equals one built from a
        // map with the same entries.
        return myParameterMap.equals(bean.myParameterMap);
    }

    /**
     * Overridden hashCode method to calculate hashcode for ACNonOpBackhaulParamsBean
     * object.
     *
     * @return hashCode calculated of myParameterMap field
     *
     */
    @Override
    public int hashCode() {
        final int prime = 541;
        int result = 1;
        // Uses the same single field as equals, which keeps the two consistent. The result is 541
        // + map hash.
        result = prime * result + (myParameterMap == null ? 0 : myParameterMap.hashCode());

        return result;
    }
}
