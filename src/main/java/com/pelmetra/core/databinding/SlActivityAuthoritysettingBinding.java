/*
 * Binds the sl_activity_authoritysetting layout to five typed child references plus its
 * ConstraintLayout root. inflate creates the tree and calls bind, which resolves each ID in order
 * and builds the instance only if all of them are found. A missing child ends bind with a
 * NullPointerException naming that ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SwitchView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityAuthoritysettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers needing more than View methods must cast.
   */
  @NonNull
  public final View cashBack;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final SwitchView slCashbackswitchMss;

  @NonNull
  public final TitleBar slTitlebarMss;

  @NonNull
  public final TextView titleTv;

  private SlActivityAuthoritysettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cashBack, @NonNull TextView descTv, @NonNull SwitchView slCashbackswitchMss,
      @NonNull TitleBar slTitlebarMss, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cashBack = cashBack;
    this.descTv = descTv;
    this.slCashbackswitchMss = slCashbackswitchMss;
    this.slTitlebarMss = slTitlebarMss;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityAuthoritysettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityAuthoritysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_activity_authoritysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityAuthoritysettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still set to the ID just tried;
    // cash_back is checked first, so it is the one reported when several are absent.
    missingId: {
      id = R.id.cash_back;
      View cashBack = rootView.findViewById(id);
      if (cashBack == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.sl_cashbackswitch_mss;
      SwitchView slCashbackswitchMss = rootView.findViewById(id);
      if (slCashbackswitchMss == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_mss;
      TitleBar slTitlebarMss = rootView.findViewById(id);
      if (slTitlebarMss == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the bound root to be a
      // ConstraintLayout.
      return new SlActivityAuthoritysettingBinding((ConstraintLayout) rootView, cashBack, descTv,
          slCashbackswitchMss, slTitlebarMss, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
