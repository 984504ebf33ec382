/*
 * Holds references to twelve child views of the sl_dialog_goods_one layout: seven TextViews, two
 * ImageViews, a plain View, a nested ConstraintLayout and a RecyclerView. The inflate overloads
 * build the tree and pass it to bind, which looks up each ID in field order. bind returns a
 * binding only when none is missing; otherwise it throws a NullPointerException naming the first
 * ID not found. The root must itself be a ConstraintLayout.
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

public final class SlDialogGoodsOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slAccessRv;

  @NonNull
  public final TextView slAccesstitleTv;

  @NonNull
  public final ImageView slCloseImg;

  @NonNull
  public final TextView slEffecinfoTv;

  @NonNull
  public final TextView slEffecttitleTv;

  /**
   * A child ConstraintLayout found by sl_goods_cl and separate from rootView, unlike the gift
   * shelves binding, where the root itself fills such a field.
   */
  @NonNull
  public final ConstraintLayout slGoodsCl;

  @NonNull
  public final ImageView slGoodsImg;

  /**
   * Typed as plain View, so any view class under sl_goodsbg_v is accepted.
   */
  @NonNull
  public final View slGoodsbgV;

  @NonNull
  public final TextView slGoodsnameTv;

  @NonNull
  public final TextView slOkTv;

  @NonNull
  public final TextView slTypeinfoTv;

  @NonNull
  public final TextView slTypetitleTv;

  /**
   * Private, so instances come only from bind, after all twelve references have been checked for
   * null.
   */
  private SlDialogGoodsOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slAccessRv, @NonNull TextView slAccesstitleTv,
      @NonNull ImageView slCloseImg, @NonNull TextView slEffecinfoTv,
      @NonNull TextView slEffecttitleTv, @NonNull ConstraintLayout slGoodsCl,
      @NonNull ImageView slGoodsImg, @NonNull View slGoodsbgV, @NonNull TextView slGoodsnameTv,
      @NonNull TextView slOkTv, @NonNull TextView slTypeinfoTv, @NonNull TextView slTypetitleTv) {
    this.rootView = rootView;
    this.slAccessRv = slAccessRv;
    this.slAccesstitleTv = slAccesstitleTv;
    this.slCloseImg = slCloseImg;
    this.slEffecinfoTv = slEffecinfoTv;
    this.slEffecttitleTv = slEffecttitleTv;
    this.slGoodsCl = slGoodsCl;
    this.slGoodsImg = slGoodsImg;
    this.slGoodsbgV = slGoodsbgV;
    this.slGoodsnameTv = slGoodsnameTv;
    this.slOkTv = slOkTv;
    this.slTypeinfoTv = slTypeinfoTv;
    this.slTypetitleTv = slTypetitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogGoodsOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped, since no layout
    // params can be built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogGoodsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_dialog_goods_one, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; adding after inflation keeps the
      // returned value as the new root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogGoodsOneBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block past the return, leaving id set to the failed ID;
    // if sl_close_img and sl_ok_tv are both absent, only sl_close_img is reported.
    missingId: {
      id = R.id.sl_access_rv;
      RecyclerView slAccessRv = rootView.findViewById(id);
      if (slAccessRv == null) {
        break missingId;
      }

      id = R.id.sl_accesstitle_tv;
      TextView slAccesstitleTv = rootView.findViewById(id);
      if (slAccesstitleTv == null) {
        break missingId;
      }

      id = R.id.sl_close_img;
      ImageView slCloseImg = rootView.findViewById(id);
      if (slCloseImg == null) {
        break missingId;
      }

      id = R.id.sl_effecinfo_tv;
      TextView slEffecinfoTv = rootView.findViewById(id);
      if (slEffecinfoTv == null) {
        break missingId;
      }

      id = R.id.sl_effecttitle_tv;
      TextView slEffecttitleTv = rootView.findViewById(id);
      if (slEffecttitleTv == null) {
        break missingId;
      }

      id = R.id.sl_goods_cl;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a root carrying sl_goods_cl would be returned here.
      ConstraintLayout slGoodsCl = rootView.findViewById(id);
      if (slGoodsCl == null) {
        break missingId;
      }

      id = R.id.sl_goods_img;
      ImageView slGoodsImg = rootView.findViewById(id);
      if (slGoodsImg == null) {
        break missingId;
      }

      id = R.id.sl_goodsbg_v;
      View slGoodsbgV = rootView.findViewById(id);
      if (slGoodsbgV == null) {
        break missingId;
      }

      id = R.id.sl_goodsname_tv;
      TextView slGoodsnameTv = rootView.findViewById(id);
      if (slGoodsnameTv == null) {
        break missingId;
      }

      id = R.id.sl_ok_tv;
      TextView slOkTv = rootView.findViewById(id);
      if (slOkTv == null) {
        break missingId;
      }

      id = R.id.sl_typeinfo_tv;
      TextView slTypeinfoTv = rootView.findViewById(id);
      if (slTypeinfoTv == null) {
        break missingId;
      }

      id = R.id.sl_typetitle_tv;
      TextView slTypetitleTv = rootView.findViewById(id);
      if (slTypetitleTv == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException here and not earlier.
      return new SlDialogGoodsOneBinding((ConstraintLayout) rootView, slAccessRv, slAccesstitleTv,
          slCloseImg, slEffecinfoTv, slEffecttitleTv, slGoodsCl, slGoodsImg, slGoodsbgV,
          slGoodsnameTv, slOkTv, slTypeinfoTv, slTypetitleTv);
    }
    // getResourceName throws Resources.NotFoundException in place of this message if id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
