/*
 * Draws an ImageSpan's drawable centred on the text of its line instead of resting on the
 * baseline. Only draw is overridden, so the span's size still comes from ImageSpan.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** ImageSpan drawn centred on the line's text instead of on its baseline. */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public CenterAlignImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's middle is halfway between baseline+descent and baseline+ascent (ascent is
        // negative), and half the drawable's bounds bottom is subtracted from it. E.g. y=100,
        // ascent=-30, descent=10, bottom=20 gives (110+70)/2 - 10 = 80.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Saving and restoring keeps the translation from shifting whatever is drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
