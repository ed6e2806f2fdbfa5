/*
 * Orders strings by natural order, ignoring case. Each string is upper-cased and split into runs
 * of digits or non-digits, and the runs are compared pair by pair. Runs that are both numeric
 * compare by value, and all others compare as text.
 */
package com.nokia.em.bts.coreasset.scenario.performancemanagement;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PMResultComparator implements Comparator{

    public int compare(Object o1, Object o2)
    {
        String firstStr = o1.toString().toUpperCase();
        String secondStr = o2.toString().toUpperCase();
        Matcher firstMatcher = thePattern.matcher(firstStr);
        Matcher secondMatcher = thePattern.matcher(secondStr);
        int result = 0;
        // Returns at the first unequal pair of runs. For example, "CELL2" versus "CELL10" ties on
        // "CELL", then 2 is less than 10, so the result is negative.
        while (firstMatcher.find() && secondMatcher.find()) {
            String firstToken = firstMatcher.group();
            String secondToken = secondMatcher.group();
			if (Character.isDigit(firstToken.charAt(0)) &&
				Character.isDigit(secondToken.charAt(0))){
                NumberComparator comparator = new NumberComparator();
				result = comparator.compare(Double.valueOf(firstToken),
											Double.valueOf(secondToken));
            }
            // Equal numbers such as "01" and "1" still differ as text here, so "01" sorts first.
            if (result == 0) {
                result = firstToken.compareTo(secondToken);
            }
            if (result != 0) {
                return result;
            }
        }
        // Reached when one string runs out of runs. For example, "CELL1" versus "CELL1A" gives 5
        // minus 6, so the shorter string sorts first.
        return firstStr.length() - secondStr.length();
    }

    private class NumberComparator implements Comparator {
        public int compare(Object o1, Object o2){
            Number n1 = (Number) o1;
            Number n2 = (Number) o2;

            Double d1 = new Double(n1.doubleValue());
            Double d2 = new Double(n2.doubleValue());
            return d1.compareTo(d2);
        }
    }

    private static Pattern thePattern = Pattern.compile(
    "(\\d+)|(\\D+)" //token looks either like digit token or non-digit token
    );

}
