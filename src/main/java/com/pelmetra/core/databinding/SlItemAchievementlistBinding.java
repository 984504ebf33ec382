/*
 * Binds one row of the achievement list layout, holding a ShadowLayout, three TextViews and a
 * nested RecyclerView. inflate builds the row from its layout resource, and bind checks the five
 * children in a set order. Each is kept in a final field, so a list holder reaches them without
 * searching the tree again. A row missing any of them cannot be bound at all.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.pelmetra.core.R;

public final class SlItemAchievementlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout llTop;

  @NonNull
  public final TextView slReceivedbtnFl;

  @NonNull
  public final TextView slTaskProgressTv;

  /**
   * A list inside the row; whoever fills it must give it its own adapter and layout manager, as
   * nothing here sets them.
   */
  @NonNull
  public final RecyclerView slTaskrewardrvFs;

  @NonNull
  public final TextView slTasktitleTv;

  private SlItemAchievementlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout llTop, @NonNull TextView slReceivedbtnFl,
      @NonNull TextView slTaskProgressTv, @NonNull RecyclerView slTaskrewardrvFs,
      @NonNull TextView slTasktitleTv) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.slReceivedbtnFl = slReceivedbtnFl;
    this.slTaskProgressTv = slTaskProgressTv;
    this.slTaskrewardrvFs = slTaskrewardrvFs;
    this.slTasktitleTv = slTasktitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAchievementlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form for a detached row; inside a RecyclerView, the three-argument form with the
    // parent and false keeps the parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAchievementlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_achievementlist, parent, false);
    if (attachToParent) {
      // The view is added with whatever params the inflater built from the parent; attachToParent
      // true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAchievementlistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.ll_top;
      ShadowLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sl_receivedbtn_fl;
      TextView slReceivedbtnFl = rootView.findViewById(id);
      if (slReceivedbtnFl == null) {
        break missingId;
      }

      id = R.id.sl_task_progress_tv;
      TextView slTaskProgressTv = rootView.findViewById(id);
      if (slTaskProgressTv == null) {
        break missingId;
      }

      id = R.id.sl_taskrewardrv_fs;
      RecyclerView slTaskrewardrvFs = rootView.findViewById(id);
      if (slTaskrewardrvFs == null) {
        break missingId;
      }

      id = R.id.sl_tasktitle_tv;
      TextView slTasktitleTv = rootView.findViewById(id);
      if (slTasktitleTv == null) {
        break missingId;
      }

      return new SlItemAchievementlistBinding((ConstraintLayout) rootView, llTop, slReceivedbtnFl,
          slTaskProgressTv, slTaskrewardrvFs, slTasktitleTv);
    }
    // Reached only by a break, so id holds the first lookup that failed; the message names that
    // resource and the exception stops construction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
