/*
 * Maps the sl_dialog_recharge layout to eleven required child views: one RecyclerView, one
 * BannerView, three ImageViews and six TextViews, all under a ConstraintLayout root. inflate
 * builds the layout and delegates to bind, which searches for each child in the declared order and
 * throws a NullPointerException carrying the resource name of the first one that is absent. Once
 * constructed, the binding's final fields point at those exact views for as long as the instance
 * lives, so callers read and update the dialog through them rather than through repeated lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.bannerview.BannerView;

/**
 * Every public field is final and non-null after construction, since bind reaches the constructor
 * only after all eleven lookups succeed.
 */
public final class SlDialogRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView slCheckwxImg;

  @NonNull
  public final TextView slCheckwxTv;

  @NonNull
  public final ImageView slCheckzfbImg;

  @NonNull
  public final TextView slCheckzfbTv;

  @NonNull
  public final TextView slGotopayTv;

  @NonNull
  public final BannerView slMybannerMf;

  @NonNull
  public final TextView slRechargetipsTv;

  @NonNull
  public final TextView slRechargetitleTv;

  @NonNull
  public final ImageView slSelectTips;

  @NonNull
  public final TextView slSelectTv;

  /**
   * The parameter order must match the argument order in bind's constructor call; several
   * parameters share the TextView or ImageView type, so a swap would still compile but wire the
   * wrong views.
   */
  private SlDialogRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView slCheckwxImg,
      @NonNull TextView slCheckwxTv, @NonNull ImageView slCheckzfbImg,
      @NonNull TextView slCheckzfbTv, @NonNull TextView slGotopayTv,
      @NonNull BannerView slMybannerMf, @NonNull TextView slRechargetipsTv,
      @NonNull TextView slRechargetitleTv, @NonNull ImageView slSelectTips,
      @NonNull TextView slSelectTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.slCheckwxImg = slCheckwxImg;
    this.slCheckwxTv = slCheckwxTv;
    this.slCheckzfbImg = slCheckzfbImg;
    this.slCheckzfbTv = slCheckzfbTv;
    this.slGotopayTv = slGotopayTv;
    this.slMybannerMf = slMybannerMf;
    this.slRechargetipsTv = slRechargetipsTv;
    this.slRechargetitleTv = slRechargetitleTv;
    this.slSelectTips = slSelectTips;
    this.slSelectTv = slSelectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, and parent, if
    // given, supplies layout params; a true attachToParent needs a non-null parent for the addView
    // that follows.
    View root = inflater.inflate(R.layout.sl_dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from recyclerView to slSelectTv; each sets id first, so if only sl_gotopay_tv is
    // missing, the five earlier views are found and the exception names sl_gotopay_tv.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sl_checkwx_img;
      ImageView slCheckwxImg = rootView.findViewById(id);
      if (slCheckwxImg == null) {
        break missingId;
      }

      id = R.id.sl_checkwx_tv;
      TextView slCheckwxTv = rootView.findViewById(id);
      if (slCheckwxTv == null) {
        break missingId;
      }

      id = R.id.sl_checkzfb_img;
      ImageView slCheckzfbImg = rootView.findViewById(id);
      if (slCheckzfbImg == null) {
        break missingId;
      }

      id = R.id.sl_checkzfb_tv;
      TextView slCheckzfbTv = rootView.findViewById(id);
      if (slCheckzfbTv == null) {
        break missingId;
      }

      id = R.id.sl_gotopay_tv;
      TextView slGotopayTv = rootView.findViewById(id);
      if (slGotopayTv == null) {
        break missingId;
      }

      id = R.id.sl_mybanner_mf;
      // The result is checked against BannerView by the assignment; a view with this id of another
      // class throws ClassCastException, not the missing-view error.
      BannerView slMybannerMf = rootView.findViewById(id);
      if (slMybannerMf == null) {
        break missingId;
      }

      id = R.id.sl_rechargetips_tv;
      TextView slRechargetipsTv = rootView.findViewById(id);
      if (slRechargetipsTv == null) {
        break missingId;
      }

      id = R.id.sl_rechargetitle_tv;
      TextView slRechargetitleTv = rootView.findViewById(id);
      if (slRechargetitleTv == null) {
        break missingId;
      }

      id = R.id.sl_select_tips;
      ImageView slSelectTips = rootView.findViewById(id);
      if (slSelectTips == null) {
        break missingId;
      }

      id = R.id.sl_select_tv;
      TextView slSelectTv = rootView.findViewById(id);
      if (slSelectTv == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root class throws
      // ClassCastException even though all children were found.
      return new SlDialogRechargeBinding((ConstraintLayout) rootView, recyclerView, slCheckwxImg,
          slCheckwxTv, slCheckzfbImg, slCheckzfbTv, slGotopayTv, slMybannerMf, slRechargetipsTv,
          slRechargetitleTv, slSelectTips, slSelectTv);
    }
    // The id is turned into its package:type/entry name so the message identifies which of the
    // eleven views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
