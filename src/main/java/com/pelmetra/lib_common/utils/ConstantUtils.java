/*
 * Caches whether the app was built debuggable, read from the application flags; isAppDebug returns
 * false until init runs.
 */
package com.pelmetra.lib_common.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class ConstantUtils {

    private static boolean sAppDebug;

    public static void init(Application application) {
        sAppDebug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isAppDebug() {
        return sAppDebug;
    }
}
