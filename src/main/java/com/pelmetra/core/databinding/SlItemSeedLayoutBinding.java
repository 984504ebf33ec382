/*
 * Exposes the six required views of the sl_item_seed_layout layout as final fields. It uses the
 * same avatar, background, nickname and count IDs as the seed gift item binding, plus
 * sl_canupgrade_tv and sl_selected_v, so bind looks up six IDs in order. A complete lookup yields
 * a holder around the ConstraintLayout root; the first absent ID produces a NullPointerException
 * naming it.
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

public final class SlItemSeedLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView slAvatarImg;

  public final View slBgV;

  public final TextView slCanupgradeTv;

  public final TextView slNicknameTv;

  public final TextView slNumTv;

  /**
   * Plain View like slBgV, so the lookup accepts whatever view type carries sl_selected_v.
   */
  public final View slSelectedV;

  private SlItemSeedLayoutBinding(ConstraintLayout rootView, ImageView slAvatarImg, View slBgV,
      TextView slCanupgradeTv, TextView slNicknameTv, TextView slNumTv, View slSelectedV) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slBgV = slBgV;
    this.slCanupgradeTv = slCanupgradeTv;
    this.slNicknameTv = slNicknameTv;
    this.slNumTv = slNumTv;
    this.slSelectedV = slSelectedV;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemSeedLayoutBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to place getRoot into a container.
    return inflate(inflater, null, false);
  }

  public static SlItemSeedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so bind searches the item root; an attachToParent of true adds it
    // via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_seed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSeedLayoutBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_bg_v;
      View slBgV = rootView.findViewById(id);
      if (slBgV == null) {
        break missingId;
      }

      id = R.id.sl_canupgrade_tv;
      TextView slCanupgradeTv = rootView.findViewById(id);
      if (slCanupgradeTv == null) {
        break missingId;
      }

      id = R.id.sl_nickname_tv;
      TextView slNicknameTv = rootView.findViewById(id);
      if (slNicknameTv == null) {
        break missingId;
      }

      id = R.id.sl_num_tv;
      TextView slNumTv = rootView.findViewById(id);
      if (slNumTv == null) {
        break missingId;
      }

      id = R.id.sl_selected_v;
      View slSelectedV = rootView.findViewById(id);
      if (slSelectedV == null) {
        break missingId;
      }

      return new SlItemSeedLayoutBinding((ConstraintLayout) rootView, slAvatarImg, slBgV,
          slCanupgradeTv, slNicknameTv, slNumTv, slSelectedV);
    }
    // If both sl_canupgrade_tv and sl_num_tv are absent, the block breaks at sl_canupgrade_tv, so
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
