/*
 * Shows a vertical strip of adapter views around the current item and moves it with a translation.
 * rebuildItems refills the strip with visibleItems plus two extra rows, and positionItems offsets
 * it so the current row sits in the middle, shifted by scrollingOffset. scroll animates a
 * fractional item count, and each frame becomes a whole item plus a pixel offset through moveTo.
 * The adapter's data observer clamps the current item and rebuilds the strip when the data
 * changes. Shadows fade over the top and bottom thirds.
 */
package com.pelmetra.core.widget.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelmetra.core.widget.wheelview.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of adapter item views with the current item in the middle. It moves by
 * {@link #scroll} and {@link #setCurrentItem}; a cyclic wheel wraps from the last item to the
 * first.
 */
public class WheelView extends FrameLayout {

    private final LinearLayout itemsLayout;
    /**
     * Item views cached by adapter index and passed back to the adapter as the view to reuse; the
     * cache is cleared on adapter or data change.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint shadowPaint = new Paint();

    private AbstractWheelAdapter viewAdapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean drawShadows = true;
    private int currentItem;
    private float scrollingOffset;
    private ValueAnimator animator;

    /**
     * When the data shrinks, an out-of-range current item is clamped to the last index, for
     * example 7 becomes 4 with five items; with no items it becomes 0.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            if (currentItem >= itemsCount()) {
                currentItem = Math.max(0, itemsCount() - 1);
            }
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setWillNotDraw(false);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        // The observer is moved from the old adapter to the new one, so only the shown adapter's
        // changes trigger rebuilds.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuildItems();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * With no items the call does nothing. A cyclic wheel wraps the index, so -1 with 10 items
     * becomes 9; a non-cyclic wheel ignores an out-of-range index.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = Math.floorMod(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        if (animated) {
            // The animation covers the plain difference, so going from 8 to 2 on a cyclic wheel
            // runs back six items rather than forward across the wrap.
            scroll(index - currentItem, 400);
        } else {
            currentItem = index;
            scrollingOffset = 0;
            rebuildItems();
        }
    }

    /** Moves the wheel by itemsToScroll items over time ms, slowing down at the end. */
    public void scroll(int itemsToScroll, int time) {
        if (animator != null) {
            // A running animation is cancelled first; its end callback still notifies listeners
            // but skips its final snap.
            animator.cancel();
        }
        // The start item is captured once, so each frame is placed relative to where this scroll
        // began.
        final int startItem = currentItem;
        final float itemHeight = itemHeight();
        animator = ValueAnimator.ofFloat(0, itemsToScroll);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float moved = (float) a.getAnimatedValue();
            // Floor keeps the offset between 0 and one item: at 2.4 the wheel sits two items on
            // with 0.4 of an item height as offset, and at -0.3 it sits one item back with 0.7.
            int whole = (int) Math.floor(moved);
            moveTo(startItem + whole, (moved - whole) * itemHeight);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Listeners are iterated over a copy, so a listener may add another during the
                // callback.
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Only a scroll that completed lands exactly on startItem plus itemsToScroll
                    // with zero offset.
                    moveTo(startItem + itemsToScroll, 0);
                }
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingFinished(WheelView.this);
                }
            }
        });
        animator.start();
    }

    private void moveTo(int item, float offset) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // A non-cyclic wheel clamps instead of wrapping, so item 12 with 10 items stays on 9.
        currentItem = cyclic ? Math.floorMod(item, count) : Math.max(0, Math.min(count - 1, item));
        scrollingOffset = offset;
        rebuildItems();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float itemHeight() {
        // The first row's height is used; before any rows exist it falls back to the view height
        // split evenly, for example 500 / 5 = 100.
        return itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getHeight() : getHeight() / (float) Math.max(1, visibleItems);
    }

    /** Lays out the item views around the current item (one extra on each side for the scroll). */
    private void rebuildItems() {
        itemsLayout.removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // With 5 visible items half is 3, so seven rows are built from currentItem - 3 to
        // currentItem + 3, one extra at each end for the scroll.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = cyclic ? Math.floorMod(i, count) : i;
            if (index < 0 || index >= count) {
                // A blank view the height of an item stands in for indices outside a non-cyclic
                // wheel, keeping the current item in the middle row.
                itemsLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) itemHeight()));
                continue;
            }
            View view = viewAdapter.getItem(index, itemViews.get(index), itemsLayout);
            // On a short cyclic wheel one index can occur twice in the strip; the cached view is
            // then already added, and a blank fills the second slot because a view can have only
            // one parent.
            if (view.getParent() != null) {
                itemsLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) itemHeight()));
                continue;
            }
            itemViews.put(index, view);
            itemsLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        positionItems();
    }

    private void positionItems() {
        float itemHeight = itemHeight();
        int half = visibleItems / 2 + 1;
        // For height 500, item height 100 and half 3 with no offset, the strip moves up by 100,
        // placing row 3 (the current item) from 200 to 300, centred.
        itemsLayout.setTranslationY((getHeight() - itemHeight) / 2f - half * itemHeight - scrollingOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Rows are measured at the wheel's width with unbounded height, so each reports its
        // natural height.
        itemsLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemHeight = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemHeight = Math.max(itemHeight, itemsLayout.getChildAt(i).getMeasuredHeight());
        }
        int height = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                ? View.MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The strip is laid out at the top and placed only by its translation.
        itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
        positionItems();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawShadows) {
            // Each shadow covers a third of the height, fading from partly opaque black at the
            // edge to transparent toward the centre.
            int h = getHeight() / 3;
            shadowPaint.setShader(new LinearGradient(0, 0, 0, h, 0xAA000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), h, shadowPaint);
            shadowPaint.setShader(new LinearGradient(0, getHeight() - h, 0, getHeight(), 0x00000000, 0xAA000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - h, getWidth(), getHeight(), shadowPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positioning is posted so it runs once the new height is in effect, since the centring
        // depends on getHeight().
        post(this::positionItems);
    }
}
