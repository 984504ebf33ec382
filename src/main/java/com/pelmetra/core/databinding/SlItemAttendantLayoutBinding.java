/*
 * Gives typed access to the seven child views of the sl_item_attendant_layout layout, among them a
 * TaskRewardView and a NiceImageView. A caller gets an instance from inflate, which inflates the
 * layout and optionally adds it to a parent, or from bind on an existing view; every path goes
 * through bind. bind resolves the children one by one in field order. On the first missing id it
 * skips construction and throws with that id's resource name.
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
import com.pelmetra.core.widget.TaskRewardView;

public final class SlItemAttendantLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarImg;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final TextView slNicknameTv;

  @NonNull
  public final TextView slProductTv;

  @NonNull
  public final TextView slQuitTv;

  @NonNull
  public final TaskRewardView slRewardrvDt;

  @NonNull
  public final TextView slTimeTv;

  private SlItemAttendantLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarImg, @NonNull View slBottomV, @NonNull TextView slNicknameTv,
      @NonNull TextView slProductTv, @NonNull TextView slQuitTv,
      @NonNull TaskRewardView slRewardrvDt, @NonNull TextView slTimeTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slNicknameTv = slNicknameTv;
    this.slProductTv = slProductTv;
    this.slQuitTv = slQuitTv;
    this.slRewardrvDt = slRewardrvDt;
    this.slTimeTv = slTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAttendantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAttendantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root. Inflating with attach
    // true would hand back the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.sl_item_attendant_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAttendantLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // break jumps to the code after this block with id still holding the failed lookup. For
    // example, a layout lacking sl_rewardrv_dt stops after five successful lookups and reports
    // that id.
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

      id = R.id.sl_nickname_tv;
      TextView slNicknameTv = rootView.findViewById(id);
      if (slNicknameTv == null) {
        break missingId;
      }

      id = R.id.sl_product_tv;
      TextView slProductTv = rootView.findViewById(id);
      if (slProductTv == null) {
        break missingId;
      }

      id = R.id.sl_quit_tv;
      TextView slQuitTv = rootView.findViewById(id);
      if (slQuitTv == null) {
        break missingId;
      }

      id = R.id.sl_rewardrv_dt;
      // findViewById is generic, so its result is cast to TaskRewardView on assignment. A view of
      // another type under that id would throw ClassCastException.
      TaskRewardView slRewardrvDt = rootView.findViewById(id);
      if (slRewardrvDt == null) {
        break missingId;
      }

      id = R.id.sl_time_tv;
      TextView slTimeTv = rootView.findViewById(id);
      if (slTimeTv == null) {
        break missingId;
      }

      return new SlItemAttendantLayoutBinding((ConstraintLayout) rootView, slAvatarImg, slBottomV,
          slNicknameTv, slProductTv, slQuitTv, slRewardrvDt, slTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
