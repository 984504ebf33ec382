/*
 * Binds the sl_item_micpositionlist layout to a plain View and a TextView. Its root is a
 * LinearLayout rather than a ConstraintLayout, so getRoot returns LinearLayout and bind casts the
 * root to that type. Both inflate overloads end in bind, which finds each child before
 * construction.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemMicpositionlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View slBottomV;

  @NonNull
  public final TextView slMicpositionMp;

  private SlItemMicpositionlistBinding(@NonNull LinearLayout rootView, @NonNull View slBottomV,
      @NonNull TextView slMicpositionMp) {
    this.rootView = rootView;
    this.slBottomV = slBottomV;
    this.slMicpositionMp = slMicpositionMp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMicpositionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMicpositionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sl_item_micpositionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMicpositionlistBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. The first null ends the block with id set to that
    // view's ID, for example R.id.sl_bottom_v if the bottom view is absent.
    missingId: {
      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_micposition_mp;
      TextView slMicpositionMp = (TextView) rootView.findViewById(id);
      if (slMicpositionMp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SlItemMicpositionlistBinding((LinearLayout) rootView, slBottomV, slMicpositionMp);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
