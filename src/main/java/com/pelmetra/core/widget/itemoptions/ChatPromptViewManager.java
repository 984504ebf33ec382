/*
 * Builds the option strip that PromptViewHelper shows in a popup. The strip is a horizontal
 * LinearLayout with one centred, white, 14sp TextView per string in dataArray, on a rounded,
 * semi-transparent black background. The activity supplies both the context and the display
 * density used for dp sizes.
 */
package com.pelmetra.core.widget.itemoptions;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat message prompt: a dark rounded strip of text options, shown at the given location.
 */
public class ChatPromptViewManager {

    private final Activity activity;
    private final String[] dataArray;
    private final Location location;

    public ChatPromptViewManager(Activity activity, String[] dataArray, Location location) {
        this.activity = activity;
        this.dataArray = dataArray;
        this.location = location;
    }

    Location getLocation() {
        return location;
    }

    /** Builds the strip; a tap on option i calls onClick with i. */
    View createPromptView(PromptViewHelper.OnItemClickListener onClick) {
        // Sizes are in dp scaled by density. At density 3, the corner radius is 18 px and the
        // padding is 36 px across by 24 px down.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        layout.setBackground(background);
        int padH = (int) (12 * density);
        int padV = (int) (8 * density);
        for (int i = 0; i < dataArray.length; i++) {
            // The lambda captures this per-item copy, so each option reports its own index. An
            // empty array gives a strip with only the background.
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(dataArray[i]);
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(v -> onClick.onItemClick(position));
            layout.addView(item);
        }
        return layout;
    }
}
