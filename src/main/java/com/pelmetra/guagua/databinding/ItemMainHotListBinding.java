/*
 * Holds typed references to the thirteen child views of the item_main_hot_list layout and to its
 * ConstraintLayout root, so callers reach those views through fields instead of repeated lookups.
 * An instance is built in one of two ways: inflate creates the view tree and passes its root to
 * bind, or bind is called directly on a view that is already inflated. bind resolves every id
 * first and calls the private constructor only after all of them are found. Every field is final
 * and none can be null once an instance exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemMainHotListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupRank;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTagPk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View view;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ItemMainHotListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupRank,
      @NonNull ImageView ivHot, @NonNull ImageView ivPhoto, @NonNull ImageView ivRank,
      @NonNull ImageView ivTag, @NonNull ImageView ivTagPk, @NonNull TextView tvDesc,
      @NonNull TextView tvHot, @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull TextView tvRankNum, @NonNull TextView tvTag, @NonNull View view) {
    this.rootView = rootView;
    this.groupRank = groupRank;
    this.ivHot = ivHot;
    this.ivPhoto = ivPhoto;
    this.ivRank = ivRank;
    this.ivTag = ivTag;
    this.ivTagPk = ivTagPk;
    this.tvDesc = tvDesc;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvRankNum = tvRankNum;
    this.tvTag = tvTag;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the new root is left unattached and its root layout_ attributes have no
   * parent to resolve against.
   */
  @NonNull
  public static ItemMainHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // item root rather than the parent. Attaching is left to the explicit addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in a fixed order and stops at the
   * first one not found. rootView must itself be a ConstraintLayout, because the constructor call
   * casts it to that type.
   */
  @NonNull
  public static ItemMainHotListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_rank;
      Group groupRank = rootView.findViewById(id);
      if (groupRank == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_tag_pk;
      ImageView ivTagPk = rootView.findViewById(id);
      if (ivTagPk == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = rootView.findViewById(id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The id named view is looked up as a plain View, so a widget of any type satisfies it.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed.
      return new ItemMainHotListBinding((ConstraintLayout) rootView, groupRank, ivHot, ivPhoto,
          ivRank, ivTag, ivTagPk, tvDesc, tvHot, tvName, tvRank, tvRankNum, tvTag, view);
    }
    // Example: if the layout lacks iv_photo, the lookups for group_rank and iv_hot succeed and id
    // is left as R.id.iv_photo. The message then ends with that id's full resource name in
    // package:type/entry form. Later ids are never checked, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
