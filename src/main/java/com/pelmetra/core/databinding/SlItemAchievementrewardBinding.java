/*
 * Binds a reward cell made of an ImageView icon and a count TextView inside a ConstraintLayout
 * root. The inflate overloads build the cell and defer to bind, which finds both children and
 * throws if one is missing. Otherwise it returns a binding whose fields never change.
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

public final class SlItemAchievementrewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView; the look-alike cell that shares this ID expects an SVGAImageView instead,
   * so the two layouts are not interchangeable.
   */
  @NonNull
  public final ImageView slRewardiconWr;

  @NonNull
  public final TextView slRewardnumWr;

  private SlItemAchievementrewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slRewardiconWr, @NonNull TextView slRewardnumWr) {
    this.rootView = rootView;
    this.slRewardiconWr = slRewardiconWr;
    this.slRewardnumWr = slRewardnumWr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAchievementrewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAchievementrewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_achievementreward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAchievementrewardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.sl_rewardicon_wr;
      ImageView slRewardiconWr = rootView.findViewById(id);
      if (slRewardiconWr == null) {
        break missingId;
      }

      // Reached only after the icon was found; if this lookup fails, the error names
      // sl_rewardnum_wr.
      id = R.id.sl_rewardnum_wr;
      TextView slRewardnumWr = rootView.findViewById(id);
      if (slRewardnumWr == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new SlItemAchievementrewardBinding((ConstraintLayout) rootView, slRewardiconWr,
          slRewardnumWr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
