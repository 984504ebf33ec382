/*
 * Single-line text view that scrolls overflowing text as a marquee without needing real focus.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarque();
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarque();
    }

    public MarqueTextView(Context context) {
        super(context);
        initMarque();
    }

    private void initMarque() {
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setSingleLine(true);
        // -1 repeats the marquee without end.
        this.setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs the marquee only for a focused view, so always reporting focus keeps it
        // scrolling even while another view holds focus.
        return true;
    }
}
