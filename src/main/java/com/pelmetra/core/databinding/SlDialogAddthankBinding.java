/*
 * Binds six child views of the sl_dialog_addthank layout, including a RecyclerView and an
 * EditText, to public non-null fields. inflate builds the view tree and passes its root to bind.
 * bind finds each id in turn and builds the binding through the private constructor once all six
 * are present; otherwise it throws, naming the first missing id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogAddthankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slClosebtnAt;

  @NonNull
  public final TextView slEditAt;

  @NonNull
  public final TextView slLimitAt;

  @NonNull
  public final EditText slPaperworkAt;

  @NonNull
  public final RecyclerView slThankrvAt;

  @NonNull
  public final TextView slTitleAt;

  /**
   * Only bind calls this, so every argument is non-null.
   */
  private SlDialogAddthankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slClosebtnAt, @NonNull TextView slEditAt, @NonNull TextView slLimitAt,
      @NonNull EditText slPaperworkAt, @NonNull RecyclerView slThankrvAt,
      @NonNull TextView slTitleAt) {
    this.rootView = rootView;
    this.slClosebtnAt = slClosebtnAt;
    this.slEditAt = slEditAt;
    this.slLimitAt = slLimitAt;
    this.slPaperworkAt = slPaperworkAt;
    this.slThankrvAt = slThankrvAt;
    this.slTitleAt = slTitleAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogAddthankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogAddthankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only lends layout params; attaching happens below, so the returned view
    // stays the inflated root.
    View root = inflater.inflate(R.layout.sl_dialog_addthank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogAddthankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sl_closebtn_at;
      ImageView slClosebtnAt = rootView.findViewById(id);
      if (slClosebtnAt == null) {
        break missingId;
      }

      id = R.id.sl_edit_at;
      TextView slEditAt = rootView.findViewById(id);
      if (slEditAt == null) {
        break missingId;
      }

      id = R.id.sl_limit_at;
      TextView slLimitAt = rootView.findViewById(id);
      if (slLimitAt == null) {
        break missingId;
      }

      id = R.id.sl_paperwork_at;
      EditText slPaperworkAt = rootView.findViewById(id);
      if (slPaperworkAt == null) {
        break missingId;
      }

      id = R.id.sl_thankrv_at;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      RecyclerView slThankrvAt = rootView.findViewById(id);
      if (slThankrvAt == null) {
        break missingId;
      }

      id = R.id.sl_title_at;
      TextView slTitleAt = rootView.findViewById(id);
      if (slTitleAt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every child
      // was found.
      return new SlDialogAddthankBinding((ConstraintLayout) rootView, slClosebtnAt, slEditAt,
          slLimitAt, slPaperworkAt, slThankrvAt, slTitleAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
