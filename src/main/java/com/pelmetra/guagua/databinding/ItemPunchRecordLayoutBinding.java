/*
 * Binds the item_punch_record_layout layout, whose ConstraintLayout root holds five TextViews
 * exposed as public final fields. inflate creates the view tree and passes its root to bind. bind
 * finds every child by id and constructs the binding only when all five are present, so no field
 * is null.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemPunchRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five views are typed as TextView, so any TextView subclass under these ids is accepted.
   */
  @NonNull
  public final TextView tvCardState;

  @NonNull
  public final TextView tvFireValue;

  @NonNull
  public final TextView tvFireValueTitle;

  @NonNull
  public final TextView tvPunchTime;

  @NonNull
  public final TextView tvPunchTimeTitle;

  /**
   * Private; bind calls it only after every lookup succeeds.
   */
  private ItemPunchRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCardState, @NonNull TextView tvFireValue,
      @NonNull TextView tvFireValueTitle, @NonNull TextView tvPunchTime,
      @NonNull TextView tvPunchTimeTitle) {
    this.rootView = rootView;
    this.tvCardState = tvCardState;
    this.tvFireValue = tvFireValue;
    this.tvFireValueTitle = tvFireValueTitle;
    this.tvPunchTime = tvPunchTime;
    this.tvPunchTimeTitle = tvPunchTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the returned root is unattached and its root layout params have no
   * container to resolve against.
   */
  @NonNull
  public static ItemPunchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPunchRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root instead of the parent. The addView below
    // attaches only when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_punch_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each title id is looked up right after its value id, in the order card state, fire value, fire
   * value title, punch time, punch time title. The constructor call casts rootView to
   * ConstraintLayout.
   */
  @NonNull
  public static ItemPunchRecordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_card_state;
      TextView tvCardState = rootView.findViewById(id);
      if (tvCardState == null) {
        break missingId;
      }

      id = R.id.tv_fire_value;
      TextView tvFireValue = rootView.findViewById(id);
      if (tvFireValue == null) {
        break missingId;
      }

      id = R.id.tv_fire_value_title;
      TextView tvFireValueTitle = rootView.findViewById(id);
      if (tvFireValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_punch_time;
      TextView tvPunchTime = rootView.findViewById(id);
      if (tvPunchTime == null) {
        break missingId;
      }

      id = R.id.tv_punch_time_title;
      TextView tvPunchTimeTitle = rootView.findViewById(id);
      if (tvPunchTimeTitle == null) {
        break missingId;
      }

      return new ItemPunchRecordLayoutBinding((ConstraintLayout) rootView, tvCardState, tvFireValue,
          tvFireValueTitle, tvPunchTime, tvPunchTimeTitle);
    }
    // Example: if tv_punch_time is missing, the first three lookups succeed, id stays
    // R.id.tv_punch_time, and the NullPointerException names that resource. tv_punch_time_title is
    // never checked, so it can also be missing without being reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
