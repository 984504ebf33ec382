// Stand-in for the danmuku library's size helpers (com.gavin.danmuku.model.utils).
package com.gavin.danmuku.model.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtil {
    public static int dpToPx(Context context, int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
