/*
 * Binds the sl_item_bottom_friend_list layout to typed fields. inflate turns the layout into a
 * view tree and passes its root to bind. bind finds five views by ID: one NiceImageView, three
 * ImageViews and one TextView. It then builds the instance that exposes them as public final
 * fields beside the root returned by getRoot. If any lookup fails, bind throws, so an instance
 * never holds a null view.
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
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemBottomFriendListBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root view to that type; a different root type
   * fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarFl;

  @NonNull
  public final ImageView slMischiefImg;

  @NonNull
  public final TextView slNameFl;

  @NonNull
  public final ImageView slSpeedupImg;

  @NonNull
  public final ImageView slStealImg;

  private SlItemBottomFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarFl, @NonNull ImageView slMischiefImg,
      @NonNull TextView slNameFl, @NonNull ImageView slSpeedupImg, @NonNull ImageView slStealImg) {
    this.rootView = rootView;
    this.slAvatarFl = slAvatarFl;
    this.slMischiefImg = slMischiefImg;
    this.slNameFl = slNameFl;
    this.slSpeedupImg = slSpeedupImg;
    this.slStealImg = slStealImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemBottomFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemBottomFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself, while parent still supplies layout
    // params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.sl_item_bottom_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemBottomFriendListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each sets id first; the first null result breaks out of
    // the block with that ID still held.
    missingId: {
      id = R.id.sl_avatar_fl;
      NiceImageView slAvatarFl = rootView.findViewById(id);
      if (slAvatarFl == null) {
        break missingId;
      }

      id = R.id.sl_mischief_img;
      ImageView slMischiefImg = rootView.findViewById(id);
      if (slMischiefImg == null) {
        break missingId;
      }

      id = R.id.sl_name_fl;
      TextView slNameFl = rootView.findViewById(id);
      if (slNameFl == null) {
        break missingId;
      }

      id = R.id.sl_speedup_img;
      ImageView slSpeedupImg = rootView.findViewById(id);
      if (slSpeedupImg == null) {
        break missingId;
      }

      id = R.id.sl_steal_img;
      ImageView slStealImg = rootView.findViewById(id);
      if (slStealImg == null) {
        break missingId;
      }

      return new SlItemBottomFriendListBinding((ConstraintLayout) rootView, slAvatarFl,
          slMischiefImg, slNameFl, slSpeedupImg, slStealImg);
    }
    // Turns the numeric ID into its resource name for the message; for example, a layout without
    // sl_name_fl passes the first two lookups and then reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
