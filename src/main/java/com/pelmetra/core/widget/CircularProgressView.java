/*
 * Draws a progress ring: a faint full circle with a white, round-capped arc on top that sweeps
 * clockwise from the top in proportion to progress out of 100. Both setProgress overloads write
 * the shared progress field and invalidate, one at once and one step by step through a
 * ValueAnimator. onDraw reads that field to size the arc. Each call cancels any animation still
 * running, so only the latest target is drawn.
 */
package com.pelmetra.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills clockwise from the top with progress out of 100. */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A float so that animated in-between values draw smoothly; 100 is a full ring, and nothing
     * here clamps it.
     */
    private float progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp converted to px, so the ring is equally thick on every screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        if (animator != null) {
            // Cancelling first stops a running animation from overwriting the value set here on
            // its next frame.
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /** Animates from the current progress to the given one over animTime ms. */
    public void setProgress(int progress, long animTime) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the value currently shown, even mid-animation, so the ring
        // never jumps back.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = backPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke width because a stroke is centred on its path, and
        // it would otherwise be cut off at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is 12 o'clock; the sweep is progress as a share of 360, e.g. 25 gives 90
        // degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
