package app.sud.sdk.utils;

import android.os.Looper;

public class SdkUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Shortens the text to the 23 characters a log tag may have.
     */
    public static String toTag(String text) {
        return text.length() > 23 ? text.substring(0, 23) : text;
    }
}
