/*
 * Binds the sl_item_blessingresult layout to typed fields. Either inflate overload builds the view
 * tree from that layout and hands its root to bind. bind looks up one ImageView and one TextView
 * by ID and wraps them with the root in a new instance, so callers reach the views through the
 * public final fields and getRoot.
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

public final class SlItemBlessingresultBinding implements ViewBinding {
  /**
   * Root of the item; bind casts the given view to ConstraintLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAwardCover;

  @NonNull
  public final TextView slAwardNum;

  private SlItemBlessingresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAwardCover, @NonNull TextView slAwardNum) {
    this.rootView = rootView;
    this.slAwardCover = slAwardCover;
    this.slAwardNum = slAwardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemBlessingresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemBlessingresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view; any attaching is done next by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sl_item_blessingresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemBlessingresultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // not found, in lookup order.
    missingId: {
      id = R.id.sl_award_cover;
      ImageView slAwardCover = rootView.findViewById(id);
      if (slAwardCover == null) {
        break missingId;
      }

      id = R.id.sl_award_num;
      TextView slAwardNum = rootView.findViewById(id);
      if (slAwardNum == null) {
        break missingId;
      }

      return new SlItemBlessingresultBinding((ConstraintLayout) rootView, slAwardCover,
          slAwardNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
