/*
 * Collects the four required views of the sl_item_seed_gift_layout layout into final fields. bind
 * walks the IDs in order and either builds the holder with the root cast to ConstraintLayout or
 * throws naming the first absent ID. Both inflate overloads just inflate the layout and delegate
 * to bind.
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

public final class SlItemSeedGiftLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView slAvatarImg;

  /**
   * Typed as plain View, so any view class with the sl_bg_v ID passes the lookup.
   */
  public final View slBgV;

  public final TextView slNicknameTv;

  public final TextView slNumTv;

  private SlItemSeedGiftLayoutBinding(ConstraintLayout rootView, ImageView slAvatarImg, View slBgV,
      TextView slNicknameTv, TextView slNumTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slBgV = slBgV;
    this.slNicknameTv = slNicknameTv;
    this.slNumTv = slNumTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemSeedGiftLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlItemSeedGiftLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so bind gets the item root rather than the parent; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.sl_item_seed_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSeedGiftLayoutBinding bind(View rootView) {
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

      return new SlItemSeedGiftLayoutBinding((ConstraintLayout) rootView, slAvatarImg, slBgV,
          slNicknameTv, slNumTv);
    }
    // Example: without sl_nickname_tv, the first two lookups succeed, id ends at
    // R.id.sl_nickname_tv, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
