/*
 * Binds the sl_item_mine_grid_layout layout, a ConstraintLayout root with a single TextView, to a
 * typed final field. The inflate overloads build the view tree and pass it to bind, and bind
 * refuses to construct the binding unless sl_btn_tv is present.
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

public final class SlItemMineGridLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slBtnTv;

  private SlItemMineGridLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slBtnTv) {
    this.rootView = rootView;
    this.slBtnTv = slBtnTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMineGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMineGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sl_item_mine_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMineGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one child the block has a single exit. Either sl_btn_tv is found and the binding is
    // returned, or id is left at R.id.sl_btn_tv for the exception.
    missingId: {
      id = R.id.sl_btn_tv;
      TextView slBtnTv = (TextView) rootView.findViewById(id);
      if (slBtnTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new SlItemMineGridLayoutBinding((ConstraintLayout) rootView, slBtnTv);
    }
    // The resource name of the ID that was not found becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
