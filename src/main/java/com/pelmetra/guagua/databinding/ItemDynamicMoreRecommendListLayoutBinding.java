/*
 * Binds a three-view list-item layout (one image, two texts) under a ConstraintLayout root.
 * inflate inflates the layout, optionally adds it to a parent, and calls bind. bind returns the
 * binding only when all three ids are found. Otherwise it throws, naming the first one that was
 * missing.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemDynamicMoreRecommendListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvParticipationNum;

  @NonNull
  public final TextView tvTitle;

  private ItemDynamicMoreRecommendListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull TextView tvParticipationNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvParticipationNum = tvParticipationNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes take effect only once some
   * container adds it.
   */
  @NonNull
  public static ItemDynamicMoreRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicMoreRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // adding it. Adding it is left to the check below, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_dynamic_more_recommend_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is iv_img, then tv_participation_num, then tv_title. If only tv_title exists, the
   * exception names iv_img, the first id checked.
   */
  @NonNull
  public static ItemDynamicMoreRecommendListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_participation_num;
      TextView tvParticipationNum = rootView.findViewById(R.id.tv_participation_num);
      if (tvParticipationNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups returned views. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ItemDynamicMoreRecommendListLayoutBinding((ConstraintLayout) rootView, ivImg,
          tvParticipationNum, tvTitle);
    }
    // id still holds the id whose lookup returned null, and its full resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
