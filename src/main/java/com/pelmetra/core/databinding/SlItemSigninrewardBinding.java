/*
 * Binds the reward icon, name and count views of the sl_item_signinreward layout to final fields.
 * Both inflate overloads hand the inflated root to bind, which looks up the three IDs in order. It
 * returns a holder around the root cast to ConstraintLayout, or throws a NullPointerException
 * naming the first absent ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemSigninrewardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor, which only bind calls after every lookup has succeeded,
   * so no field here is ever null.
   */
  public final ImageView slRewardiconSr;

  public final TextView slRewardnameSr;

  public final TextView slRewardnumSr;

  private SlItemSigninrewardBinding(ConstraintLayout rootView, ImageView slRewardiconSr,
      TextView slRewardnameSr, TextView slRewardnumSr) {
    this.rootView = rootView;
    this.slRewardiconSr = slRewardiconSr;
    this.slRewardnameSr = slRewardnameSr;
    this.slRewardnumSr = slRewardnumSr;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemSigninrewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlItemSigninrewardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind gets the item root, not the parent; addView then attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_item_signinreward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSigninrewardBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_rewardicon_sr;
      ImageView slRewardiconSr = rootView.findViewById(id);
      if (slRewardiconSr == null) {
        break missingId;
      }

      id = R.id.sl_rewardname_sr;
      TextView slRewardnameSr = rootView.findViewById(id);
      if (slRewardnameSr == null) {
        break missingId;
      }

      id = R.id.sl_rewardnum_sr;
      TextView slRewardnumSr = rootView.findViewById(id);
      if (slRewardnumSr == null) {
        break missingId;
      }

      return new SlItemSigninrewardBinding((ConstraintLayout) rootView, slRewardiconSr,
          slRewardnameSr, slRewardnumSr);
    }
    // id keeps the value of the lookup that failed, one of the three reward IDs, and
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
