/*
 * Parses small self-test XML documents with the JDK DOM parser and checks the text that
 * RemoteSelfTestDetails builds from the root element's child nodes. That text holds a Module
 * section, a Summary section and one Board section per board, each a heading followed by labelled
 * lines ending in CRLF, with a blank line between sections. One case fills every field and the
 * other leaves every element empty.
 */
package com.nokia.em.bts.coreasset.scenario.remoteselftest;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class RemoteSelfTestDetailsTest {

    @Test
    public void givesTheModuleSummaryAndBoardsAsText() throws Exception {
        String xml = "<selfTestDetails>"
                + "<module><name>FSMF</name><prodNr>472181A</prodNr><serialNr>L6121234</serialNr></module>"
                + "<summary><timestamp>2026-12-17 10:15:00</timestamp><testresult>passed</testresult></summary>"
                + "<board><name>FSPC</name><prodNr>472183A</prodNr><serialNr>L6125678</serialNr></board>"
                + "<board><name>FTIF</name><prodNr>472311A</prodNr><serialNr> L6129012 </serialNr></board>"
                + "</selfTestDetails>";

        // Worked example: timestamp is labelled Time and testresult Test result, and the second
        // board's serial number has spaces around it in the XML but none in the text, so values
        // are expected trimmed.
        assertEquals("Module\r\nName: FSMF\r\nProduct number: 472181A\r\nSerial number: L6121234\r\n"
                + "\r\nSummary\r\nTime: 2026-12-17 10:15:00\r\nTest result: passed\r\n"
                + "\r\nBoard\r\nName: FSPC\r\nProduct number: 472183A\r\nSerial number: L6125678\r\n"
                + "\r\nBoard\r\nName: FTIF\r\nProduct number: 472311A\r\nSerial number: L6129012\r\n",
                details(xml));
    }

    @Test
    public void leavesAnEmptyElementBlank() throws Exception {
        String xml = "<selfTestDetails><module><name/><prodNr/><serialNr/></module>"
                + "<summary><timestamp/><testresult/></summary>"
                + "<board><name/><prodNr/><serialNr/></board></selfTestDetails>";

        // An empty element still gives its labelled line, with nothing after the colon and space.
        assertEquals("Module\r\nName: \r\nProduct number: \r\nSerial number: \r\n"
                + "\r\nSummary\r\nTime: \r\nTest result: \r\n"
                + "\r\nBoard\r\nName: \r\nProduct number: \r\nSerial number: \r\n", details(xml));
    }

    private static String details(String xml) throws Exception {
        // Only the root's child nodes are handed over, not the document, so the module, summary
        // and board elements are found one level below selfTestDetails.
        return new RemoteSelfTestDetails(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement().getChildNodes())
                .generateSelfTestDetails();
    }
}
