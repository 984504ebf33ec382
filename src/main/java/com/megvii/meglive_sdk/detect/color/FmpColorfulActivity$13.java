/*
 * Waits for an animation to end, then calls back into the owning FmpColorfulActivity through
 * access$122100, holding no state beyond that activity reference.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FmpColorfulActivity$13 extends AnimatorListenerAdapter
{
    final FmpColorfulActivity activity;
    
    FmpColorfulActivity$13(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        FmpColorfulActivity.access$122100(this.activity);
    }
}
