/*
 * Gives typed access to the sl_dialog_privateletter layout, which has a ConstraintLayout root with
 * a FrameLayout and a TextView. inflate builds the tree, and bind finds both children by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogPrivateletterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout slContainerPl;

  @NonNull
  public final TextView titile;

  private SlDialogPrivateletterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slContainerPl, @NonNull TextView titile) {
    this.rootView = rootView;
    this.slContainerPl = slContainerPl;
    this.titile = titile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPrivateletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPrivateletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. addView below attaches it and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_privateletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPrivateletterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_container_pl;
      FrameLayout slContainerPl = (FrameLayout) rootView.findViewById(id);
      if (slContainerPl == null) {
        break missingId;
      }

      // The id and the field are both spelled titile, so the layout must use that exact id.
      id = R.id.titile;
      TextView titile = (TextView) rootView.findViewById(id);
      if (titile == null) {
        break missingId;
      }

      // This line is reached only when both views were found. The root must be a ConstraintLayout
      // and the view under sl_container_pl a FrameLayout, or a cast throws ClassCastException.
      return new SlDialogPrivateletterBinding((ConstraintLayout) rootView, slContainerPl, titile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
