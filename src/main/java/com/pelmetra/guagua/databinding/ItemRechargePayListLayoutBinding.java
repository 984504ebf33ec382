/*
 * Inflates or wraps the recharge pay list item layout and keeps typed references to its six child
 * views, so callers skip repeated findViewById lookups. Both inflate overloads end in bind, which
 * is the only place an instance is built. bind checks every required id in a fixed order and
 * throws on the first one that is absent. The root must be a ConstraintLayout, because bind casts
 * it before calling the private constructor.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedLinearLayout;
import com.pelmetra.guagua.widget.MarqueTextView;

public final class ItemRechargePayListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedLinearLayout checklayout;

  @NonNull
  public final ImageView coinicon;

  @NonNull
  public final ImageView firstrechargedouble;

  @NonNull
  public final MarqueTextView slDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private ItemRechargePayListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedLinearLayout checklayout, @NonNull ImageView coinicon,
      @NonNull ImageView firstrechargedouble, @NonNull MarqueTextView slDesc,
      @NonNull TextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.checklayout = checklayout;
    this.coinicon = coinicon;
    this.firstrechargedouble = firstrechargedouble;
    this.slDesc = slDesc;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargePayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargePayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent still supplies
    // layout params, the attaching is done by addView below, and so the root passed to bind is
    // always the item view rather than the parent.
    View root = inflater.inflate(R.layout.item_recharge_pay_list_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargePayListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break the id names the view that
      // failed. For example, if coinicon is missing, checklayout has already been found, id holds
      // R.id.coinicon, and the later lookups never run.
      id = R.id.checklayout;
      CheckedLinearLayout checklayout = rootView.findViewById(id);
      if (checklayout == null) {
        break missingId;
      }

      id = R.id.coinicon;
      ImageView coinicon = rootView.findViewById(id);
      if (coinicon == null) {
        break missingId;
      }

      id = R.id.firstrechargedouble;
      ImageView firstrechargedouble = rootView.findViewById(id);
      if (firstrechargedouble == null) {
        break missingId;
      }

      id = R.id.sl_desc;
      MarqueTextView slDesc = rootView.findViewById(id);
      if (slDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemRechargePayListLayoutBinding((ConstraintLayout) rootView, checklayout,
          coinicon, firstrechargedouble, slDesc, tvNum, tvPrice);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
