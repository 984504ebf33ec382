/*
 * Holds the two children of a layout whose ConstraintLayout root contains one ImageView and one
 * TextView. Both inflate overloads end in bind, which looks up the icon and then the tip by id and
 * builds the binding only when both are found. Otherwise it throws a NullPointerException naming
 * the first id whose lookup failed.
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
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemPersonalemptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slEmptytip;

  private SlItemPersonalemptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slEmptyicon, @NonNull TextView slEmptytip) {
    this.rootView = rootView;
    this.slEmptyicon = slEmptyicon;
    this.slEmptytip = slEmptytip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPersonalemptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPersonalemptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so that attaching follows attachToParent alone. A
    // true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sl_item_personalempty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPersonalemptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run icon first: if both views are absent, sl_emptytip is never searched and the
      // message names sl_emptyicon.
      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SlItemPersonalemptyBinding((ConstraintLayout) rootView, slEmptyicon, slEmptytip);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
