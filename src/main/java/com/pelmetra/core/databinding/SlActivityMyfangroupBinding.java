/*
 * Binds the tab layout, title bar and view pager of the sl_activity_myfangroup layout under a
 * ConstraintLayout root. Inflation goes through bind, which checks each id in order. bind returns
 * an instance only when all three views exist; otherwise it throws and names the first missing id.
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

public final class SlActivityMyfangroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTablayoutMfg;

  @NonNull
  public final TitleBar slTitlebarMfg;

  @NonNull
  public final ViewPager slVpMfg;

  private SlActivityMyfangroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTablayoutMfg, @NonNull TitleBar slTitlebarMfg,
      @NonNull ViewPager slVpMfg) {
    this.rootView = rootView;
    this.slTablayoutMfg = slTablayoutMfg;
    this.slTitlebarMfg = slTitlebarMfg;
    this.slVpMfg = slVpMfg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMyfangroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMyfangroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned; parent only sets its
    // layout params. Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_myfangroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMyfangroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block and goes to the exception below.
    missingId: {
      id = R.id.sl_tablayout_mfg;
      TabLayout slTablayoutMfg = rootView.findViewById(id);
      if (slTablayoutMfg == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_mfg;
      TitleBar slTitlebarMfg = rootView.findViewById(id);
      if (slTitlebarMfg == null) {
        break missingId;
      }

      id = R.id.sl_vp_mfg;
      ViewPager slVpMfg = rootView.findViewById(id);
      if (slVpMfg == null) {
        break missingId;
      }

      // All three views were found; the cast needs the layout root to be a ConstraintLayout.
      return new SlActivityMyfangroupBinding((ConstraintLayout) rootView, slTablayoutMfg,
          slTitlebarMfg, slVpMfg);
    }
    // For example, with the tab layout and title bar present but no pager, id is R.id.sl_vp_mfg
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
