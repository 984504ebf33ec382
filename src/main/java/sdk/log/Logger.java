/*
 * Writes informational messages to the Android log under a caller-given tag.
 */
package sdk.log;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
