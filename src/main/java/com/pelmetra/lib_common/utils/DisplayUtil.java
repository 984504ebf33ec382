/*
 * Converts between dp and pixels and reads the screen width in pixels.
 */
package com.pelmetra.lib_common.utils;

import android.content.Context;

import com.pelmetra.core.util.ExtKt;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return ExtKt.dp2px(context, dipValue);
    }

    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 30 px at density 2.75 is 10.9, which gives 11.
        return (int) (pxValue / density + 0.5f);
    }

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
