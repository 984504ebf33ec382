/*
 * Binds the sl_activity_cashexchangewithdrawal layout to a balance TextView, a CardView, a
 * TabLayout, a title bar and a ViewPager under a ConstraintLayout root. inflate builds the tree
 * and defers to bind, which resolves the five IDs in order and then constructs the instance. The
 * first ID not found ends bind with a NullPointerException that names it. The binding only holds
 * references; nothing here links the TabLayout to the ViewPager.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityCashexchangewithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slBalancetvCew;

  @NonNull
  public final CardView slCv;

  @NonNull
  public final TabLayout slTablayoutCew;

  @NonNull
  public final TitleBar slTitlebarCew;

  @NonNull
  public final ViewPager slVpCew;

  private SlActivityCashexchangewithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slBalancetvCew, @NonNull CardView slCv, @NonNull TabLayout slTablayoutCew,
      @NonNull TitleBar slTitlebarCew, @NonNull ViewPager slVpCew) {
    this.rootView = rootView;
    this.slBalancetvCew = slBalancetvCew;
    this.slCv = slCv;
    this.slTablayoutCew = slTablayoutCew;
    this.slTitlebarCew = slTitlebarCew;
    this.slVpCew = slVpCew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityCashexchangewithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityCashexchangewithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only shapes the layout params; the explicit
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_activity_cashexchangewithdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityCashexchangewithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the throw with id set to the lookup
    // that failed; for example, if sl_tablayout_cew is absent, id stays R.id.sl_tablayout_cew
    // after three lookups.
    missingId: {
      id = R.id.sl_balancetv_cew;
      TextView slBalancetvCew = rootView.findViewById(id);
      if (slBalancetvCew == null) {
        break missingId;
      }

      id = R.id.sl_cv;
      CardView slCv = rootView.findViewById(id);
      if (slCv == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_cew;
      TabLayout slTablayoutCew = rootView.findViewById(id);
      if (slTablayoutCew == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_cew;
      TitleBar slTitlebarCew = rootView.findViewById(id);
      if (slTitlebarCew == null) {
        break missingId;
      }

      id = R.id.sl_vp_cew;
      ViewPager slVpCew = rootView.findViewById(id);
      if (slVpCew == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SlActivityCashexchangewithdrawalBinding((ConstraintLayout) rootView,
          slBalancetvCew, slCv, slTablayoutCew, slTitlebarCew, slVpCew);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
