/*
 * Binds the item_playmate_tasklist_layout layout: a ConstraintLayout root with a nested
 * RecyclerView and four TextViews, each held in a public final field. inflate builds the view tree
 * and hands the root to bind. bind resolves all five ids before calling the private constructor,
 * so no field is null. Nothing here gives the RecyclerView an adapter or layout manager; it is
 * only located and stored.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemPlaymateTasklistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id only; whoever uses this binding must attach an adapter and layout manager before
   * it shows any rows.
   */
  @NonNull
  public final RecyclerView slTaskrewardrvFs;

  @NonNull
  public final TextView tvReceivedBtn;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private; bind is its only caller and passes views already found.
   */
  private ItemPlaymateTasklistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slTaskrewardrvFs, @NonNull TextView tvReceivedBtn,
      @NonNull TextView tvReward, @NonNull TextView tvTaskTime, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.slTaskrewardrvFs = slTaskrewardrvFs;
    this.tvReceivedBtn = tvReceivedBtn;
    this.tvReward = tvReward;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and its root layout params have nothing to
   * resolve against.
   */
  @NonNull
  public static ItemPlaymateTasklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaymateTasklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root and leaves attaching to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playmate_tasklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the RecyclerView first and then the four TextViews. The cast in the constructor call
   * means rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ItemPlaymateTasklistLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_taskrewardrv_fs;
      // The found view is assigned to a RecyclerView variable, so a different widget type under
      // this id fails with ClassCastException, not with the missing-view exception.
      RecyclerView slTaskrewardrvFs = rootView.findViewById(id);
      if (slTaskrewardrvFs == null) {
        break missingId;
      }

      id = R.id.tv_received_btn;
      TextView tvReceivedBtn = rootView.findViewById(id);
      if (tvReceivedBtn == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new ItemPlaymateTasklistLayoutBinding((ConstraintLayout) rootView, slTaskrewardrvFs,
          tvReceivedBtn, tvReward, tvTaskTime, tvTaskTitle);
    }
    // Example: if tv_reward is absent, the RecyclerView and tv_received_btn are found, id stays
    // R.id.tv_reward, and the message gives that id's full resource name. tv_task_time and
    // tv_task_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
