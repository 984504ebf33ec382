package com.pelmetra.core.widget.pagelayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List laid out along the arc of a circle of the given radius whose centre lies beyond the
 * gravity side, so only peekDistance of it shows: items bend toward that side at the ends of the
 * list. Orientation 0 is a vertical list bending toward START or END, 1 a horizontal one bending
 * toward TOP or BOTTOM. With rotate, items are also turned to follow the arc.
 */
public class TurnLayoutManager extends LinearLayoutManager {

    private final int gravity;
    private final int turnOrientation;
    private final int radius;
    private final int peekDistance;
    private final boolean rotate;

    public TurnLayoutManager(Context context, int gravity, int orientation, int radius, int peekDistance, boolean rotate) {
        super(context, orientation == 0 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        this.gravity = gravity;
        this.turnOrientation = orientation;
        this.radius = radius;
        this.peekDistance = peekDistance;
        this.rotate = rotate;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        bend();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        bend();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        bend();
        return scrolled;
    }

    private void bend() {
        boolean vertical = turnOrientation == 0;
        float centre = vertical ? getHeight() / 2f : getWidth() / 2f;
        boolean towardEnd = vertical
                ? (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float along = vertical ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            float d = Math.min(Math.abs(along - centre), radius);
            float shift = radius - (float) Math.sqrt((double) radius * radius - d * d);
            shift = Math.min(shift, peekDistance);
            float signed = towardEnd ? shift : -shift;
            if (vertical) {
                child.setTranslationX(signed);
            } else {
                child.setTranslationY(signed);
            }
            if (rotate) {
                float angle = (float) Math.toDegrees(Math.asin(d / radius)) * Math.signum(along - centre);
                child.setRotation(towardEnd == vertical ? -angle : angle);
            }
        }
    }
}
