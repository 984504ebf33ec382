package com.pelmetra.guagua.util.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Card animations: flip around the Y axis, scale and move.
 */
public class AnimUtil {

    /**
     * Told once per flip when the card stands edge-on (90° past a face), the moment to swap the
     * face images: onFront for a forward flip (growing angle), onBack for a flip back.
     */
    public interface OnRotationListener {
        void onFront();

        void onBack();
    }

    public static Animator getRotationYAnim(View view, final float from, final float to, long duration,
                                            final OnRotationListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private final int startEdge = edge(from);
            private boolean swapped;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (swapped || listener == null) {
                    return;
                }
                if (edge((float) animation.getAnimatedValue()) != startEdge) {
                    swapped = true;
                    if (to > from) {
                        listener.onFront();
                    } else {
                        listener.onBack();
                    }
                }
            }
        });
        return animator;
    }

    /**
     * Which half-turn the angle is in, counted between the edge-on angles 90°, 270°, ...
     */
    private static int edge(float angle) {
        return (int) Math.floor((angle - 90f) / 180f);
    }

    public static Animator getScaleAnim(View view, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Moves the view from (fromX, fromY) to (toX, toY), in its parent's coordinates.
     */
    public static Animator getTranslationAnim(View view, float fromX, float fromY, float toX, float toY, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("x", fromX, toX),
                PropertyValuesHolder.ofFloat("y", fromY, toY));
        animator.setDuration(duration);
        return animator;
    }
}
