/*
 * Gives typed access to the views of one layout_sub_charge_order_list_title tree: the
 * ConstraintLayout root, five TextViews and six plain Views, all in final fields. inflate builds
 * the tree and passes its root to bind, the only caller of the private constructor; bind can also
 * wrap a tree inflated elsewhere. An instance is created only after all eleven ids are found, so
 * no field is ever null.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class LayoutSubChargeOrderListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserId;

  /**
   * Declared as plain View, so view1 through view4, viewBottom and viewTop accept a view of any
   * class with the matching id; for these fields only an absent id makes bind fail.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private LayoutSubChargeOrderListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOrderNum, @NonNull TextView tvPrice,
      @NonNull TextView tvTime, @NonNull TextView tvUserId, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNum = tvOrderNum;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvUserId = tvUserId;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubChargeOrderListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes get no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubChargeOrderListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root that bind expects.
    // Attaching, if asked, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sub_charge_order_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubChargeOrderListTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // After a break, id still holds the id whose lookup returned null. Example: if only tv_price
    // is missing, tv_goods_name and tv_order_num are found, the third check breaks with id set to
    // R.id.tv_price, and the message names tv_price. If several are missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutSubChargeOrderListTitleBinding((ConstraintLayout) rootView, tvGoodsName,
          tvOrderNum, tvPrice, tvTime, tvUserId, view1, view2, view3, view4, viewBottom, viewTop);
    }
    // Reached only by a break; the id's resource name makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
