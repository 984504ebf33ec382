/*
 * Binds the dialog_dynamic_info_more_layout tree, whose root ConstraintLayout also serves as the
 * clBack field, so rootView and clBack are the same object. bind checks three children in the
 * order tvCancel, tvDelete, tvReport. It throws a NullPointerException naming the first one
 * missing. tvDelete and tvReport are typed as LinearLayout, so callers get containers there rather
 * than TextViews.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogDynamicInfoMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout tvDelete;

  @NonNull
  public final LinearLayout tvReport;

  private DialogDynamicInfoMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull TextView tvCancel, @NonNull LinearLayout tvDelete,
      @NonNull LinearLayout tvReport) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicInfoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicInfoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dynamic_info_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicInfoMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clBack is not looked up: the root is cast directly, so this step can never take the
      // missing-id path, only throw ClassCastException for a different root type.
      ConstraintLayout clBack = (ConstraintLayout) rootView;

      // This is the first assignment of id. Every break follows an assignment, which is what makes
      // id definitely assigned when the code after the block reads it.
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      LinearLayout tvDelete = (LinearLayout) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      LinearLayout tvReport = (LinearLayout) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // clBack is passed twice, as rootView and as the public field, so getRoot() and clBack
      // return the same view.
      return new DialogDynamicInfoMoreLayoutBinding(clBack, clBack, tvCancel,
          tvDelete, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
