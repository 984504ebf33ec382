/*
 * Inflates R.layout.activity_sub_charge_order_list and binds a RecyclerView, a SmartRefreshLayout,
 * a TitleBar, five TextViews and one nested binding under a ConstraintLayout root. The
 * order_list_title child is not stored as a View. Instead it is wrapped in a
 * LayoutSubChargeOrderListTitleBinding, whose bind is called partway through this class's own
 * bind. As in the other bindings, a missing id ends in a NullPointerException naming the first
 * absent one, and success passes every lookup to the private constructor.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class ActivitySubChargeOrderListBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Holds a binding object rather than a View. This class keeps no direct reference to the view with
 * id order_list_title, so that view is reached only through this object.
 */
@NonNull
public final LayoutSubChargeOrderListTitleBinding orderListTitle;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final SmartRefreshLayout srl;

@NonNull
public final TitleBar titleBar;

@NonNull
public final TextView tvEndDate;

@NonNull
public final TextView tvEndDateTitle;

@NonNull
public final TextView tvGoQuery;

@NonNull
public final TextView tvStartDate;

@NonNull
public final TextView tvStartDateTitle;

private ActivitySubChargeOrderListBinding(@NonNull ConstraintLayout rootView,
    @NonNull LayoutSubChargeOrderListTitleBinding orderListTitle,
    @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srl,
    @NonNull TitleBar titleBar, @NonNull TextView tvEndDate, @NonNull TextView tvEndDateTitle,
    @NonNull TextView tvGoQuery, @NonNull TextView tvStartDate,
    @NonNull TextView tvStartDateTitle) {
  this.rootView = rootView;
  this.orderListTitle = orderListTitle;
  this.recyclerView = recyclerView;
  this.srl = srl;
  this.titleBar = titleBar;
  this.tvEndDate = tvEndDate;
  this.tvEndDateTitle = tvEndDateTitle;
  this.tvGoQuery = tvGoQuery;
  this.tvStartDate = tvStartDate;
  this.tvStartDateTitle = tvStartDateTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySubChargeOrderListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySubChargeOrderListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_sub_charge_order_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySubChargeOrderListBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // Only the container with this id is checked here. Any views inside it are left to
    // LayoutSubChargeOrderListTitleBinding.bind.
    id = R.id.order_list_title;
    View orderListTitle = rootView.findViewById(id);
    if (orderListTitle == null) {
      break missingId;
    }
    // This nested bind runs before recyclerView and the rest are looked up. A failure inside it
    // therefore surfaces first, even if later ids in this layout are also absent.
    LayoutSubChargeOrderListTitleBinding binding_orderListTitle = LayoutSubChargeOrderListTitleBinding.bind(orderListTitle);

    id = R.id.recyclerView;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.srl;
    // srl is typed as SmartRefreshLayout. An element of another class with this id throws
    // ClassCastException at this assignment, not the missing-id error.
    SmartRefreshLayout srl = rootView.findViewById(id);
    if (srl == null) {
      break missingId;
    }

    id = R.id.title_bar;
    TitleBar titleBar = rootView.findViewById(id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.tv_end_date;
    TextView tvEndDate = rootView.findViewById(id);
    if (tvEndDate == null) {
      break missingId;
    }

    id = R.id.tv_end_date_title;
    TextView tvEndDateTitle = rootView.findViewById(id);
    if (tvEndDateTitle == null) {
      break missingId;
    }

    id = R.id.tv_go_query;
    TextView tvGoQuery = rootView.findViewById(id);
    if (tvGoQuery == null) {
      break missingId;
    }

    id = R.id.tv_start_date;
    TextView tvStartDate = rootView.findViewById(id);
    if (tvStartDate == null) {
      break missingId;
    }

    id = R.id.tv_start_date_title;
    TextView tvStartDateTitle = rootView.findViewById(id);
    if (tvStartDateTitle == null) {
      break missingId;
    }

    // Passes binding_orderListTitle rather than the raw view found for order_list_title. The root
    // must be a ConstraintLayout, or the cast throws.
    return new ActivitySubChargeOrderListBinding((ConstraintLayout) rootView,
        binding_orderListTitle, recyclerView, srl, titleBar, tvEndDate, tvEndDateTitle, tvGoQuery,
        tvStartDate, tvStartDateTitle);
  }
  // Reached only through a break, because a successful bind returns inside the block above. id
  // names the lookup in this method that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
