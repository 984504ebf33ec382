/*
 * One-line ticker that shows each string of a list in turn, each scrolling up out of view as the
 * next scrolls in. setText installs the two TextViews and the slide animations, setTextList loads
 * the strings, and startAutoScroll starts a main-thread Runnable. The Runnable shows the next
 * string and posts itself again after textStillTime, until stopAutoScroll removes it. Strings are
 * shown as HTML through ExtCallsKt.getFromHtml.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelmetra.core.util.ExtCallsKt;

import java.util.ArrayList;
import java.util.List;

/** One-line ticker: shows each text of a list in turn, scrolling up to the next every still time. */
public class VerticalTextview extends TextSwitcher {

    /**
     * Bound to the main looper, so the Runnable's setText always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    private long textStillTime = 3000;
    private long animTime = 300;
    /**
     * Starting at -1 makes the first run show index 0.
     */
    private int currentIndex = -1;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Wraps round the list, e.g. with 3 items: 0, 1, 2, 0.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(ExtCallsKt.getFromHtml(textList.get(currentIndex)));
            }
            // Reposts even when the list is empty, so a later setTextList is picked up without
            // another startAutoScroll.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only the next repost; a delay already posted still runs with the old time.
     */
    public VerticalTextview setTextStillTime(long time) {
        textStillTime = time;
        return this;
    }

    /** Creates the two text views the switcher alternates: text size in sp, padding in px. */
    public VerticalTextview setText(float textSize, int padding, int textColor) {
        // The switcher needs its two views before the ticker's setText can show text, so this has
        // to be called once before startAutoScroll.
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            t.setMaxLines(1);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            return t;
        });
        // Slides the incoming text from one view-height below into place.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        // Slides the outgoing text from its place up to one view-height above, so the two move up
        // together.
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
        return this;
    }

    /** Duration of the scroll from one text to the next, in ms. */
    public VerticalTextview setAnimTime(long time) {
        animTime = time;
        // Updating animations already made keeps the duration correct whether this is called
        // before or after setText(float, int, int).
        if (getInAnimation() != null) getInAnimation().setDuration(time);
        if (getOutAnimation() != null) getOutAnimation().setDuration(time);
        return this;
    }

    public VerticalTextview setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        // The next tick starts at the first string again; the text now shown stays until then.
        currentIndex = -1;
        return this;
    }

    public void startAutoScroll() {
        // Removing first means repeated calls never run two chains at once.
        handler.removeCallbacks(next);
        // Posted without delay, so the first string appears at once instead of after
        // textStillTime.
        handler.post(next);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
