/*
 * Binds the three views of R.layout.sl_fragment_cashexchange, slExchangebtnCe, slExchangervCe and
 * slWithdrawalCw, to final fields under a ConstraintLayout root. inflate builds the layout and
 * hands its root to bind. bind finds each view by ID and throws, naming the first ID it cannot
 * find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentCashexchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slExchangebtnCe;

  @NonNull
  public final RecyclerView slExchangervCe;

  @NonNull
  public final TextView slWithdrawalCw;

  private SlFragmentCashexchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slExchangebtnCe, @NonNull RecyclerView slExchangervCe,
      @NonNull TextView slWithdrawalCw) {
    this.rootView = rootView;
    this.slExchangebtnCe = slExchangebtnCe;
    this.slExchangervCe = slExchangervCe;
    this.slWithdrawalCw = slWithdrawalCw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentCashexchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentCashexchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind searches
    // and casts; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.sl_fragment_cashexchange, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentCashexchangeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Checks follow field order. Example: with the button and the list present but
      // slWithdrawalCw absent, id ends at R.id.sl_withdrawal_cw and the error names it.
      id = R.id.sl_exchangebtn_ce;
      TextView slExchangebtnCe = rootView.findViewById(id);
      if (slExchangebtnCe == null) {
        break missingId;
      }

      id = R.id.sl_exchangerv_ce;
      RecyclerView slExchangervCe = rootView.findViewById(id);
      if (slExchangervCe == null) {
        break missingId;
      }

      id = R.id.sl_withdrawal_cw;
      TextView slWithdrawalCw = rootView.findViewById(id);
      if (slWithdrawalCw == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; a root of any other class
      // throws ClassCastException here.
      return new SlFragmentCashexchangeBinding((ConstraintLayout) rootView, slExchangebtnCe,
          slExchangervCe, slWithdrawalCw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
