/*
 * Turns a dd.mm.yyyy date string into its calendar week number, using week 1 when the string lacks
 * three dot-separated parts or has a non-numeric field.
 */
package com.torvavel.keep.lose.fit;

import java.util.Calendar;
import java.util.GregorianCalendar;

class DateUtils {

    /**
     * @param weightDate - dd.mm.yyyy string
     * @return - the week of the year.
     */
    static int getWeekOfYear(String weightDate) {
        int week = 1;
        String[] tempDate = weightDate.split("\\.");
        try {
            if (tempDate.length == 3) {

                // Calendar months count from zero, so the middle field is reduced by one; for
                // example "05.03.2021" becomes year 2021, month index 2, day 5.
                GregorianCalendar date = new GregorianCalendar(Integer.valueOf(tempDate[2]), Integer.valueOf(tempDate[1]) - 1, Integer.valueOf(tempDate[0]));

                week = date.get(Calendar.WEEK_OF_YEAR);
            }
        } catch (NumberFormatException nex) {
            nex.printStackTrace();
        }

        return week;
    }
}
