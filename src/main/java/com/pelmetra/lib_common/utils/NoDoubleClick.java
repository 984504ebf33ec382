/*
 * Debounces clicks with one static record of the last accepted click, shared by every view.
 */
package com.pelmetra.lib_common.utils;

import android.view.View;

import com.pelmetra.core.util.NoDoubleClickListener;

public class NoDoubleClick {

    private static long sLastClickTime;
    private static int sLastViewId = View.NO_ID;

    /**
     * True when the same view was clicked again within NoDoubleClickListener's interval.
     */
    public static boolean isDoubleClick(View v) {
        long now = System.currentTimeMillis();
        int id = v == null ? View.NO_ID : v.getId();
        boolean doubleClick = id == sLastViewId
                && now - sLastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME;
        // Rejected clicks leave the record alone, so the interval counts from the last accepted
        // click. Views without an id all share NO_ID.
        if (!doubleClick) {
            sLastClickTime = now;
            sLastViewId = id;
        }
        return doubleClick;
    }
}
