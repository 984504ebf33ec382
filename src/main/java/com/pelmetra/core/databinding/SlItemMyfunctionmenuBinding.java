/*
 * Binds the sl_item_myfunctionmenu layout, a ConstraintLayout with an ImageView icon and a
 * TextView label, to typed final fields. The inflate overloads produce the view tree and pass it
 * to bind, and bind constructs the binding only after both children are found.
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

public final class SlItemMyfunctionmenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slMenuicon;

  @NonNull
  public final TextView slMenutext;

  private SlItemMyfunctionmenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slMenuicon, @NonNull TextView slMenutext) {
    this.rootView = rootView;
    this.slMenuicon = slMenuicon;
    this.slMenutext = slMenutext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMyfunctionmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMyfunctionmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done with attachToParent false; the manual addView below runs only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_myfunctionmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMyfunctionmenuBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the text. If only sl_menutext is absent, the icon lookup
    // succeeds, then break leaves id at R.id.sl_menutext.
    missingId: {
      id = R.id.sl_menuicon;
      ImageView slMenuicon = (ImageView) rootView.findViewById(id);
      if (slMenuicon == null) {
        break missingId;
      }

      id = R.id.sl_menutext;
      TextView slMenutext = (TextView) rootView.findViewById(id);
      if (slMenutext == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new SlItemMyfunctionmenuBinding((ConstraintLayout) rootView, slMenuicon, slMenutext);
    }
    // id names the view whose lookup returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
