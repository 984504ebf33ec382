/*
 * Inflates or binds sl_item_fangrouptask, holding a ConstraintLayout root with one ImageView and
 * two TextViews. inflate always hands its root to bind, and bind either returns a fully populated
 * binding or throws naming the first absent view.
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

public final class SlItemFangrouptaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slTaskcoverFgt;

  @NonNull
  public final TextView slTaskdesFgt;

  @NonNull
  public final TextView slTasknameFgt;

  private SlItemFangrouptaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slTaskcoverFgt, @NonNull TextView slTaskdesFgt,
      @NonNull TextView slTasknameFgt) {
    this.rootView = rootView;
    this.slTaskcoverFgt = slTaskcoverFgt;
    this.slTaskdesFgt = slTaskdesFgt;
    this.slTasknameFgt = slTasknameFgt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFangrouptaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must add getRoot() to a container, and the root's
    // XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFangrouptaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which is the view bind expects to
    // search and cast.
    View root = inflater.inflate(R.layout.sl_item_fangrouptask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFangrouptaskBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Example: if sl_taskdes_fgt is missing, id holds its value at the break, so sl_taskname_fgt
      // is never searched and the message names sl_taskdes_fgt.
      id = R.id.sl_taskcover_fgt;
      ImageView slTaskcoverFgt = rootView.findViewById(id);
      if (slTaskcoverFgt == null) {
        break missingId;
      }

      id = R.id.sl_taskdes_fgt;
      TextView slTaskdesFgt = rootView.findViewById(id);
      if (slTaskdesFgt == null) {
        break missingId;
      }

      id = R.id.sl_taskname_fgt;
      TextView slTasknameFgt = rootView.findViewById(id);
      if (slTasknameFgt == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new SlItemFangrouptaskBinding((ConstraintLayout) rootView, slTaskcoverFgt,
          slTaskdesFgt, slTasknameFgt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
