/*
 * Four-digit code entry built from EditText boxes created in code, each holding one digit. A text
 * watcher moves focus forward as each digit lands. A key listener handles delete on an empty box
 * by clearing and focusing the previous box. When the last box gets a digit, the listener receives
 * the text of all boxes joined in order. Every box's callbacks share the boxes array and find
 * their neighbours by a captured index.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Row of four one-digit boxes: typing moves to the next box, delete on an empty box goes back,
 * and filling the last box reports the whole code to {@link OnCodeFinishListener}.
 */
public class VerificationCodeView extends LinearLayout {

    private static final int LENGTH = 4;

    private final EditText[] boxes = new EditText[LENGTH];
    /**
     * Stays null until it is set, and completion is not reported while it is null.
     */
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each box is a 50 dp square with a fifth of that as margin on each side. For example, 150
        // px at density 3 gives 30 px margins.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int margin = size / 5;
        for (int i = 0; i < LENGTH; i++) {
            // Holds a copy of i for the callbacks, which run after the loop has finished.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(1) keeps at most one character, so the watcher only ever sees a length
            // of 0 or 1.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextColor(Color.parseColor("#272729"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box to length 0 does nothing. A digit in boxes 0 to 2 moves focus
                    // to the next box, and a digit in box 3 completes the code.
                    if (s.length() == 1) {
                        if (index < LENGTH - 1) {
                            boxes[index + 1].requestFocus();
                        } else if (onCodeFinishListener != null) {
                            // Empty earlier boxes add nothing to the code, so if any were cleared
                            // the reported code has fewer than four digits.
                            onCodeFinishListener.onComplete(getCode());
                        }
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only the key-down of delete on an empty box other than the first is consumed. In
                // every other case, returning false lets the EditText handle the key normally.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    // Clearing the previous digit as well as moving back means one press both
                    // steps back and erases.
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            // Callbacks read boxes[index ± 1] only on user input, and by then the loop has filled
            // every slot.
            boxes[i] = box;
        }
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // An empty box adds nothing to the code.
            code.append(box.getText());
        }
        return code.toString();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.onCodeFinishListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
