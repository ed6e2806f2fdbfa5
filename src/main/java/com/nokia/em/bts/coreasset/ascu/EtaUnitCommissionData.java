package com.nokia.em.bts.coreasset.ascu;

/**
 * The commissioning data of one ETA unit: the same values as an antenna's.
 */
public class EtaUnitCommissionData extends AntennaImpl {

    /**
     * @param antennaId Antenna id
     * @param antennaType Antenna type
     * @param serialNumber Antenna serial number
     * @param antennaMinTilt Antenna minimum tilt angle
     * @param antennaMaxTilt Antenna maximum tilt angle
     * @param LCRId Id of the antenna (LCR)
     */
    public EtaUnitCommissionData(String antennaId, String antennaType, String serialNumber, float antennaMinTilt,
            float antennaMaxTilt, String LCRId) {
        super(antennaId, antennaType, serialNumber, antennaMinTilt, antennaMaxTilt, LCRId);
    }
}
