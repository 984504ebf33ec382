/*
 * A text view that holds a checked flag and adds android:state_checked to its drawable state while
 * set, so state-list drawables and text colors keyed on that state follow setChecked and toggle.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelmetra.guagua.R;

public class CheckedTextView extends AppCompatTextView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked;

    public CheckedTextView(final Context context) {
        this(context, null);
    }

    public CheckedTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(final Context context, final AttributeSet attrs) {
        // Index 0 of the CheckedTextView styleable gives the starting state, false when absent;
        // the array is recycled before setChecked refreshes the drawable state.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckedTextView);
        mChecked = a.getBoolean(0, false);
        a.recycle();
        setChecked(mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // The extra slot requested here leaves room for mergeDrawableStates to append the one
        // checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setChecked(final boolean checked) {
        mChecked = checked;
        refreshDrawableState();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void toggle() {
        setChecked(!mChecked);
    }
}
