package com.pelmetra.core.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelmetra.guagua.widget.MarqueTextView;

/**
 * The host's always-scrolling {@link MarqueTextView}, with the marquee switchable: when disabled the
 * text ends in an ellipsis instead.
 */
public class MarqueeTextView extends MarqueTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarqueeEnable(boolean enable) {
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }

    /** As {@link #setMarqueeEnable(boolean)}, scrolling the text repeatLimit times (-1: forever). */
    public void setMarqueeEnable(boolean enable, int repeatLimit) {
        setMarqueeRepeatLimit(repeatLimit);
        setMarqueeEnable(enable);
    }
}
