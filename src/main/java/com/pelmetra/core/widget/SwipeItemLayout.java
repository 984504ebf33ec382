/*
 * List row laid out as one horizontal strip: child 0 fills the row's width, and every later child
 * sits off to its right as a menu of its own width at the row's height. The row is opened by
 * scrolling its content left, clamped by scrollMenu to the total menu width.
 * OnSwipeItemTouchListener, set on the RecyclerView, picks the row under the finger, drags it, and
 * on release snaps it fully open or shut. It also remembers the one open row and closes it when
 * another touch starts.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child fills it and whose other children sit to its right as a menu,
 * revealed by swiping the row left. The swiping is done by {@link OnSwipeItemTouchListener} on
 * the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row needs at least one child, because child 0 is measured without a check.
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // Without a width limit the row is as wide as its main child; otherwise it takes the size
        // the parent offers.
        int width = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? main.getMeasuredWidth() : View.MeasureSpec.getSize(widthMeasureSpec);
        int height = main.getMeasuredHeight();
        // Menu children are forced to exactly the main child's height so the menu lines up with
        // the row.
        int menuHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The width is unconstrained, so each menu child takes its own layout width, e.g.
            // 80dp, whatever the row's width is.
            child.measure(getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                    child.getLayoutParams().width), menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 0 gets the full row width, so the menu starts just past the right edge. E.g. a
            // 360px row with two 80px menu children: 0-360, 360-440, 440-520.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    /** Total width of the menu children. */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void scrollMenu(int x) {
        // The clamp keeps the row between shut and fully open, e.g. with a 160px menu, 200 becomes
        // 160 and -5 becomes 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    /** Drags the swipe rows of a RecyclerView; at most one row stays open. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Platform minimum distance a finger must move before a gesture counts as a drag rather
         * than a tap.
         */
        private final int touchSlop;
        /**
         * touched is the row under the current gesture; opened is the row left open by an earlier
         * one and is the only one kept open.
         */
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // lastX follows each move for the incremental scroll, while downX and downY
                    // stay fixed to judge the drag direction.
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch that starts anywhere except the open row closes that row and
                    // intercepts the gesture. Because touched is cleared, onTouchEvent then
                    // ignores the rest of it, so that touch does nothing else.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        touched = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only on a swipe row, past the touch slop, and more horizontal
                    // than vertical; vertical moves are left to the list.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Asking the list's parent not to intercept keeps an outer scrolling
                        // container from taking over the horizontal drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    // Up, cancel and other actions are intercepted only while a drag is in
                    // progress.
                    return dragging;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Scroll follows the finger's movement since the last event, e.g. lastX 300 to
                    // x 280 scrolls 20px further open.
                    touched.scrollMenu(touched.getScrollX() + (int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release snaps on the halfway mark: with a 160px menu, 90px scrolled opens it
                    // fully and 80px closes it.
                    if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                        touched.scrollMenu(touched.getMenuWidth());
                        opened = touched;
                    } else {
                        touched.close();
                        if (opened == touched) {
                            opened = null;
                        }
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
