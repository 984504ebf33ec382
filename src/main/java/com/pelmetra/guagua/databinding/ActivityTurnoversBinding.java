/*
 * Binds the activity_turnovers layout to its tab layout, title bar and view pager. bind finds the
 * three views by ID in that order and builds an instance only when all of them exist. inflate
 * loads the layout first and then calls bind. No tab or pager setup happens here.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityTurnoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTablayoutMs;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only the ViewPager reference is stored; this binding sets no adapter on it and does not link
   * it to the tabs.
   */
  @NonNull
  public final ViewPager viewpager;

  private ActivityTurnoversBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTablayoutMs, @NonNull TitleBar titleBar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.slTablayoutMs = slTablayoutMs;
    this.titleBar = titleBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurnoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurnoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater hands back the layout's root itself, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_turnovers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurnoversBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so if sl_tablayout_ms is found but title_bar is
    // not, id stays on title_bar and viewpager is never searched.
    missingId: {
      id = R.id.sl_tablayout_ms;
      TabLayout slTablayoutMs = rootView.findViewById(id);
      if (slTablayoutMs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityTurnoversBinding((ConstraintLayout) rootView, slTablayoutMs, titleBar,
          viewpager);
    }
    // Reached only through a break; getResourceName gives the readable name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
