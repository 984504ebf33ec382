package com.pelmetra.guagua.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Formats a time in milliseconds by type: 0 date and time to the second, 7 date and time to
     * the minute, 8 date only, 10 hour and minute only.
     */
    public static String getDate(int type, long millis) {
        String pattern;
        switch (type) {
            case 7:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 8:
                pattern = "yyyy-MM-dd";
                break;
            case 10:
                pattern = "HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Formats a duration in milliseconds with the given pattern, e.g. "mm:ss".
     */
    public static String getTime(long duration, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(new Date(Math.max(duration, 0)));
    }
}
