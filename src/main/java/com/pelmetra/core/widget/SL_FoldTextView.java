package com.pelmetra.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view used by the layouts under this name. */
public class SL_FoldTextView extends AppCompatTextView {

    public SL_FoldTextView(Context context) {
        super(context);
    }

    public SL_FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SL_FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
