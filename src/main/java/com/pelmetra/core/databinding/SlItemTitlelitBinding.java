/*
 * Holds the TextView and ImageView of the sl_item_titlelit layout along with its ConstraintLayout
 * root. bind resolves sl_desc_tv and then sl_titlecover_tl, and returns the binding only when both
 * exist. inflate builds the tree, attaches it if asked, and calls bind.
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

public final class SlItemTitlelitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slDescTv;

  @NonNull
  public final ImageView slTitlecoverTl;

  private SlItemTitlelitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView slDescTv,
      @NonNull ImageView slTitlecoverTl) {
    this.rootView = rootView;
    this.slDescTv = slDescTv;
    this.slTitlecoverTl = slTitlecoverTl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemTitlelitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemTitlelitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attachment. attachToParent then decides whether addView runs,
    // and addView would throw on a null parent.
    View root = inflater.inflate(R.layout.sl_item_titlelit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemTitlelitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_desc_tv;
      TextView slDescTv = rootView.findViewById(id);
      if (slDescTv == null) {
        break missingId;
      }

      // This lookup runs only after sl_desc_tv was found, so a failure here always reports
      // sl_titlecover_tl.
      id = R.id.sl_titlecover_tl;
      ImageView slTitlecoverTl = rootView.findViewById(id);
      if (slTitlecoverTl == null) {
        break missingId;
      }

      return new SlItemTitlelitBinding((ConstraintLayout) rootView, slDescTv, slTitlecoverTl);
    }
    // id holds the id of whichever lookup broke out. For example, if only sl_desc_tv is absent,
    // the message names it and sl_titlecover_tl is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
