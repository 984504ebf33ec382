/*
 * Binds the sl_item_newbie_task_list layout to nine typed final fields. The root is a
 * ConstraintLayout holding four TextViews, three plain Views, an ImageView and a RecyclerView.
 * Callers reach bind either through an inflate overload or with a view tree they already hold.
 * bind finds the children one at a time in a fixed order and constructs the binding only when
 * every one is present. Otherwise it throws a NullPointerException that names the first absent ID,
 * so a returned binding has no null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemNewbieTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slContentTv;

  /**
   * Held as a plain View, like slMarginV and slTitleV, so only View methods are available on these
   * three without a cast.
   */
  @NonNull
  public final View slContentV;

  @NonNull
  public final ImageView slLabelImg;

  @NonNull
  public final View slMarginV;

  @NonNull
  public final TextView slReceivedbtnFl;

  @NonNull
  public final TextView slRewardTv;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set here and
   * must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView slTaskrewardrvFs;

  @NonNull
  public final TextView slTasktitleTv;

  @NonNull
  public final View slTitleV;

  /**
   * Private, so instances come only from bind after all nine views are found; each field is
   * assigned once here.
   */
  private SlItemNewbieTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slContentTv, @NonNull View slContentV, @NonNull ImageView slLabelImg,
      @NonNull View slMarginV, @NonNull TextView slReceivedbtnFl, @NonNull TextView slRewardTv,
      @NonNull RecyclerView slTaskrewardrvFs, @NonNull TextView slTasktitleTv,
      @NonNull View slTitleV) {
    this.rootView = rootView;
    this.slContentTv = slContentTv;
    this.slContentV = slContentV;
    this.slLabelImg = slLabelImg;
    this.slMarginV = slMarginV;
    this.slReceivedbtnFl = slReceivedbtnFl;
    this.slRewardTv = slRewardTv;
    this.slTaskrewardrvFs = slTaskrewardrvFs;
    this.slTasktitleTv = slTasktitleTv;
    this.slTitleV = slTitleV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemNewbieTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemNewbieTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_newbie_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemNewbieTaskListBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, and each sets id before it searches. For example, if
    // sl_reward_tv and sl_title_v are both absent, the first five lookups succeed, break leaves id
    // at R.id.sl_reward_tv, and the remaining three lookups never run, so only the reward ID is
    // reported.
    missingId: {
      id = R.id.sl_content_tv;
      TextView slContentTv = (TextView) rootView.findViewById(id);
      if (slContentTv == null) {
        break missingId;
      }

      id = R.id.sl_content_v;
      View slContentV = rootView.findViewById(id);
      if (slContentV == null) {
        break missingId;
      }

      id = R.id.sl_label_img;
      ImageView slLabelImg = (ImageView) rootView.findViewById(id);
      if (slLabelImg == null) {
        break missingId;
      }

      id = R.id.sl_margin_v;
      View slMarginV = rootView.findViewById(id);
      if (slMarginV == null) {
        break missingId;
      }

      id = R.id.sl_receivedbtn_fl;
      TextView slReceivedbtnFl = (TextView) rootView.findViewById(id);
      if (slReceivedbtnFl == null) {
        break missingId;
      }

      id = R.id.sl_reward_tv;
      TextView slRewardTv = (TextView) rootView.findViewById(id);
      if (slRewardTv == null) {
        break missingId;
      }

      id = R.id.sl_taskrewardrv_fs;
      // The view under sl_taskrewardrv_fs must be a RecyclerView or a subclass, or this cast
      // throws ClassCastException.
      RecyclerView slTaskrewardrvFs = (RecyclerView) rootView.findViewById(id);
      if (slTaskrewardrvFs == null) {
        break missingId;
      }

      id = R.id.sl_tasktitle_tv;
      TextView slTasktitleTv = (TextView) rootView.findViewById(id);
      if (slTasktitleTv == null) {
        break missingId;
      }

      id = R.id.sl_title_v;
      View slTitleV = rootView.findViewById(id);
      if (slTitleV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here, not the NullPointerException below.
      return new SlItemNewbieTaskListBinding((ConstraintLayout) rootView, slContentTv, slContentV,
          slLabelImg, slMarginV, slReceivedbtnFl, slRewardTv, slTaskrewardrvFs, slTasktitleTv,
          slTitleV);
    }
    // Reached only through a break; the resource name of the ID still held in id forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
