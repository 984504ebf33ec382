/*
 * Text helpers that pick one character, pick one field of a split string, or style parts of a
 * TextView's text. setSpannableStr takes any number of SpannableStrData entries, finds each
 * entry's substring in the source text, and attaches color, size, bold and click spans to that
 * range before setting the text on the view.
 */
package com.pelmetra.guagua.util.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

public class StringUtil {
    public static String getCharAtStr(String str, int index) {
        if (!TextUtils.isEmpty(str)) {
            if (str.length() > index) {
                return str.charAt(index) + "";
            }
            // An index past the end clamps to the last character, e.g. ("abc", 5) gives "c"; null
            // or empty input is returned unchanged.
            return str.charAt(str.length() - 1) + "";
        }
        return str;
    }

    /**
     * 取得指定分割符截取后的字符串值
     *
     * @param originalStr  原始字符串
     * @param separatorStr 指定分割符
     */
    public String getSplitAt(String originalStr,String separatorStr, int index) {
        if (TextUtils.isEmpty(originalStr) || TextUtils.isEmpty(separatorStr)) {
            return originalStr;
        }
        // Without the separator the whole string is returned rather than element 0.
        if (!originalStr.contains(separatorStr)) {
            return originalStr;
        }
        // separatorStr is quoted so that split matches it literally, as contains does.
        String[] split = originalStr.split(Pattern.quote(separatorStr));
        // split drops trailing empty fields, so ("a-b-", "-", 2) finds only two parts and returns
        // the original; ("a-b-c", "-", 1) returns "b".
        if (split.length > index) {
            return split[index];
        }
        return originalStr;
    }

    /**
     * 设置样式字符串
     */
    public static boolean setSpannableStr(TextView tv, String sourceStr, SpannableStrData... spannableStrDatas) {
        if (tv == null ||
                spannableStrDatas == null ||
                TextUtils.isEmpty(sourceStr) ||
                spannableStrDatas.length == 0) {
            return false;
        }
        SpannableString spannableString = new SpannableString(sourceStr);
        for (SpannableStrData spannableStrData : spannableStrDatas) {
            String s = spannableStrData.str;
            // Only the first occurrence of each substring is styled; a substring absent from the
            // text is skipped without failing the call.
            int start = sourceStr.indexOf(s);
            if (start != -1) {
                // A color string takes precedence over colorInt, and a colorInt of 0 counts as no
                // color.
                if (!TextUtils.isEmpty(spannableStrData.color)) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(spannableStrData.color)), start, start + s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                } else if (spannableStrData.colorInt != 0) {
                    spannableString.setSpan(new ForegroundColorSpan(spannableStrData.colorInt), start, start + s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // 0 means no size change; 1.5 draws the range at one and a half times the text
                // size.
                if (spannableStrData.sizeMultiple != 0) {
                    spannableString.setSpan(new RelativeSizeSpan(spannableStrData.sizeMultiple), start, start + s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (spannableStrData.isBold) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (spannableStrData.onClick != null) {
                    spannableString.setSpan(spannableStrData.onClick, start, start + s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        // LinkMovementMethod lets a ClickableSpan receive taps; it is set even when no click span
        // was added.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString);
        // True only means the text was set, even if none of the substrings matched.
        return true;
    }

    /**
     * Describes one styled substring; each setter returns this, so new
     * SpannableStrData("VIP").setColor("#FF0000").setBold(true) can be passed directly, and fields
     * left at defaults add no span.
     */
    public static class SpannableStrData {

        private String str;
        private String color;
        private int colorInt;
        private float sizeMultiple;
        private boolean isBold;
        private ClickableSpan onClick;

        public SpannableStrData(String str) {
            this.str = str;
        }

        public SpannableStrData setStr(String str) {
            this.str = str;
            return this;
        }

        public SpannableStrData setColor(String color) {
            this.color = color;
            return this;
        }

        public SpannableStrData setColorInt(int colorInt) {
            this.colorInt = colorInt;
            return this;
        }

        public SpannableStrData setSizeMultiple(float sizeMultiple) {
            this.sizeMultiple = sizeMultiple;
            return this;
        }

        public SpannableStrData setBold(boolean isBold) {
            this.isBold = isBold;
            return this;
        }

        public SpannableStrData setOnClick(ClickableSpan onClick) {
            this.onClick = onClick;
            return this;
        }
    }
}
