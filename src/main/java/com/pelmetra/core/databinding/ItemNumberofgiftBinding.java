/*
 * Wraps the item_numberofgift layout, whose root is itself the only bound view: inflate inflates
 * the layout, and bind casts that root to TextView, so getRoot and slGiftnumItem return the same
 * object.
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

public final class ItemNumberofgiftBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView slGiftnumItem;

  private ItemNumberofgiftBinding(@NonNull TextView rootView, @NonNull TextView slGiftnumItem) {
    this.rootView = rootView;
    this.slGiftnumItem = slGiftnumItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberofgiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberofgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_numberofgift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberofgiftBinding bind(@NonNull View rootView) {
    // This is the only check in bind, since no child lookups are made: a null root throws with the
    // message rootView, and a root that is not a TextView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView slGiftnumItem = (TextView) rootView;

    return new ItemNumberofgiftBinding((TextView) rootView, slGiftnumItem);
  }
}
