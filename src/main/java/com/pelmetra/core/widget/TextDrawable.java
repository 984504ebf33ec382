/*
 * Adds no behaviour to AppCompatTextView; its three constructors pass their arguments straight
 * through so layouts can create it in code or XML.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view used by the layouts under this name. */
public class TextDrawable extends AppCompatTextView {

    public TextDrawable(Context context) {
        super(context);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
