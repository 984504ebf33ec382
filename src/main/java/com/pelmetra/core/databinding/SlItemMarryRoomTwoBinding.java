/*
 * Binds an inflated sl_item_marry_room_two layout under a ConstraintLayout root with twelve
 * children: two NiceImageView avatars, a heart image, left and right labels, an SVGAImageView,
 * remuneration and turnover image-and-label pairs, a time label and a nested ConstraintLayout.
 * inflate passes the root to bind, which looks the twelve IDs up in alphabetical order and throws
 * on the first one missing. The private constructor runs only after every lookup succeeds, so no
 * field of a returned instance is null.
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

public final class SlItemMarryRoomTwoBinding implements ViewBinding {
  /**
   * Reference given to bind; getRoot returns it as is.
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

  /**
   * bind requires this and the other three remuneration and turnover views, so a layout lacking
   * any of them fails to bind.
   */
  @NonNull
  public final ImageView slRemunerationImg;

  @NonNull
  public final TextView slRemunerationTv;

  @NonNull
  public final TextView slRightcpTv;

  @NonNull
  public final TextView slTimeTv;

  @NonNull
  public final ImageView slTurnoverImg;

  @NonNull
  public final TextView slTurnoverTv;

  @NonNull
  public final ConstraintLayout slWorldLayout;

  private SlItemMarryRoomTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarPi, @NonNull NiceImageView slCpavatarPi,
      @NonNull ImageView slHeartImg, @NonNull TextView slLeftcpTv,
      @NonNull SVGAImageView slMiddleImg, @NonNull ImageView slRemunerationImg,
      @NonNull TextView slRemunerationTv, @NonNull TextView slRightcpTv,
      @NonNull TextView slTimeTv, @NonNull ImageView slTurnoverImg, @NonNull TextView slTurnoverTv,
      @NonNull ConstraintLayout slWorldLayout) {
    this.rootView = rootView;
    this.slAvatarPi = slAvatarPi;
    this.slCpavatarPi = slCpavatarPi;
    this.slHeartImg = slHeartImg;
    this.slLeftcpTv = slLeftcpTv;
    this.slMiddleImg = slMiddleImg;
    this.slRemunerationImg = slRemunerationImg;
    this.slRemunerationTv = slRemunerationTv;
    this.slRightcpTv = slRightcpTv;
    this.slTimeTv = slTimeTv;
    this.slTurnoverImg = slTurnoverImg;
    this.slTurnoverTv = slTurnoverTv;
    this.slWorldLayout = slWorldLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMarryRoomTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMarryRoomTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens in the branch below through addView, so true with a null parent throws
    // there, after inflation.
    View root = inflater.inflate(R.layout.sl_item_marry_room_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMarryRoomTwoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      id = R.id.sl_avatar_pi;
      // findViewById searches the whole subtree under the root and returns the first view carrying
      // this ID.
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
      // A view with this ID but of another class makes the assignment throw ClassCastException,
      // bypassing the missing-ID message.
      SVGAImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_remuneration_img;
      ImageView slRemunerationImg = rootView.findViewById(id);
      if (slRemunerationImg == null) {
        break missingId;
      }

      id = R.id.sl_remuneration_tv;
      TextView slRemunerationTv = rootView.findViewById(id);
      if (slRemunerationTv == null) {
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

      // The turnover views come after sl_time_tv in the lookup order, so a missing sl_time_tv is
      // reported before either of them.
      id = R.id.sl_turnover_img;
      ImageView slTurnoverImg = rootView.findViewById(id);
      if (slTurnoverImg == null) {
        break missingId;
      }

      id = R.id.sl_turnover_tv;
      TextView slTurnoverTv = rootView.findViewById(id);
      if (slTurnoverTv == null) {
        break missingId;
      }

      id = R.id.sl_world_layout;
      ConstraintLayout slWorldLayout = rootView.findViewById(id);
      if (slWorldLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SlItemMarryRoomTwoBinding((ConstraintLayout) rootView, slAvatarPi, slCpavatarPi,
          slHeartImg, slLeftcpTv, slMiddleImg, slRemunerationImg, slRemunerationTv, slRightcpTv,
          slTimeTv, slTurnoverImg, slTurnoverTv, slWorldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with sl_remuneration_img present and sl_remuneration_tv absent, id holds
    // sl_remuneration_tv and the message names it; the remaining lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
