/*
 * Binds the sl_item_miclistempty layout, a ConstraintLayout with an ImageView icon and a TextView
 * tip, to typed final fields. The inflate overloads create the view tree and hand it to bind,
 * which checks that both children exist before it constructs the binding.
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

public final class SlItemMiclistemptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slEmptytip;

  private SlItemMiclistemptyBinding(@NonNull ConstraintLayout rootView,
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
  public static SlItemMiclistemptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMiclistemptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_miclistempty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMiclistemptyBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so if both views are absent the exception names sl_emptyicon
    // and the tip is never searched.
    missingId: {
      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = (ImageView) rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = (TextView) rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      return new SlItemMiclistemptyBinding((ConstraintLayout) rootView, slEmptyicon, slEmptytip);
    }
    // id still holds the ID whose lookup returned null, and its resource name becomes the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
