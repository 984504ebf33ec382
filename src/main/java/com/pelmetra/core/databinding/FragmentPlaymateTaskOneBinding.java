/*
 * Ties the fragment_playmate_task_one layout to typed references: nine child views plus one nested
 * SlWidgetRefreshlayoutBinding for the sl_refresh child. inflate builds the tree and hands it to
 * bind, which finds each child by id in a fixed order and passes them to the private constructor.
 * The first absent id stops bind with a NullPointerException naming it, so an instance it returns
 * has every field set.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class FragmentPlaymateTaskOneBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root; findViewById searches the whole subtree, so it may sit at
   * any depth.
   */
  public final ConstraintLayout clPlaymateTaskProgress;

  public final ImageView imgNext;

  public final ImageView imgTaskListTop;

  /**
   * Typed as ProgressBar; a view of another class under this id throws ClassCastException in bind.
   */
  public final ProgressBar pbTaskProgress;

  /**
   * This is a nested binding, not a view; the included layout's children are reached through it.
   */
  public final SlWidgetRefreshlayoutBinding slRefresh;

  public final TextView tvOldPlaymateTitle;

  public final TextView tvPlaymateTaskOne;

  public final TextView tvProgressTitle;

  public final TextView tvTimeContent;

  public final TextView tvTimeTitle;

  /**
   * Private; bind is the only caller and passes views in this parameter order, which must match
   * since many of them share the type TextView.
   */
  private FragmentPlaymateTaskOneBinding(ConstraintLayout rootView,
      ConstraintLayout clPlaymateTaskProgress, ImageView imgNext, ImageView imgTaskListTop,
      ProgressBar pbTaskProgress, SlWidgetRefreshlayoutBinding slRefresh,
      TextView tvOldPlaymateTitle, TextView tvPlaymateTaskOne, TextView tvProgressTitle,
      TextView tvTimeContent, TextView tvTimeTitle) {
    this.rootView = rootView;
    this.clPlaymateTaskProgress = clPlaymateTaskProgress;
    this.imgNext = imgNext;
    this.imgTaskListTop = imgTaskListTop;
    this.pbTaskProgress = pbTaskProgress;
    this.slRefresh = slRefresh;
    this.tvOldPlaymateTitle = tvOldPlaymateTitle;
    this.tvPlaymateTaskOne = tvPlaymateTaskOne;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaymateTaskOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaymateTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the layout root, not parent, comes back; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_playmate_task_one, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaymateTaskOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves the failing id for the message below.
    missingId: {
      id = R.id.cl_playmate_task_progress;
      ConstraintLayout clPlaymateTaskProgress = rootView.findViewById(id);
      if (clPlaymateTaskProgress == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_task_list_top;
      ImageView imgTaskListTop = rootView.findViewById(id);
      if (imgTaskListTop == null) {
        break missingId;
      }

      id = R.id.pb_task_progress;
      ProgressBar pbTaskProgress = rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      // Looked up as a plain View, then wrapped at the next step; the null check keeps the nested
      // binding's bind from receiving null.
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.tv_old_playmate_title;
      TextView tvOldPlaymateTitle = rootView.findViewById(id);
      if (tvOldPlaymateTitle == null) {
        break missingId;
      }

      id = R.id.tv_playmate_task_one;
      TextView tvPlaymateTaskOne = rootView.findViewById(id);
      if (tvPlaymateTaskOne == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = rootView.findViewById(id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_content;
      TextView tvTimeContent = rootView.findViewById(id);
      if (tvTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast requires a ConstraintLayout
      // root.
      return new FragmentPlaymateTaskOneBinding((ConstraintLayout) rootView, clPlaymateTaskProgress,
          imgNext, imgTaskListTop, pbTaskProgress, binding_slRefresh, tvOldPlaymateTitle,
          tvPlaymateTaskOne, tvProgressTitle, tvTimeContent, tvTimeTitle);
    }
    // getResourceName gives the id's package:type/name text, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
