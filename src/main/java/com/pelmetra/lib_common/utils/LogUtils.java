package com.pelmetra.lib_common.utils;

import com.pelmetra.corelib.utils.LogUtil;

/**
 * Static logging front for the host screens; writes through corelib's LogUtil and only while
 * init was given true.
 */
public class LogUtils {

    private static final String TAG = "GUAGUA:";
    private static boolean sDebug;

    public static void init(boolean debug) {
        sDebug = debug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            LogUtil.INSTANCE.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs an already formatted JSON text (NetWorkManager.jsonFormat), line by line.
     */
    public static void json(String json) {
        if (!sDebug || json == null) {
            return;
        }
        for (String line : json.split("\n")) {
            LogUtil.INSTANCE.e(TAG, line);
        }
    }
}
