/*
 * Binds the sl_activity_activeroomforbidden layout, whose root is a LinearLayout holding a
 * TabLayout, a TitleBar and a ViewPager. inflate always inflates without attaching, leaves
 * attaching to an explicit addView, then hands the root to bind. bind finds the three views by id
 * and fails with a NullPointerException naming the first one absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityActiveroomforbiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slTablayoutArf;

  @NonNull
  public final TitleBar slTitlebarArf;

  @NonNull
  public final ViewPager slVpArf;

  private SlActivityActiveroomforbiddenBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout slTablayoutArf, @NonNull TitleBar slTitlebarArf,
      @NonNull ViewPager slVpArf) {
    this.rootView = rootView;
    this.slTablayoutArf = slTablayoutArf;
    this.slTitlebarArf = slTitlebarArf;
    this.slVpArf = slVpArf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityActiveroomforbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityActiveroomforbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's root, not parent, which is what bind needs as its
    // argument; parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.sl_activity_activeroomforbidden, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityActiveroomforbiddenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // If, say, sl_titlebar_arf is absent, the TabLayout lookup has already passed, id is
    // R.id.sl_titlebar_arf and the break skips the return.
    missingId: {
      id = R.id.sl_tablayout_arf;
      TabLayout slTablayoutArf = rootView.findViewById(id);
      if (slTablayoutArf == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_arf;
      TitleBar slTitlebarArf = rootView.findViewById(id);
      if (slTitlebarArf == null) {
        break missingId;
      }

      id = R.id.sl_vp_arf;
      ViewPager slVpArf = rootView.findViewById(id);
      if (slVpArf == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new SlActivityActiveroomforbiddenBinding((LinearLayout) rootView, slTablayoutArf,
          slTitlebarArf, slVpArf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
