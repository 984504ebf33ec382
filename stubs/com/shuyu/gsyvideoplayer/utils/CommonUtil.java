// Stand-in for the GSY video player's screen helpers (com.shuyu.gsyvideoplayer.utils).
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

/**
 * Reads pixel sizes from the context's display metrics, and dp values are rounded to the nearest
 * pixel.
 */
public class CommonUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
