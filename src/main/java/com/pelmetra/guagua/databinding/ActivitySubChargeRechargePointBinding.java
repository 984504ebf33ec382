/*
 * Inflates R.layout.activity_sub_charge_recharge_point and binds fourteen children under a
 * ConstraintLayout root. They are two CheckedLinearLayouts from com.pelmetra.guagua.widget, an
 * EditText, a TitleBar, eight TextViews and two plain Views. Either inflate overload feeds bind.
 * bind checks each id in field order and builds the instance through the private constructor only
 * when none is missing. Otherwise it throws a NullPointerException naming the absent id. The class
 * sets no listeners, text or checked state, so all behaviour is left to whoever holds the fields.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedLinearLayout;

public final class ActivitySubChargeRechargePointBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CheckedLinearLayout cllWxPay;

@NonNull
public final CheckedLinearLayout cllZfbPay;

@NonNull
public final EditText etChargeNum;

@NonNull
public final TitleBar titleBar;

@NonNull
public final TextView tvChargeNumUnit;

@NonNull
public final TextView tvCurrentBalance;

@NonNull
public final TextView tvCurrentBalanceTitle;

@NonNull
public final TextView tvDetailed;

@NonNull
public final TextView tvGoPay;

@NonNull
public final TextView tvPayType;

@NonNull
public final TextView tvRechargeAmount;

@NonNull
public final TextView tvRechargeAmountInfo;

/**
 * Typed as plain View, so any element class with this id satisfies the lookup. Only its presence
 * is checked.
 */
@NonNull
public final View view;

@NonNull
public final View view1;

/**
 * Argument order must match the field order used in bind. The two CheckedLinearLayouts, the eight
 * TextViews and the two Views share types, so a swap among them would compile and bind the wrong
 * view.
 */
private ActivitySubChargeRechargePointBinding(@NonNull ConstraintLayout rootView,
    @NonNull CheckedLinearLayout cllWxPay, @NonNull CheckedLinearLayout cllZfbPay,
    @NonNull EditText etChargeNum, @NonNull TitleBar titleBar, @NonNull TextView tvChargeNumUnit,
    @NonNull TextView tvCurrentBalance, @NonNull TextView tvCurrentBalanceTitle,
    @NonNull TextView tvDetailed, @NonNull TextView tvGoPay, @NonNull TextView tvPayType,
    @NonNull TextView tvRechargeAmount, @NonNull TextView tvRechargeAmountInfo, @NonNull View view,
    @NonNull View view1) {
  this.rootView = rootView;
  this.cllWxPay = cllWxPay;
  this.cllZfbPay = cllZfbPay;
  this.etChargeNum = etChargeNum;
  this.titleBar = titleBar;
  this.tvChargeNumUnit = tvChargeNumUnit;
  this.tvCurrentBalance = tvCurrentBalance;
  this.tvCurrentBalanceTitle = tvCurrentBalanceTitle;
  this.tvDetailed = tvDetailed;
  this.tvGoPay = tvGoPay;
  this.tvPayType = tvPayType;
  this.tvRechargeAmount = tvRechargeAmount;
  this.tvRechargeAmountInfo = tvRechargeAmountInfo;
  this.view = view;
  this.view1 = view1;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySubChargeRechargePointBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySubChargeRechargePointBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false, parent only supplies layout params for the root. Attaching happens
  // below when requested.
  View root = inflater.inflate(R.layout.activity_sub_charge_recharge_point, parent, false);
  // Requires a non-null parent when attachToParent is true, or addView throws a
  // NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySubChargeRechargePointBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.cll_wx_pay;
    // cllWxPay and cllZfbPay share a type. If the layout swapped their ids, both lookups would
    // still succeed with each field holding the other view, so only the id names keep them apart.
    CheckedLinearLayout cllWxPay = rootView.findViewById(id);
    if (cllWxPay == null) {
      break missingId;
    }

    id = R.id.cll_zfb_pay;
    CheckedLinearLayout cllZfbPay = rootView.findViewById(id);
    if (cllZfbPay == null) {
      break missingId;
    }

    id = R.id.et_charge_num;
    // EditText is a subclass of TextView. A plain TextView in the layout with this id would pass
    // the null check's lookup but throw ClassCastException at this assignment.
    EditText etChargeNum = rootView.findViewById(id);
    if (etChargeNum == null) {
      break missingId;
    }

    id = R.id.title_bar;
    TitleBar titleBar = rootView.findViewById(id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.tv_charge_num_unit;
    TextView tvChargeNumUnit = rootView.findViewById(id);
    if (tvChargeNumUnit == null) {
      break missingId;
    }

    id = R.id.tv_current_balance;
    TextView tvCurrentBalance = rootView.findViewById(id);
    if (tvCurrentBalance == null) {
      break missingId;
    }

    id = R.id.tv_current_balance_title;
    TextView tvCurrentBalanceTitle = rootView.findViewById(id);
    if (tvCurrentBalanceTitle == null) {
      break missingId;
    }

    id = R.id.tv_detailed;
    TextView tvDetailed = rootView.findViewById(id);
    if (tvDetailed == null) {
      break missingId;
    }

    id = R.id.tv_go_pay;
    TextView tvGoPay = rootView.findViewById(id);
    if (tvGoPay == null) {
      break missingId;
    }

    id = R.id.tv_pay_type;
    TextView tvPayType = rootView.findViewById(id);
    if (tvPayType == null) {
      break missingId;
    }

    id = R.id.tv_recharge_amount;
    TextView tvRechargeAmount = rootView.findViewById(id);
    if (tvRechargeAmount == null) {
      break missingId;
    }

    id = R.id.tv_recharge_amount_info;
    TextView tvRechargeAmountInfo = rootView.findViewById(id);
    if (tvRechargeAmountInfo == null) {
      break missingId;
    }

    id = R.id.view;
    // Because View is the declared type, no ClassCastException is possible for this lookup or for
    // view1. A null result is the only way they fail.
    View view = rootView.findViewById(id);
    if (view == null) {
      break missingId;
    }

    id = R.id.view1;
    View view1 = rootView.findViewById(id);
    if (view1 == null) {
      break missingId;
    }

    // The cast requires the layout's top element to be a ConstraintLayout. It runs only after all
    // fourteen lookups have returned views.
    return new ActivitySubChargeRechargePointBinding((ConstraintLayout) rootView, cllWxPay,
        cllZfbPay, etChargeNum, titleBar, tvChargeNumUnit, tvCurrentBalance, tvCurrentBalanceTitle,
        tvDetailed, tvGoPay, tvPayType, tvRechargeAmount, tvRechargeAmountInfo, view, view1);
  }
  String missingId = rootView.getResources().getResourceName(id);
  // The message is the fixed prefix plus the resource name of the failing id. For example, a
  // missing et_charge_num gives a message ending in ":id/et_charge_num".
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
