/*
 * Binds the five child views of the sl_item_attendant_master_layout layout to final fields: a
 * NiceImageView, a plain View and three TextViews. Both inflate overloads inflate that layout,
 * optionally add it to a parent, and pass the root to bind. bind checks each id under the root and
 * constructs only when all five are found.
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

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemAttendantMasterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarImg;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final TextView slInfoTv;

  @NonNull
  public final TextView slNicknameTv;

  @NonNull
  public final TextView slQuitTv;

  private SlItemAttendantMasterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarImg, @NonNull View slBottomV, @NonNull TextView slInfoTv,
      @NonNull TextView slNicknameTv, @NonNull TextView slQuitTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slInfoTv = slInfoTv;
    this.slNicknameTv = slNicknameTv;
    this.slQuitTv = slQuitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAttendantMasterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAttendantMasterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_attendant_master_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation rather than during it keeps root as the layout itself. A null
      // parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAttendantMasterLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // A labeled block stands in for a flag. Any null lookup breaks out with id naming that view,
    // and the return inside the block is the only way past it without throwing.
    missingId: {
      id = R.id.sl_avatar_img;
      NiceImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_info_tv;
      TextView slInfoTv = rootView.findViewById(id);
      if (slInfoTv == null) {
        break missingId;
      }

      id = R.id.sl_nickname_tv;
      TextView slNicknameTv = rootView.findViewById(id);
      if (slNicknameTv == null) {
        break missingId;
      }

      id = R.id.sl_quit_tv;
      TextView slQuitTv = rootView.findViewById(id);
      if (slQuitTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new SlItemAttendantMasterLayoutBinding((ConstraintLayout) rootView, slAvatarImg,
          slBottomV, slInfoTv, slNicknameTv, slQuitTv);
    }
    // getResourceName yields the full package-qualified name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
