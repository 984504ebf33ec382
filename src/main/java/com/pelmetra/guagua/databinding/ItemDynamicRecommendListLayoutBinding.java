/*
 * Binds a list-item layout holding one image and two text views, with the same three ids and
 * checking order as the more-recommend binding, but inflated from its own layout resource. inflate
 * inflates that layout, optionally attaches it, and delegates to bind. bind returns a fully
 * populated binding or throws, naming the first id it could not find.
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

public final class ItemDynamicRecommendListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvParticipationNum;

  @NonNull
  public final TextView tvTitle;

  private ItemDynamicRecommendListLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * A null parent means the inflated root receives no layout params from a container during
   * inflation.
   */
  @NonNull
  public static ItemDynamicRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only shapes the root's
    // layout params. Attaching is done by addView below, and only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.item_dynamic_recommend_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the three lookups searches the whole tree under rootView, including the root itself.
   * The first null result ends the block, and the error names that id.
   */
  @NonNull
  public static ItemDynamicRecommendListLayoutBinding bind(@NonNull View rootView) {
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

      // The root must be a ConstraintLayout for this cast. It is reached only when ivImg,
      // tvParticipationNum and tvTitle are all non-null.
      return new ItemDynamicRecommendListLayoutBinding((ConstraintLayout) rootView, ivImg,
          tvParticipationNum, tvTitle);
    }
    // Reports the failing id by its full resource name, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
