/*
 * Input filter that caps a field at mMax characters, cutting typed or pasted text down to whatever
 * room is left and notifying a listener when nothing fits.
 */
package com.pelmetra.guagua.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextLengthFilter implements InputFilter {

    private final int mMax;
    private OnLengthListener mOnLengthListener;

    public EditTextLengthFilter(int max) {
        mMax = max;
    }

    public interface OnLengthListener {
        void onExceedLength();
    }

    public EditTextLengthFilter setOnLengthListener(OnLengthListener listener) {
        mOnLengthListener = listener;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed: with a max of 10, an 8-character field and
        // a pure insertion (dstart equals dend), keep is 2.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            // The listener fires only when no character fits; a partial cut returns without
            // notifying.
            if (mOnLengthListener != null) {
                mOnLengthListener.onExceedLength();
            }
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // keep becomes an end index into source; inserting "abcd" with keep 2 returns "ab".
            keep += start;
            // 需要注意 trim 开始或最后位置是 Unicode Surrogate 的字符问题
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                // If the only character that fits is a high surrogate, nothing is inserted rather
                // than half a pair.
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
