/*
 * Binds an inflated sl_item_marry_room_one layout under a ConstraintLayout root, covering two
 * NiceImageView avatars, a heart image, left and right labels, an SVGAImageView, a time label, a
 * nested ConstraintLayout and a start button typed as TextView. inflate passes the root to bind,
 * which checks nine IDs in a fixed order and throws on the first absent one. The private
 * constructor stores them only when all nine are present, so every public field of a returned
 * instance refers to a real view.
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

public final class SlItemMarryRoomOneBinding implements ViewBinding {
  /**
   * Reference handed to bind and returned by getRoot.
   */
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

  @NonNull
  public final ConstraintLayout slWorldLayout;

  /**
   * Declared as TextView, so the binding exposes only TextView behaviour even if the layout uses a
   * subclass such as Button.
   */
  @NonNull
  public final TextView startMarryroomBtn;

  private SlItemMarryRoomOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarPi, @NonNull NiceImageView slCpavatarPi,
      @NonNull ImageView slHeartImg, @NonNull TextView slLeftcpTv,
      @NonNull SVGAImageView slMiddleImg, @NonNull TextView slRightcpTv,
      @NonNull TextView slTimeTv, @NonNull ConstraintLayout slWorldLayout,
      @NonNull TextView startMarryroomBtn) {
    this.rootView = rootView;
    this.slAvatarPi = slAvatarPi;
    this.slCpavatarPi = slCpavatarPi;
    this.slHeartImg = slHeartImg;
    this.slLeftcpTv = slLeftcpTv;
    this.slMiddleImg = slMiddleImg;
    this.slRightcpTv = slRightcpTv;
    this.slTimeTv = slTimeTv;
    this.slWorldLayout = slWorldLayout;
    this.startMarryroomBtn = startMarryroomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMarryRoomOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMarryRoomOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does, and it needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.sl_item_marry_room_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMarryRoomOneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      id = R.id.sl_avatar_pi;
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
      // If the view under sl_middle_img is not an SVGAImageView, this assignment throws
      // ClassCastException instead of reporting a missing ID.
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

      id = R.id.start_marryroom_btn;
      // Checked last, so a missing button is reported only when all eight earlier views are
      // present.
      TextView startMarryroomBtn = rootView.findViewById(id);
      if (startMarryroomBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new SlItemMarryRoomOneBinding((ConstraintLayout) rootView, slAvatarPi, slCpavatarPi,
          slHeartImg, slLeftcpTv, slMiddleImg, slRightcpTv, slTimeTv, slWorldLayout,
          startMarryroomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if sl_heart_img is absent, the lookups from sl_leftcp_tv onward never run and the
    // message names sl_heart_img.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
