/*
 * Binds an inflated sl_item_marry_room_home layout under a ConstraintLayout root: two
 * NiceImageView avatars, a heart image, left and right labels, an SVGAImageView in the middle, a
 * time label and a nested ConstraintLayout. inflate hands the new root to bind, which resolves all
 * eight children by ID in a fixed order and stops at the first one missing. The holder then
 * exposes each child as a public final field, so callers work on the views directly without
 * further lookups.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemMarryRoomHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final ImageView slHeartImg;

  @NonNull
  public final TextView slLeftcpTv;

  @NonNull
  public final SVGAImageView slMiddleImg;

  @NonNull
  public final TextView slRightcpTv;

  @NonNull
  public final TextView slTimeTv;

  /**
   * Found by ID beneath the root, so it is a separate container from rootView.
   */
  @NonNull
  public final ConstraintLayout slWorldLayout;

  private SlItemMarryRoomHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarPi, @NonNull NiceImageView slCpavatarPi,
      @NonNull ImageView slHeartImg, @NonNull TextView slLeftcpTv,
      @NonNull SVGAImageView slMiddleImg, @NonNull TextView slRightcpTv,
      @NonNull TextView slTimeTv, @NonNull ConstraintLayout slWorldLayout) {
    this.rootView = rootView;
    this.slAvatarPi = slAvatarPi;
    this.slCpavatarPi = slCpavatarPi;
    this.slHeartImg = slHeartImg;
    this.slLeftcpTv = slLeftcpTv;
    this.slMiddleImg = slMiddleImg;
    this.slRightcpTv = slRightcpTv;
    this.slTimeTv = slTimeTv;
    this.slWorldLayout = slWorldLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMarryRoomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to resolve against, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMarryRoomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by addView; passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.sl_item_marry_room_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMarryRoomHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      id = R.id.sl_avatar_pi;
      // findViewById returns the first view with this ID that it finds in the root's subtree, so a
      // duplicated ID inside the layout binds that first match.
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_cpavatar_pi;
      NiceImageView slCpavatarPi = rootView.findViewById(id);
      if (slCpavatarPi == null) {
        break missingId;
      }

      id = R.id.sl_heart_img;
      ImageView slHeartImg = rootView.findViewById(id);
      if (slHeartImg == null) {
        break missingId;
      }

      id = R.id.sl_leftcp_tv;
      TextView slLeftcpTv = rootView.findViewById(id);
      if (slLeftcpTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_img;
      // A view with this ID but of another class makes this assignment throw ClassCastException,
      // not the missing-ID error.
      SVGAImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_rightcp_tv;
      TextView slRightcpTv = rootView.findViewById(id);
      if (slRightcpTv == null) {
        break missingId;
      }

      id = R.id.sl_time_tv;
      TextView slTimeTv = rootView.findViewById(id);
      if (slTimeTv == null) {
        break missingId;
      }

      id = R.id.sl_world_layout;
      ConstraintLayout slWorldLayout = rootView.findViewById(id);
      if (slWorldLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast also requires a
      // ConstraintLayout.
      return new SlItemMarryRoomHomeBinding((ConstraintLayout) rootView, slAvatarPi, slCpavatarPi,
          slHeartImg, slLeftcpTv, slMiddleImg, slRightcpTv, slTimeTv, slWorldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first seven views exist and sl_world_layout does not, id holds
    // sl_world_layout and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
