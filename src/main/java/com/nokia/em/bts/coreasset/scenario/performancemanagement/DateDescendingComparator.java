package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders Date values, or strings in DATE_FORMAT, newest first. Both arguments must be the same
 * kind; a Date paired with a String throws ClassCastException.
 */
public class DateDescendingComparator implements Comparator {
	private static final String DATE_FORMAT = "dd.MM.yyyy HH:mm";
    /**
     * Compares two Date or String type objects. They are compared based on the dates in descending order.
     *
     * @return The value of <0 if o1 is later than o2 or >0 if o1 is earlier than o2.
     * @exception ClassCastException if type of any of two objects is not Date or String 
     */
    public int compare(Object object1, Object object2) {
        if (object1 instanceof Date && object2 instanceof Date) {
            Date date1 = (Date) object1;
            Date date2 = (Date) object2;
            // The arguments are swapped relative to Date.compareTo, which turns the natural
            // ascending order into descending.
            return date2.compareTo(date1);
        } else if (object1 instanceof String && object2 instanceof String) {
            // If either string fails to parse, that side keeps the current time set here and the
            // comparison still returns a result.
            Date date1 = new Date();
            Date date2 = new Date();
            try {
                // A new SimpleDateFormat is built on each call because SimpleDateFormat instances
                // are not thread-safe.
                final DateFormat dateFormat = new SimpleDateFormat( DATE_FORMAT );
                date1 = dateFormat.parse((String) object1);
                date2 = dateFormat.parse((String) object2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date2.compareTo(date1);
        } else {
            throw new ClassCastException();
        }
    }
}
