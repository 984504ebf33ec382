/*
 * Binds the sl_activity_ranklist layout: a background image, tab layout, title bar and view pager
 * under a ConstraintLayout root. The inflate overloads create the view tree and hand it to bind.
 * bind resolves the four IDs in order and constructs the binding only when every one is present.
 * The first missing ID is reported by resource name in a NullPointerException, and no later IDs
 * are tried.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityRanklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slBgcoverRl;

  @NonNull
  public final TabLayout slTablayoutRl;

  @NonNull
  public final TitleBar slTitlebarRl;

  @NonNull
  public final ViewPager slVpRla;

  /**
   * Reached only through bind, so all four view arguments are non-null.
   */
  private SlActivityRanklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slBgcoverRl, @NonNull TabLayout slTablayoutRl,
      @NonNull TitleBar slTitlebarRl, @NonNull ViewPager slVpRla) {
    this.rootView = rootView;
    this.slBgcoverRl = slBgcoverRl;
    this.slTablayoutRl = slTablayoutRl;
    this.slTitlebarRl = slTitlebarRl;
    this.slVpRla = slVpRla;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than parent. parent is used only
    // to build layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.sl_activity_ranklist, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityRanklistBinding bind(@NonNull View rootView) {
    // The last ID written before a break is the one reported. For example, a missing
    // sl_tablayout_rl leaves id equal to R.id.sl_tablayout_rl.
    int id;
    missingId: {
      id = R.id.sl_bgcover_rl;
      ImageView slBgcoverRl = rootView.findViewById(id);
      if (slBgcoverRl == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_rl;
      TabLayout slTablayoutRl = rootView.findViewById(id);
      if (slTablayoutRl == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_rl;
      TitleBar slTitlebarRl = rootView.findViewById(id);
      if (slTitlebarRl == null) {
        break missingId;
      }

      id = R.id.sl_vp_rla;
      ViewPager slVpRla = rootView.findViewById(id);
      if (slVpRla == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown after
      // the lookups.
      return new SlActivityRanklistBinding((ConstraintLayout) rootView, slBgcoverRl, slTablayoutRl,
          slTitlebarRl, slVpRla);
    }
    // getResourceName gives the readable package:type/entry form of the missing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
