/*
 * Binds the R.layout.sl_fragment_propsmall layout: bind finds a TabLayout and a ViewPager under a
 * ConstraintLayout root, and the two inflate overloads inflate that layout and then call bind.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;

public final class SlFragmentPropsmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTablayoutPm;

  @NonNull
  public final ViewPager slVpPm;

  private SlFragmentPropsmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTablayoutPm, @NonNull ViewPager slVpPm) {
    this.rootView = rootView;
    this.slTablayoutPm = slTablayoutPm;
    this.slVpPm = slVpPm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentPropsmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentPropsmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, when asked for, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.sl_fragment_propsmall, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentPropsmallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sl_tablayout_pm;
      TabLayout slTablayoutPm = rootView.findViewById(id);
      if (slTablayoutPm == null) {
        break missingId;
      }

      id = R.id.sl_vp_pm;
      ViewPager slVpPm = rootView.findViewById(id);
      if (slVpPm == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast still throws ClassCastException
      // if the root is another type.
      return new SlFragmentPropsmallBinding((ConstraintLayout) rootView, slTablayoutPm, slVpPm);
    }
    // Example: if only sl_vp_pm is missing, id still holds R.id.sl_vp_pm here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
