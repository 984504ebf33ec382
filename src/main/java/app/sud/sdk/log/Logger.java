/*
 * Thin wrappers that send debug and error messages to Android's Log.
 */
package app.sud.sdk.log;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
