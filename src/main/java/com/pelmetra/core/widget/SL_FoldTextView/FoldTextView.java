/*
 * Adds no behaviour to AppCompatTextView; its three constructors pass their arguments straight
 * through so layouts can create it in code or XML.
 */
package com.pelmetra.core.widget.SL_FoldTextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of the dynamic list rows (sl_item_dynamiclayout). */
public class FoldTextView extends AppCompatTextView {

    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
