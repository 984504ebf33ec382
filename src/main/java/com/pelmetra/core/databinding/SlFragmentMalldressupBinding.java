/*
 * Binds the sl_fragment_malldressup layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager, to two public fields. inflate builds the view tree and hands it to bind, which finds
 * both children before constructing the binding. A binding therefore never exists with either
 * field null.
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

public final class SlFragmentMalldressupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTablayoutHd;

  @NonNull
  public final ViewPager slVpHd;

  private SlFragmentMalldressupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTablayoutHd, @NonNull ViewPager slVpHd) {
    this.rootView = rootView;
    this.slTablayoutHd = slTablayoutHd;
    this.slVpHd = slVpHd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMalldressupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMalldressupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView below keeps attaching a
    // separate, optional step.
    View root = inflater.inflate(R.layout.sl_fragment_malldressup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMalldressupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sl_tablayout_hd;
      // The TabLayout is looked up first, so if both children are missing the exception names
      // sl_tablayout_hd.
      TabLayout slTablayoutHd = rootView.findViewById(id);
      if (slTablayoutHd == null) {
        break missingId;
      }

      id = R.id.sl_vp_hd;
      ViewPager slVpHd = rootView.findViewById(id);
      if (slVpHd == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new SlFragmentMalldressupBinding((ConstraintLayout) rootView, slTablayoutHd, slVpHd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
