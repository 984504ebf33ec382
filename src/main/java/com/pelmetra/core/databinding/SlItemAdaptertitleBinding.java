/*
 * Binds a title layout with one TextView inside a ConstraintLayout. With a single child, bind
 * skips the labelled block used for several lookups: it looks the view up once and throws naming
 * the ID if it is absent. Otherwise it wraps the root and the text view.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemAdaptertitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slTitle;

  private SlItemAdaptertitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView slTitle) {
    this.rootView = rootView;
    this.slTitle = slTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAdaptertitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent, so its root does not get the layout params a container
    // would supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAdaptertitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_adaptertitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAdaptertitleBinding bind(@NonNull View rootView) {
    int id = R.id.sl_title;
    TextView slTitle = rootView.findViewById(id);
    if (slTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A layout whose root is not a ConstraintLayout passes the lookup but fails on this cast.
    return new SlItemAdaptertitleBinding((ConstraintLayout) rootView, slTitle);
  }
}
