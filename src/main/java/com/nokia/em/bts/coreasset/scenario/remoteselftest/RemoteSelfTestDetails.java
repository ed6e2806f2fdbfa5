/*
 * Builds a text report of a remote self test from DOM nodes. The constructor scans the given node
 * list once: module and summary elements fill the name, product number, serial number, time stamp
 * and test result fields, and each board element becomes a Board built from its children, kept in
 * document order. generateSelfTestDetails then renders the fields and appends each board's own
 * text. Elements with other names are ignored, and a field whose element is absent stays null.
 */
package com.nokia.em.bts.coreasset.scenario.remoteselftest;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class implementing RemoteSelfTestDetails object containing a summary
 * containing module and board information. 
 * 
 */
public class RemoteSelfTestDetails {
	/**
	 * Names are compared with getNodeName, so matching is exact and case-sensitive, and a prefixed
	 * name such as "x:module" does not match.
	 */
	private static final String NAME = "name";
	private static final String PRODUCT_NUMBER = "prodNr";
	private static final String SERIAL_NUMBER = "serialNr";
	private static final String MODULE = "module";
	private static final String SUMMARY = "summary";
	private static final String TIME_STAMP = "timestamp";
	private static final String TEST_RESULT = "testresult";
	private static final String BOARD = "board";

	
	private String myName = null;
	private String myProductNumber = null;
	private String mySerialNumber = null;
	private String myTimeStamp = null;
	private String myTestResult = null;
	/**
	 * Starts empty and is filled while the constructor parses; the getter returns this live list.
	 */
	private List<Board> myBoards = new ArrayList<Board>();

	/**
	 * Constructor
	 * 
	 * @param node
	 */
	public RemoteSelfTestDetails(NodeList node) {
		// Parsing happens here, so every field reflects the nodes at construction time.
		readSelfTestDetailsFromNode(node);
	}

	public String getMyName() {
		return myName;
	}

	public void setMyName(String name) {
		this.myName = name;
	}

	public String getMyProductNumber() {
		return myProductNumber;
	}

	public void setMyProductNumber(String productNumber) {
		this.myProductNumber = productNumber;
	}

	public String getMySerialNumber() {
		return mySerialNumber;
	}

	public void setMySerialNumber(String serialNumber) {
		this.mySerialNumber = serialNumber;
	}

	public String getMyTimeStamp() {
		return myTimeStamp;
	}

	public void setMyTimeStamp(String timeStamp) {
		this.myTimeStamp = timeStamp;
	}

	public String getMyTestResult() {
		return myTestResult;
	}

	public void setMyTestResult(String testResult) {
		this.myTestResult = testResult;
	}

	public List<Board> getMyBoards() {
		return myBoards;
	}

	public void setMyBoards(List<Board> boards) {
		// A null list would make generateSelfTestDetails throw when it loops over the boards.
		this.myBoards = boards;
	}

	/**
	 * Generate self test details.
	 * 
	 * @return module, summary and board details as text
	 */
	public String generateSelfTestDetails() {
		// Layout: "Module", then "Name: ", "Product number: " and "Serial number: " lines, a blank
		// line, "Summary", then "Time: " and "Test result: " lines, each ending in CRLF; a null
		// field prints as "null".
		StringBuilder sb = new StringBuilder();

		sb.append("Module");
		sb.append("\r\n" + "Name: ");
		sb.append(myName);
		sb.append("\r\n" + "Product number: ");
		sb.append(myProductNumber);
		sb.append("\r\n" + "Serial number: ");
		sb.append(mySerialNumber);
		sb.append("\r\n");
		sb.append("\r\n" + "Summary");
		sb.append("\r\n" + "Time: ");
		sb.append(myTimeStamp);
		sb.append("\r\n" + "Test result: ");
		sb.append(myTestResult);
		sb.append("\r\n");

		for (Board board : myBoards) {
			// No separator is added between boards; each board's text is appended as it is.
			sb.append(board.generateBoardDetails());
		}
		return sb.toString();
	}

	/**
	 * Reads module, summary and board informations from node. 
	 * 
	 * @param node
	 */
	private void readSelfTestDetailsFromNode(NodeList node) {
		// Only direct children are checked here; module and summary fields are read one level
		// down, and a board's children are passed whole to Board.
		for (int i = 0; i < node.getLength(); i++) {

			Node childNode = node.item(i);
			if (MODULE.equals(childNode.getNodeName())) {
				NodeList n1List = childNode.getChildNodes();
				for (int j = 0; j < n1List.getLength(); j++) {
					Node childNode2 = n1List.item(j);
					// If an element repeats, the last one read wins.
					if (NAME.equals(childNode2.getNodeName())) {
						// An empty name, prodNr, serialNr, timestamp or testresult element gives "".
						this.setMyName(childNode2.getTextContent().trim());
					} else if (PRODUCT_NUMBER.equals(childNode2.getNodeName())) {
						this.setMyProductNumber(childNode2.getTextContent().trim());
					} else if (SERIAL_NUMBER.equals(childNode2.getNodeName())) {
						this.setMySerialNumber(childNode2.getTextContent().trim());
					}
				}
			}else if (SUMMARY.equals(childNode.getNodeName())) {
				NodeList n1List = childNode.getChildNodes();
				for (int j = 0; j < n1List.getLength(); j++) {
					Node childNode2 = n1List.item(j);
					if (TIME_STAMP.equals(childNode2.getNodeName())) {
						this.setMyTimeStamp(childNode2.getTextContent().trim());
					}else if (TEST_RESULT.equals(childNode2.getNodeName())) {
						this.setMyTestResult(childNode2.getTextContent().trim());
					}
				}
			}else if (BOARD.equals(childNode.getNodeName())) {
				NodeList n1List = childNode.getChildNodes();
				// One Board per board element, added after any boards found earlier.
				Board board = new Board(n1List);
				this.getMyBoards().add(board);
			}
		}
	}
}
