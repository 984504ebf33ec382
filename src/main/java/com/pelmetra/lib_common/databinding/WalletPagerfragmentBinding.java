/*
 * Binds the wallet_pagerfragment layout: a SwipeRefreshLayout, a TextView and a RecyclerView
 * looked up under a LinearLayout root. Both inflate overloads end in bind, which checks the
 * children in the order srl, tv_total, wall_fragment_rv. It throws a NullPointerException naming
 * the first one absent, so a returned binding has every field set.
 */
package com.pelmetra.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.R;

public final class WalletPagerfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RecyclerView wallFragmentRv;

  private WalletPagerfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvTotal,
      @NonNull RecyclerView wallFragmentRv) {
    this.rootView = rootView;
    this.srl = srl;
    this.tvTotal = tvTotal;
    this.wallFragmentRv = wallFragmentRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletPagerfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletPagerfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the inflated root, which still takes layout params from
    // parent. It is added manually only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.wallet_pagerfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletPagerfragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.srl;
      // findViewById searches the whole subtree, so srl need not be a direct child of the root.
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.wall_fragment_rv;
      RecyclerView wallFragmentRv = rootView.findViewById(id);
      if (wallFragmentRv == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new WalletPagerfragmentBinding((LinearLayout) rootView, srl, tvTotal, wallFragmentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
