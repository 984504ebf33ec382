/*
 * On each animation end, calls back into FmpColorfulActivity, advances the activity's animStep
 * counter, and picks a TipText tip for access$117500 from the new value.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.util.TipText;

final class FmpColorfulActivity$19 extends AnimatorListenerAdapter
{
    final FmpColorfulActivity activity;
    
    FmpColorfulActivity$19(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        FmpColorfulActivity.access$122200(this.activity);
        final FmpColorfulActivity activity = this.activity;
        // animStep lives on the activity, so the count carries across ends; any value except 1 or
        // 2 changes no tip.
        ++activity.animStep;
        if (this.activity.animStep == 1) {
            FmpColorfulActivity.access$117500(this.activity, TipText.getTip(2));
        }
        else if (this.activity.animStep == 2) {
            FmpColorfulActivity.access$117500(this.activity, TipText.getTip(1));
            FmpColorfulActivity.access$92700(this.activity);
        }
    }
}
