package com.pelmetra.guagua.util.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up window with the given content, shown against an anchor view. The content is measured on
 * construction, so callers can use its measured size for the offset.
 */
public class PopUtils {

    private final View anchor;
    private final PopupWindow popupWindow;

    public PopUtils(View anchor, View content) {
        this.anchor = anchor;
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Shows the window below the anchor's left edge, moved down by yOff px (negative moves up).
     */
    public void showPopY(int yOff) {
        popupWindow.showAsDropDown(anchor, 0, yOff);
    }

    public void dismissPop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
