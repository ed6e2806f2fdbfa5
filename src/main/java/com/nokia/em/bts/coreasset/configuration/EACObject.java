package com.nokia.em.bts.coreasset.configuration;

/**
 * EACObject is an external alarm connection object, an input or an output, of a BTS.
 */
public interface EACObject extends BTSConfigObject
{
}
