/*
 * Binds the sl_item_familymemberrolename layout, whose root is a single TextView. There are no
 * child lookups, so the root and the slRolenameFmr field refer to the same view.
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

public final class SlItemFamilymemberrolenameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView slRolenameFmr;

  private SlItemFamilymemberrolenameBinding(@NonNull TextView rootView,
      @NonNull TextView slRolenameFmr) {
    this.rootView = rootView;
    this.slRolenameFmr = slRolenameFmr;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilymemberrolenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilymemberrolenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself; attaching goes through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_item_familymemberrolename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilymemberrolenameBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path besides the casts; a null view throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the whole lookup; a root of another type throws ClassCastException.
    TextView slRolenameFmr = (TextView)rootView;

    return new SlItemFamilymemberrolenameBinding((TextView) rootView, slRolenameFmr);
  }
}
