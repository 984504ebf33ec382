package com.pelmetra.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** PK score bar: the left side's share of the two values in one colour, the rest in the other. */
public class PKProgressBar extends View {

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratio = 0.5f;
    private ValueAnimator animator;

    public PKProgressBar(Context context) {
        this(context, null);
    }

    public PKProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(Color.parseColor("#FF6B8B"));
        rightPaint.setColor(Color.parseColor("#5A9CFF"));
    }

    /** Moves the split to left / (left + right); equal halves when both are 0. */
    public void setAnimProgress(long left, long right) {
        float target = left + right == 0 ? 0.5f : left / (float) (left + right);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(ratio, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            ratio = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float split = getWidth() * ratio;
        canvas.drawRect(0, 0, split, getHeight(), leftPaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), rightPaint);
    }
}
