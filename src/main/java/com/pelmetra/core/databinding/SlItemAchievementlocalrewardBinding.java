/*
 * Holds the two views of a reward cell whose icon is an SVGAImageView rather than a plain image,
 * together with a count TextView. inflate creates the cell, and bind resolves both children in
 * order, failing fast if either is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

public final class SlItemAchievementlocalrewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same ID name as the icon in the plain reward cell, but this layout must put an
   * SVGAImageView there. The assignment from findViewById casts, so another view type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final SVGAImageView slRewardiconWr;

  @NonNull
  public final TextView slRewardnumWr;

  private SlItemAchievementlocalrewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView slRewardiconWr, @NonNull TextView slRewardnumWr) {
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
  public static SlItemAchievementlocalrewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAchievementlocalrewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_achievementlocalreward, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than letting the inflater attach, keeps the return value
      // the cell root itself; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAchievementlocalrewardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.sl_rewardicon_wr;
      SVGAImageView slRewardiconWr = rootView.findViewById(id);
      if (slRewardiconWr == null) {
        break missingId;
      }

      id = R.id.sl_rewardnum_wr;
      TextView slRewardnumWr = rootView.findViewById(id);
      if (slRewardnumWr == null) {
        break missingId;
      }

      return new SlItemAchievementlocalrewardBinding((ConstraintLayout) rootView, slRewardiconWr,
          slRewardnumWr);
    }
    // id still holds the ID whose lookup failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
