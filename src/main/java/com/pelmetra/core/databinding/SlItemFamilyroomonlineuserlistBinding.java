/*
 * Inflates or binds sl_item_familyroomonlineuserlist, whose only required child is the ImageView
 * sl_useravatar_frou under a ConstraintLayout root. With just one view to check, bind tests it
 * directly instead of using a labeled block.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemFamilyroomonlineuserlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slUseravatarFrou;

  private SlItemFamilyroomonlineuserlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slUseravatarFrou) {
    this.rootView = rootView;
    this.slUseravatarFrou = slUseravatarFrou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilyroomonlineuserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyroomonlineuserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_familyroomonlineuserlist, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilyroomonlineuserlistBinding bind(@NonNull View rootView) {
    int id = R.id.sl_useravatar_frou;
    ImageView slUseravatarFrou = rootView.findViewById(id);
    // A missing avatar view throws NullPointerException carrying the ID's resource name rather
    // than the bare number.
    if (slUseravatarFrou == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException here.
    return new SlItemFamilyroomonlineuserlistBinding((ConstraintLayout) rootView, slUseravatarFrou);
  }
}
