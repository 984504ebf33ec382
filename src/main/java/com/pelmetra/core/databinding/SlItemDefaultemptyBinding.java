/*
 * Binds the sl_item_defaultempty layout, a LinearLayout holding one TextView, so callers get that
 * TextView as slEmptylayout and the root through getRoot.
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

public final class SlItemDefaultemptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slEmptylayout;

  private SlItemDefaultemptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slEmptylayout) {
    this.rootView = rootView;
    this.slEmptylayout = slEmptylayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemDefaultemptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemDefaultemptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root whether or not it is attached. When attaching, addView is
    // called here because inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.sl_item_defaultempty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemDefaultemptyBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has one failure exit: a null result skips the constructor and
    // falls through to the exception naming sl_emptylayout.
    missingId: {
      id = R.id.sl_emptylayout;
      TextView slEmptylayout = rootView.findViewById(id);
      if (slEmptylayout == null) {
        break missingId;
      }

      return new SlItemDefaultemptyBinding((LinearLayout) rootView, slEmptylayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
