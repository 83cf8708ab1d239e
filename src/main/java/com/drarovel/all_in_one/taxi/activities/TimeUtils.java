/*
 * Formats a timestamp given in seconds using the given pattern, multiplying by 1000 because
 * Calendar takes milliseconds, so 1 becomes 1000.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    public static String getString(Long timestamp,String format)
    {

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp *1000);
        String date = DateFormat.format(""+format, calendar).toString();
         return date;
    }

}
