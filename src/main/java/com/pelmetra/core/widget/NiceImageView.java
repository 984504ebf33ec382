/*
 * ImageView that clips its image to a circle or a rounded rectangle and can stroke a border over
 * the edge. The constructor reads four app attributes by name through obtainAppAttr into the
 * isCircle, cornerRadius, borderWidth and borderColor fields. onDraw rebuilds the clip path from
 * those fields on each pass, draws the image inside it, then draws the border outside the clip.
 * The border setters invalidate, so a change shows on the next draw.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a circle (app:is_circle) or to rounded corners (app:corner_radius), with an
 * optional border of borderWidth dp in borderColor (app:border_width, app:border_color).
 */
public class NiceImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The circle wins over cornerRadius when both are set; the corner radius is then ignored.
     */
    private boolean isCircle;
    /**
     * In px, as read by getDimension; the clip and the border both use it as it is.
     */
    private float cornerRadius;
    /**
     * Kept in whole dp, not px; onDraw multiplies by density on each draw.
     */
    private int borderWidth;
    private int borderColor;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            float density = getResources().getDisplayMetrics().density;
            // Each attribute is looked up and recycled on its own; a missing one leaves its field
            // at the Java default (false or 0).
            TypedArray a = obtainAppAttr(context, attrs, "is_circle");
            if (a != null) {
                isCircle = a.getBoolean(0, false);
                a.recycle();
            }
            a = obtainAppAttr(context, attrs, "corner_radius");
            if (a != null) {
                cornerRadius = a.getDimension(0, 0f);
                a.recycle();
            }
            a = obtainAppAttr(context, attrs, "border_width");
            if (a != null) {
                // Dividing px by density and casting truncates, e.g. 5px at density 3 gives 1.67,
                // stored as 1dp, drawn as 3px.
                borderWidth = (int) (a.getDimension(0, 0f) / density);
                a.recycle();
            }
            a = obtainAppAttr(context, attrs, "border_color");
            if (a != null) {
                borderColor = a.getColor(0, 0);
                a.recycle();
            }
        }
    }

    /** One app attribute looked up by name (the view has no generated styleable), or null if the app defines none. */
    private static TypedArray obtainAppAttr(Context context, AttributeSet attrs, String name) {
        // getIdentifier returns 0 when the app defines no attr of that name, which is turned into
        // null here.
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        // The one-element array puts the attribute at index 0, which is why the callers read index
        // 0.
        return attrId == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{attrId});
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /** Border width in dp. */
    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = borderWidth * getResources().getDisplayMetrics().density;
        // The border rectangle is inset by half the stroke so the centred stroke lies wholly
        // inside the view.
        bounds.set(border / 2, border / 2, getWidth() - border / 2, getHeight() - border / 2);
        clipPath.reset();
        if (isCircle) {
            // The circle is centred and sized by the shorter side, so a non-square view shows a
            // circle and leaves the rest of its area blank.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The clip applies only to the image: restoreToCount removes it before the border is
        // drawn, so the border can cover the edge.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A border width of 0 dp skips the border entirely, whatever borderColor is.
        if (border > 0) {
            borderPaint.setStrokeWidth(border);
            borderPaint.setColor(borderColor);
            if (isCircle) {
                // Taking the stroke width off the diameter puts the stroke's outer edge on the
                // clip circle, e.g. 100px side and 6px border gives radius 47.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - border) / 2f, borderPaint);
            } else {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
