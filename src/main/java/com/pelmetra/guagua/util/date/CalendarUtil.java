package com.pelmetra.guagua.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The date text in milliseconds, or 0 when it does not match the pattern.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The date text as a timestamp in seconds, as text ("0" when it does not parse).
     */
    public static String date2TimeStamp(String date, String pattern) {
        return String.valueOf(getStringToDate(date, pattern) / 1000);
    }

    /**
     * Whether the time in milliseconds falls on today's date.
     */
    public static boolean isToady(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * First day of the month given as "yyyy-M", as "yyyy-MM-dd".
     */
    public static String getFirstDayOfMonth(String yearMonth) {
        Calendar calendar = monthOf(yearMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Last day of the month given as "yyyy-M" (a full "yyyy-MM-dd" date works too), as
     * "yyyy-MM-dd".
     */
    public static String getLastDayOfMonth(String yearMonth) {
        Calendar calendar = monthOf(yearMonth);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private static Calendar monthOf(String yearMonth) {
        String[] parts = yearMonth.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, 1);
        return calendar;
    }

    /**
     * Every month from start to end, oldest first, formatted with the pattern.
     */
    public static List<String> queryDataMonth(Date start, Date end, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        List<String> months = new ArrayList<>();
        Calendar month = Calendar.getInstance();
        month.setTime(start);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(end);
        while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                && month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
            months.add(format.format(month.getTime()));
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * 1 when the first date is later than the second, 0 when equal, -1 when earlier.
     */
    public static int timeCompare(String first, String second, String pattern) {
        long a = getStringToDate(first, pattern);
        long b = getStringToDate(second, pattern);
        return Long.compare(a, b);
    }
}
