/*
 * Binds the sl_item_thanknamelist layout, whose root is itself a TextView, so no child lookup
 * happens. bind casts the root and uses it for both the root and the slThanknameTnl field.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemThanknamelistBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView slThanknameTnl;

  private SlItemThanknamelistBinding(@NonNull TextView rootView,
      @NonNull TextView slThanknameTnl) {
    this.rootView = rootView;
    this.slThanknameTnl = slThanknameTnl;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemThanknamelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemThanknamelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_thanknamelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemThanknamelistBinding bind(@NonNull View rootView) {
    // With no ids to resolve, this explicit check is the only null guard. It throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView slThanknameTnl = (TextView) rootView;

    // getRoot() and slThanknameTnl return the same object.
    return new SlItemThanknamelistBinding((TextView) rootView, slThanknameTnl);
  }
}
