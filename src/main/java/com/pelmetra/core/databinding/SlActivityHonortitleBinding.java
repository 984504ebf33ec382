/*
 * Binds the sl_activity_honortitle layout to a SmartRefreshLayout and its MaterialHeader, a
 * TabLayout, a title bar and a ViewPager. Its root is a LinearLayout, which getRoot returns with
 * that type. The inflate overloads build the tree and defer to bind, which checks all five ids
 * before calling the private constructor.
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
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityHonortitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialHeader slRefreshHeader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final TabLayout slTablayoutHt;

  @NonNull
  public final TitleBar slTitlebarHt;

  @NonNull
  public final ViewPager slVpHt;

  private SlActivityHonortitleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialHeader slRefreshHeader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull TabLayout slTablayoutHt, @NonNull TitleBar slTitlebarHt,
      @NonNull ViewPager slVpHt) {
    this.rootView = rootView;
    this.slRefreshHeader = slRefreshHeader;
    this.slRefreshlayout = slRefreshlayout;
    this.slTablayoutHt = slTablayoutHt;
    this.slTitlebarHt = slTitlebarHt;
    this.slVpHt = slVpHt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityHonortitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and its layout_ attributes get no
    // container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityHonortitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which is what bind casts to
    // LinearLayout; attaching happens below via addView.
    View root = inflater.inflate(R.layout.sl_activity_honortitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityHonortitleBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the field order; if sl_tablayout_ht and sl_vp_ht are both absent, id stops at
    // R.id.sl_tablayout_ht and only that name is reported.
    missingId: {
      id = R.id.sl_refreshHeader;
      MaterialHeader slRefreshHeader = rootView.findViewById(id);
      if (slRefreshHeader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_ht;
      TabLayout slTablayoutHt = rootView.findViewById(id);
      if (slTablayoutHt == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ht;
      TitleBar slTitlebarHt = rootView.findViewById(id);
      if (slTitlebarHt == null) {
        break missingId;
      }

      id = R.id.sl_vp_ht;
      ViewPager slVpHt = rootView.findViewById(id);
      if (slVpHt == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after every
      // child has been found.
      return new SlActivityHonortitleBinding((LinearLayout) rootView, slRefreshHeader,
          slRefreshlayout, slTablayoutHt, slTitlebarHt, slVpHt);
    }
    // Reached only by a break, so id names a view that findViewById could not find under rootView;
    // getResourceName gives it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
