/*
 * Binds R.layout.sl_widget_fangroupnameplate, a ConstraintLayout root with one TextView and one
 * ImageView, to a holder whose fields never change. bind checks sl_fangroupname_fgnp first and
 * sl_fanlevel_fgnp second, and throws a NullPointerException naming the first one absent. The
 * inflate overloads only inflate, optionally attach, and then delegate to bind.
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

public final class SlWidgetFangroupnameplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slFangroupnameFgnp;

  @NonNull
  public final ImageView slFanlevelFgnp;

  /**
   * Private, and bind is its only caller, so both fields are non-null whenever an instance exists.
   */
  private SlWidgetFangroupnameplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slFangroupnameFgnp, @NonNull ImageView slFanlevelFgnp) {
    this.rootView = rootView;
    this.slFangroupnameFgnp = slFangroupnameFgnp;
    this.slFanlevelFgnp = slFanlevelFgnp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetFangroupnameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetFangroupnameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params without attaching the view. If attachToParent is
    // true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.sl_widget_fangroupnameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetFangroupnameplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_fangroupname_fgnp;
      TextView slFangroupnameFgnp = rootView.findViewById(id);
      if (slFangroupnameFgnp == null) {
        break missingId;
      }

      id = R.id.sl_fanlevel_fgnp;
      ImageView slFanlevelFgnp = rootView.findViewById(id);
      if (slFanlevelFgnp == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast fails with a ClassCastException for
      // a root that is not a ConstraintLayout.
      return new SlWidgetFangroupnameplateBinding((ConstraintLayout) rootView, slFangroupnameFgnp,
          slFanlevelFgnp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
