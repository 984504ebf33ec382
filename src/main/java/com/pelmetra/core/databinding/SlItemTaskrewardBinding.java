/*
 * Provides typed handles to the sl_item_taskreward layout: an ImageView and two TextViews under a
 * ConstraintLayout root. bind is the single point that resolves ids and builds the holder. The
 * inflate overloads only create the tree, attach it if asked, and then delegate to bind.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemTaskrewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slRewardiconTr;

  @NonNull
  public final TextView slRewardnameTr;

  @NonNull
  public final TextView slRewardnumTr;

  private SlItemTaskrewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slRewardiconTr, @NonNull TextView slRewardnameTr,
      @NonNull TextView slRewardnumTr) {
    this.rootView = rootView;
    this.slRewardiconTr = slRewardiconTr;
    this.slRewardnameTr = slRewardnameTr;
    this.slRewardnumTr = slRewardnumTr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemTaskrewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemTaskrewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_taskreward, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind throws, the root stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemTaskrewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_rewardicon_tr;
      ImageView slRewardiconTr = rootView.findViewById(id);
      if (slRewardiconTr == null) {
        break missingId;
      }

      id = R.id.sl_rewardname_tr;
      TextView slRewardnameTr = rootView.findViewById(id);
      if (slRewardnameTr == null) {
        break missingId;
      }

      id = R.id.sl_rewardnum_tr;
      // If this last lookup fails, id already holds R.id.sl_rewardnum_tr, which is the id the code
      // after the block reports.
      TextView slRewardnumTr = rootView.findViewById(id);
      if (slRewardnumTr == null) {
        break missingId;
      }

      return new SlItemTaskrewardBinding((ConstraintLayout) rootView, slRewardiconTr, slRewardnameTr,
          slRewardnumTr);
    }
    // Control reaches this point only through a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
