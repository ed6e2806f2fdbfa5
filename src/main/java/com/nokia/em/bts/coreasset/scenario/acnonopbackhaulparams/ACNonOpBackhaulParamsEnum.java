package com.nokia.em.bts.coreasset.scenario.acnonopbackhaulparams;

/**
 * Parameter names for Autocon ( AC ) Non Operator-Owned Backhaul Parameters
 */
public enum ACNonOpBackhaulParamsEnum {
    /**
     * Each string must equal the XML element name exactly, because loading matches on it and
     * toXMLString writes it. Declaration order fixes the element order in the generated XML, so
     * renaming or reordering changes the message content.
     */
    PRIMARY_IOMS_IP_ADDRESS("_primaryiOMSIpAddress"),
    PRIMARY_IOMS_FQDN("_primaryiOMSFQDN"),
    SECONDARY_IOMS_IP_ADDRESS("_secondaryiOMSIpAddress"),
    SECONDARY_IOMS_FQDN("_secondaryiOMSFQDN"),
    PRIMARY_INITSEGW_IP_ADDRESS("_primaryInitSeGWIpAddress"),
    PRIMARY_INITSEGW_FQDN("_primaryInitSeGWFQDN"),
    SECONDARY_INITSEGW_IP_ADDRESS("_secondaryInitSeGWIpAddress"),
    SECONDARY_INITSEGW_FQDN("_secondaryInitSeGWFQDN"),
    PRIMARY_SRVSEGW_IP_ADDRESS("_primarySrvSeGWIpAddress"),
    PRIMARY_SRVSEGW_FQDN("_primarySrvSeGWFQDN"),
    SECONDARY_SRVSEGW_IP_ADDRESS("_secondarySrvSeGWIpAddress"),
    SECONDARY_SRVSEGW_FQDN("_secondarySrvSeGWFQDN"),
    CMP_SERVER_IP_ADDRESS("_cmpServerIpAddress"),
    CMP_SERVER_FQDN("_cmpServerFQDN"),
    CMP_SERVER_PORT("_cmpServerPort"),
    CMP_DIRECTORY("_cmpDirectory"),
    CA_SUBJECT_NAME("_caSubjectName");

    private String myNodeName;

    /**
     * Constructs a new ACNonOpBackhaulParamsEnum with the given XML node name.
     * @param xmlNodeName The name of the XML Node the new enumerator will represent
     */
    private ACNonOpBackhaulParamsEnum(String xmlNodeName) {
        myNodeName = xmlNodeName;
    }

    /**
     * Gets the name of the XML Node this enumerator represents.
     * @return  The name of the XML Node this enumerator represents
     */
    public String getNodeName() {
        return myNodeName;
    }
}
