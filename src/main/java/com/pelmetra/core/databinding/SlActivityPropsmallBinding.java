/*
 * Exposes the tab layout, title bar and view pager of the sl_activity_propsmall layout as final
 * fields. inflate creates the tree and calls bind. bind checks the three IDs in order and builds
 * the binding only when all are found; otherwise it throws, naming the first missing ID.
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
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityPropsmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTablayoutPm;

  @NonNull
  public final TitleBar slTitlebarPm;

  @NonNull
  public final ViewPager slVpPm;

  private SlActivityPropsmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTablayoutPm, @NonNull TitleBar slTitlebarPm, @NonNull ViewPager slVpPm) {
    this.rootView = rootView;
    this.slTablayoutPm = slTablayoutPm;
    this.slTitlebarPm = slTitlebarPm;
    this.slVpPm = slVpPm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityPropsmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityPropsmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. When attaching, addView is called
    // on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.sl_activity_propsmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityPropsmallBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. On a break it identifies the missing view, e.g.
    // R.id.sl_titlebar_pm if the tab layout was found but the title bar was not.
    int id;
    missingId: {
      id = R.id.sl_tablayout_pm;
      TabLayout slTablayoutPm = rootView.findViewById(id);
      if (slTablayoutPm == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_pm;
      TitleBar slTitlebarPm = rootView.findViewById(id);
      if (slTitlebarPm == null) {
        break missingId;
      }

      id = R.id.sl_vp_pm;
      ViewPager slVpPm = rootView.findViewById(id);
      if (slVpPm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new SlActivityPropsmallBinding((ConstraintLayout) rootView, slTablayoutPm,
          slTitlebarPm, slVpPm);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
