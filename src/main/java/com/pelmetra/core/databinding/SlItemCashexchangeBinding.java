/*
 * Binds the sl_item_cashexchange layout to typed fields. inflate builds the view tree from the
 * layout, and bind resolves four child views by ID into the instance fields, together with the
 * root. A missing view stops bind with a NullPointerException that names the resource. Otherwise
 * every field of a built instance is non-null.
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

public final class SlItemCashexchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever view type carries sl_bglayout in the layout satisfies bind.
   */
  @NonNull
  public final View slBglayout;

  @NonNull
  public final TextView slCashCe;

  @NonNull
  public final ImageView slCoverCe;

  @NonNull
  public final TextView slNumCe;

  private SlItemCashexchangeBinding(@NonNull ConstraintLayout rootView, @NonNull View slBglayout,
      @NonNull TextView slCashCe, @NonNull ImageView slCoverCe, @NonNull TextView slNumCe) {
    this.rootView = rootView;
    this.slBglayout = slBglayout;
    this.slCashCe = slCashCe;
    this.slCoverCe = slCoverCe;
    this.slNumCe = slNumCe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemCashexchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemCashexchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when attachToParent is true; that case is handled by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_cashexchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemCashexchangeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first view that
    // findViewById could not find.
    missingId: {
      id = R.id.sl_bglayout;
      View slBglayout = rootView.findViewById(id);
      if (slBglayout == null) {
        break missingId;
      }

      id = R.id.sl_cash_ce;
      TextView slCashCe = rootView.findViewById(id);
      if (slCashCe == null) {
        break missingId;
      }

      id = R.id.sl_cover_ce;
      ImageView slCoverCe = rootView.findViewById(id);
      if (slCoverCe == null) {
        break missingId;
      }

      id = R.id.sl_num_ce;
      TextView slNumCe = rootView.findViewById(id);
      if (slNumCe == null) {
        break missingId;
      }

      return new SlItemCashexchangeBinding((ConstraintLayout) rootView, slBglayout, slCashCe,
          slCoverCe, slNumCe);
    }
    // For example, if sl_cover_ce is absent, the first two lookups succeed and the message names
    // sl_cover_ce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
