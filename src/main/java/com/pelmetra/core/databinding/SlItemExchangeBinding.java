/*
 * Binds sl_item_exchange: a ConstraintLayout root whose seven descendants, including a nested
 * ConstraintLayout and a GoodsListView, become public final fields. Both inflate methods end in
 * bind, and bind checks all seven ids before constructing, so a binding either has every field set
 * or is never created. The class stores references only, so changing the views through the fields
 * changes the tree returned by getRoot.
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
import com.pelmetra.core.widget.GoodsListView;

public final class SlItemExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAnimateImg;

  /**
   * Typed as plain View, so any widget carrying sl_bg_v satisfies the lookup in bind without a
   * cast failure.
   */
  @NonNull
  public final View slBgV;

  @NonNull
  public final ImageView slGoodsImg;

  @NonNull
  public final ImageView slGuabiImg;

  @NonNull
  public final TextView slGuabiTv;

  @NonNull
  public final ConstraintLayout slOkCl;

  @NonNull
  public final GoodsListView slRewardrvDt;

  private SlItemExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAnimateImg, @NonNull View slBgV, @NonNull ImageView slGoodsImg,
      @NonNull ImageView slGuabiImg, @NonNull TextView slGuabiTv,
      @NonNull ConstraintLayout slOkCl, @NonNull GoodsListView slRewardrvDt) {
    this.rootView = rootView;
    this.slAnimateImg = slAnimateImg;
    this.slBgV = slBgV;
    this.slGoodsImg = slGoodsImg;
    this.slGuabiImg = slGuabiImg;
    this.slGuabiTv = slGuabiTv;
    this.slOkCl = slOkCl;
    this.slRewardrvDt = slRewardrvDt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent and so without layout params from one; ViewGroup.addView
   * generates default params for it if it is added to a container later.
   */
  @NonNull
  public static SlItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it gains the child solely through the addView
    // below.
    View root = inflater.inflate(R.layout.sl_item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in field order, and a break at any of them leaves id on that view's id; for
   * example, a layout lacking sl_guabi_img passes the first three lookups and reports
   * sl_guabi_img.
   */
  @NonNull
  public static SlItemExchangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_animate_img;
      ImageView slAnimateImg = rootView.findViewById(id);
      if (slAnimateImg == null) {
        break missingId;
      }

      id = R.id.sl_bg_v;
      View slBgV = rootView.findViewById(id);
      if (slBgV == null) {
        break missingId;
      }

      id = R.id.sl_goods_img;
      ImageView slGoodsImg = rootView.findViewById(id);
      if (slGoodsImg == null) {
        break missingId;
      }

      id = R.id.sl_guabi_img;
      ImageView slGuabiImg = rootView.findViewById(id);
      if (slGuabiImg == null) {
        break missingId;
      }

      id = R.id.sl_guabi_tv;
      TextView slGuabiTv = rootView.findViewById(id);
      if (slGuabiTv == null) {
        break missingId;
      }

      id = R.id.sl_ok_cl;
      // Declared as ConstraintLayout, so this lookup succeeds for any ConstraintLayout subclass
      // but throws ClassCastException for another ViewGroup.
      ConstraintLayout slOkCl = rootView.findViewById(id);
      if (slOkCl == null) {
        break missingId;
      }

      id = R.id.sl_rewardrv_dt;
      GoodsListView slRewardrvDt = rootView.findViewById(id);
      if (slRewardrvDt == null) {
        break missingId;
      }

      return new SlItemExchangeBinding((ConstraintLayout) rootView, slAnimateImg, slBgV,
          slGoodsImg, slGuabiImg, slGuabiTv, slOkCl, slRewardrvDt);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
