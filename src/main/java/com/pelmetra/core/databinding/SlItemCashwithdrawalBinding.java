/*
 * Binds the sl_item_cashwithdrawal layout to typed fields. It exposes two TextViews and one
 * ImageView, which bind finds by ID under the inflated root. inflate feeds its freshly inflated
 * root to bind, and bind throws if any of the three IDs is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemCashwithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slBtnviewCw;

  @NonNull
  public final TextView slDesCw;

  @NonNull
  public final ImageView slIconCw;

  private SlItemCashwithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slBtnviewCw, @NonNull TextView slDesCw, @NonNull ImageView slIconCw) {
    this.rootView = rootView;
    this.slBtnviewCw = slBtnviewCw;
    this.slDesCw = slDesCw;
    this.slIconCw = slIconCw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemCashwithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries only the layout's own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemCashwithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always keeps the inflater from attaching; when attachToParent is true, addView does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sl_item_cashwithdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemCashwithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and each one sets id first, so a break leaves id
    // holding the first absent view.
    missingId: {
      id = R.id.sl_btnview_cw;
      TextView slBtnviewCw = rootView.findViewById(id);
      if (slBtnviewCw == null) {
        break missingId;
      }

      id = R.id.sl_des_cw;
      TextView slDesCw = rootView.findViewById(id);
      if (slDesCw == null) {
        break missingId;
      }

      id = R.id.sl_icon_cw;
      ImageView slIconCw = rootView.findViewById(id);
      if (slIconCw == null) {
        break missingId;
      }

      return new SlItemCashwithdrawalBinding((ConstraintLayout) rootView, slBtnviewCw, slDesCw,
          slIconCw);
    }
    // getResourceName turns the numeric ID into its resource name for the message; an ID unknown
    // to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
