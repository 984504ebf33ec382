/*
 * Keeps the wheel position as one pixel offset: item i sits in the middle when the offset equals i
 * row heights. Drags change the offset directly through the gesture detector. A fling, or a
 * release without one, goes to settle, which animates the offset onto a whole row and updates the
 * selected index. onDraw places every item from the offset alone.
 */
package com.pelmetra.guagua.widget.timepicker;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker of text items: drag or fling it, it settles on the nearest item and reports that
 * index to its {@link LoopListener}. Shows five rows, the selected one in the middle and darker.
 */
public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Pixels scrolled from item 0; drags keep it between 0 and (size - 1) row heights.
     */
    private float offset;
    /**
     * Set by settle as soon as the target row is chosen, before the animation ends.
     */
    private int selectedItem;
    private LoopListener listener;
    private ValueAnimator animator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(Color.parseColor("#272729"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setTextSize(textSize);
        otherPaint.setColor(Color.parseColor("#B9BABB"));
        otherPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so dragging upward raises the
                // offset and moves later items up.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A quarter of the velocity projects the stop point: offset 200 with velocityY
                // -2000 (an upward fling) aims at 700, which rounds to row 7 with 105.6 px rows if
                // the list is that long.
                settle(offset - velocityY / 4);
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Keeps the old index if the new list still has it, otherwise the last one; an empty list
        // gives 0.
        setInitPosition(Math.min(selectedItem, Math.max(0, items.size() - 1)));
    }

    /**
     * Jumps without animating or calling the listener, and does not clamp the position to the
     * list.
     */
    public void setInitPosition(int position) {
        selectedItem = position;
        offset = position * rowHeight();
        invalidate();
    }

    /** Index of the selected item. */
    public int getSelectedItem() {
        return selectedItem;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // 16sp at a scale of 3 is 48 px text, which gives 105.6 px rows.
        return selectedPaint.getTextSize() * 2.2f;
    }

    private float clampOffset(float value) {
        return Math.max(0, Math.min(value, Math.max(0, items.size() - 1) * rowHeight()));
    }

    /** Animates to the item nearest the given offset, then reports it. */
    private void settle(float target) {
        final int index = Math.round(clampOffset(target) / rowHeight());
        animator = ValueAnimator.ofFloat(offset, index * rowHeight());
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // The listener hears each change of row once, as the animation starts rather than when it
        // ends.
        if (index != selectedItem) {
            selectedItem = index;
            if (listener != null) {
                listener.onItemSelect(index);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so a fling on this ACTION_UP has already started its animator.
        // Only a release without a fling is settled here, at the current offset.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && (animator == null || !animator.isRunning())) {
            settle(offset);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                ? View.MeasureSpec.getSize(heightMeasureSpec) : (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = selectedPaint.getFontMetrics();
        // Moves the baseline so the glyphs are centred on y rather than sitting on it.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // The darker row follows the offset during drags, not selectedItem.
        int nearest = Math.round(offset / row);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * row - offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            canvas.drawText(items.get(i), getWidth() / 2f, y + baselineShift, i == nearest ? selectedPaint : otherPaint);
        }
    }

    /** Told the index the wheel settled on. */
    public interface LoopListener {
        void onItemSelect(int index);
    }
}
