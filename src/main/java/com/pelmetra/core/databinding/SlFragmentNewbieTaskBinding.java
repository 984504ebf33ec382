/*
 * Binds the sl_fragment_newbie_task layout, whose root must be a ConstraintLayout, and exposes its
 * single RecyclerView found under sl_newbie_rv. Either inflate overload ends in bind, which builds
 * an instance only when that view exists and otherwise throws a NullPointerException carrying the
 * view's resource name.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentNewbieTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slNewbieRv;

  private SlFragmentNewbieTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slNewbieRv) {
    this.rootView = rootView;
    this.slNewbieRv = slNewbieRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentNewbieTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentNewbieTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_fragment_newbie_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentNewbieTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_newbie_rv;
      // If the view under this id is not a RecyclerView, the cast throws ClassCastException before
      // the null check. A null result casts without error and is caught by the check.
      RecyclerView slNewbieRv = (RecyclerView) rootView.findViewById(id);
      if (slNewbieRv == null) {
        break missingId;
      }

      return new SlFragmentNewbieTaskBinding((ConstraintLayout) rootView, slNewbieRv);
    }
    // Reached only through the break, when id still holds R.id.sl_newbie_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
