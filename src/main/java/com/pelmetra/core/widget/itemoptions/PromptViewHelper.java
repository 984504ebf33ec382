/*
 * Turns a long press on any view passed to addPrompt into a PopupWindow holding a strip from the
 * current ChatPromptViewManager. Each press builds a new strip and popup. The strip's callback
 * dismisses the popup stored in popupWindow, then forwards the index to the listener if one is
 * set. The manager and listener are read at press time, so setting them after addPrompt still
 * takes effect.
 */
package com.pelmetra.core.widget.itemoptions;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Long-pressing a view added with {@link #addPrompt} opens the manager's option strip next to it;
 * picking an option closes it and reports the option's index.
 */
public class PromptViewHelper {

    private final Activity activity;
    private ChatPromptViewManager promptViewManager;
    private OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    public PromptViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPromptViewManager(ChatPromptViewManager promptViewManager) {
        this.promptViewManager = promptViewManager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addPrompt(View view) {
        view.setOnLongClickListener(v -> {
            show(v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    private void show(View anchor) {
        // With no manager there is no strip to build.
        if (promptViewManager == null || activity.isFinishing()) {
            return;
        }
        View content = promptViewManager.createPromptView(position -> {
            popupWindow.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Measuring with UNSPECIFIED gives the strip's natural size before it is shown, which the
        // offsets below need.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // TOP_RIGHT: above the anchor, right edges aligned.
        int x = anchor.getWidth() - content.getMeasuredWidth();
        // showAsDropDown places the popup below the anchor, so moving up by both heights puts its
        // bottom at the anchor's top. A 300 px anchor and a 200 px strip give x = 100, which
        // aligns their right edges.
        int y = -anchor.getHeight() - content.getMeasuredHeight();
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
