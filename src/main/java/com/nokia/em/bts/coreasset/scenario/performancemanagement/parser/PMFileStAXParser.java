package com.nokia.em.bts.coreasset.scenario.performancemanagement.parser;

import com.nokia.em.poseidon.util.file.IOUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * This class parses a PM file with the Streaming API for XML (StAX) and passes
 * each counter value, together with the start time of its block, to a
 * {@link PMFileParserListener}.
 */

public class PMFileStAXParser {
	/**
	 * Not thread-safe, and its time zone is reset on every PMSetup, so one parser instance must
	 * not be shared between threads.
	 */
	private final SimpleDateFormat DATA_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private PMFileParserListener myListener;
	/** mapstring key = startime value timezone */
	private Map<String, TimeZone> myTimeZoneMap = new HashMap<String, TimeZone>();

	public PMFileStAXParser(PMFileParserListener listener) {
		this.myListener = listener;
	}

	/**
	 * Entry point for calling class.
	 * 
	 * @param xmlFile
	 *            File to be parsed
	 * @throws Exception
	 *             Thrown for any issue in parsing
	 */
	public void parse(File xmlFile) throws Exception {
		doParsing(xmlFile);
	}

	/**
	 * This method handles actual parsing according to StAX.
	 * 
	 * @param xmlFile
	 * @throws Exception
	 */
	private void doParsing(File xmlFile) throws Exception {
		// Elements nested inside an NE-WBTS element are reported as counters; the matching end tag
		// clears this.
		boolean isSucceedingStartElementCounter = false;
		Date startDateObject = null;
		String startTime = "";
		String btsName = "";
		String cellName = "";
		String counterName = "";
		String counterValue = "";

		// The URL is built from the absolute path so the stream opens regardless of the working
		// directory.
		URL url = xmlFile.toURI().toURL();

		InputStream in = null;
		try {
			in = url.openStream();

			XMLInputFactory factory = XMLInputFactory.newInstance();
			// External entities are turned off so the file cannot pull in outside content.
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			while (reader.hasNext()) {
				int event = reader.next();

				switch (event) {
				case XMLStreamConstants.START_ELEMENT:
					if ("PMSetup".equals(reader.getLocalName())) {
						startTime = reader.getAttributeValue(null, "startTime");
						startDateObject = calculateStartTime(startTime);
					} else if ("baseId".equals(reader.getLocalName()) && (0 == btsName.length())) {
						btsName = reader.getElementText();
					} else if ("localMoid".equals(reader.getLocalName())) {
						cellName = reader.getElementText();
					} else if (reader.getLocalName().startsWith("NE-WBTS")) {
						// counter part start here
						isSucceedingStartElementCounter = true;
					} else {
						// found succeeding counter name and counter value
						if (isSucceedingStartElementCounter) {
							counterName = reader.getLocalName();
							// Counter elements must hold text only; getElementText fails on child
							// elements. Counters before any PMSetup are reported with a null start
							// time.
							counterValue = reader.getElementText();
							myListener.counterData(startDateObject, btsName, cellName, counterName, counterValue);
						}
					}
					break;

				case XMLStreamConstants.END_ELEMENT:
					if (reader.getLocalName().startsWith("NE-WBTS")) {
						// counter part ends here
						isSucceedingStartElementCounter = false;

					}
					break;
				}
			}
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Calculates a starts date from PM file.
	 * 
	 * @param startTime
	 * @throws ParseException
	 */
	private Date calculateStartTime(String startTime) throws ParseException {
		TimeZone timeZoneFromPMFile = getTimeZoneFromPMFile(startTime);
		// With no offset suffix the time is read as GMT.
		DATA_DATE_FORMAT.setTimeZone((timeZoneFromPMFile != null) ? timeZoneFromPMFile : TimeZone.getTimeZone("GMT"));
		// The offset suffix is not part of the pattern; parse stops before it and the time zone
		// set above applies it instead.
		Date tempStartDateObject = DATA_DATE_FORMAT.parse(startTime);
		// The lenient calendar round trip returns the same instant that was parsed.
		Calendar tempCalendarObject = Calendar.getInstance();
		tempCalendarObject.setLenient(true);
		tempCalendarObject.setTime(tempStartDateObject);
		return tempCalendarObject.getTime();
	}

	/**
	 * Returns TimeZone from startTime string of PMFile.
	 * 
	 * @param startTime
	 * @return the time zone of the offset at the end of startTime, or null if none is found
	 */
	private TimeZone getTimeZoneFromPMFile(String startTime) {
		TimeZone timeZone = myTimeZoneMap.get(startTime);
		if (timeZone != null) {
			return timeZone;
		}

		// Match a signed offset of three colon-separated numbers at the end
		String regEx = "([+-]\\d+):(\\d+):\\d+$";

		// For a suffix "+02:00:00", group 1 is "+02" and group 2 is "00", giving the zone
		// "GMT+0200"; the seconds part is dropped.
		Matcher matcher = Pattern.compile(regEx).matcher(startTime);
		if (matcher.find()) {
			timeZone = TimeZone.getTimeZone("GMT" + matcher.group(1) + matcher.group(2));
			// Caching by the full string means each distinct start time is matched only once.
			myTimeZoneMap.put(startTime, timeZone);
			return timeZone;
		}
		return null;
	}
}
