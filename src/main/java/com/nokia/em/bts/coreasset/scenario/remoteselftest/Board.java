package com.nokia.em.bts.coreasset.scenario.remoteselftest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One board of a remote self-test's details.
 */
public class Board {
	private static final String NAME = "name";
	private static final String PRODUCT_NUMBER = "prodNr";
	private static final String SERIAL_NUMBER = "serialNr";

	private String myName = null;
	private String myProductNumber = null;
	private String mySerialNumber = null;

	/**
	 * Reads the board from the children of its element.
	 *
	 * @param node the children of the board element
	 */
	public Board(NodeList node) {
		for (int i = 0; i < node.getLength(); i++) {
			Node childNode = node.item(i);
			if (NAME.equals(childNode.getNodeName())) {
				myName = childNode.getTextContent().trim();
			} else if (PRODUCT_NUMBER.equals(childNode.getNodeName())) {
				myProductNumber = childNode.getTextContent().trim();
			} else if (SERIAL_NUMBER.equals(childNode.getNodeName())) {
				mySerialNumber = childNode.getTextContent().trim();
			}
		}
	}

	/**
	 * Generate board details.
	 *
	 * @return the board's details as text
	 */
	public String generateBoardDetails() {
		return "\r\n" + "Board" + "\r\n" + "Name: " + myName + "\r\n" + "Product number: " + myProductNumber
				+ "\r\n" + "Serial number: " + mySerialNumber + "\r\n";
	}
}
