package com.pelmetra.guagua.util.date;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AgeUtils {

    /**
     * Full years from the birthday to today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * Age from the birth year alone; a year after the current one is refused.
     */
    public static int getAges(int birthYear) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (birthYear > year) {
            throw new IllegalArgumentException("birth year " + birthYear + " is in the future");
        }
        return year - birthYear;
    }

    /**
     * A "yyyy-M-d" date as a timestamp in seconds, as text ("0" when it does not parse).
     */
    public static String dateToStamp(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * How long ago a time in milliseconds was: 刚刚, minutes, hours, 昨天, then the date.
     */
    public static String formatTime2(Context context, long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return "刚刚";
        }
        if (diff < DateUtils.HOUR_IN_MILLIS) {
            return diff / DateUtils.MINUTE_IN_MILLIS + "分钟前";
        }
        if (DateUtils.isToday(millis)) {
            return diff / DateUtils.HOUR_IN_MILLIS + "小时前";
        }
        if (DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        }
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern = now.get(Calendar.YEAR) == time.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Date and time of a time in milliseconds, in the device's format.
     */
    public static String formatTime3(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
