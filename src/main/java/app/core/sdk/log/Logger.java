/*
 * Thin wrappers that send debug and info messages to Android's Log.
 */
package app.core.sdk.log;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
