/*
 * Binds the three children of layout sl_activity_tab_viewpager, a TabLayout, a TitleBar and a
 * ViewPager, to final fields. Either inflate overload feeds the new tree to bind, which looks them
 * up in that order and fails with a NullPointerException naming the first absent id.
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

public final class SlActivityTabViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTabLayout;

  @NonNull
  public final TitleBar slTitlebarR;

  @NonNull
  public final ViewPager slViewPager;

  private SlActivityTabViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTabLayout, @NonNull TitleBar slTitlebarR,
      @NonNull ViewPager slViewPager) {
    this.rootView = rootView;
    this.slTabLayout = slTabLayout;
    this.slTitlebarR = slTitlebarR;
    this.slViewPager = slViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false so parent only supplies layout params, then adds the root if
   * attachToParent is true, which needs a non-null parent; a failed bind still leaves the root
   * added.
   */
  @NonNull
  public static SlActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * E.g. sl_tab_layout found but sl_titlebar_r absent: the second check breaks with that id and
   * sl_view_pager is never looked up.
   */
  @NonNull
  public static SlActivityTabViewpagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_tab_layout;
      TabLayout slTabLayout = rootView.findViewById(id);
      if (slTabLayout == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_r;
      TitleBar slTitlebarR = rootView.findViewById(id);
      if (slTitlebarR == null) {
        break missingId;
      }

      id = R.id.sl_view_pager;
      ViewPager slViewPager = rootView.findViewById(id);
      if (slViewPager == null) {
        break missingId;
      }

      return new SlActivityTabViewpagerBinding((ConstraintLayout) rootView, slTabLayout,
          slTitlebarR, slViewPager);
    }
    // The message holds the package:id/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
