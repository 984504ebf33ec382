/*
 * Small static helpers for null-or-empty checks and for formatting a millisecond duration as a
 * clock string.
 */
package com.pelmetra.guagua.util.system;

import java.util.List;

public class Utli {
    public static boolean isNull(String str){
        if(str == null || "".equals(str) || str.isEmpty()) {return true;} else{ return false;}
    }
    public static boolean hasList(List<?> list) {
        return list == null || list.size() == 0 ? false : true;
    }

    /**
     * 转换时间格式
     */
    public static String generateTime(long time) {
        // Milliseconds are truncated to whole seconds: 3725000 gives "01:02:05", while 65999 gives
        // "01:05" with no hour field.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d",
                minutes, seconds);
    }
}
