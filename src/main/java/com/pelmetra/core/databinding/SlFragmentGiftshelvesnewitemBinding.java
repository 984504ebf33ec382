/*
 * Binds the sl_fragment_giftshelvesnewitem layout to fifteen required children. These are the gift
 * RecyclerView and empty-state views, plus a cl_bottom ConstraintLayout with arrow, currency icon,
 * number, price, give, recharge and tip views. inflate loads the layout detached, attaches it to
 * parent when asked and calls bind. bind looks up each ID in a fixed order, keeping the current
 * one in id, and constructs the instance only after all succeed; otherwise it throws, naming the
 * first absent ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentGiftshelvesnewitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView giftshelvesrvGs;

  @NonNull
  public final ImageView slArrowFgs;

  @NonNull
  public final ImageView slCurrencyiconFgs;

  @NonNull
  public final ConstraintLayout slEmpty;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slEmptytip;

  @NonNull
  public final ImageView slExplainbtn;

  @NonNull
  public final TextView slGiftnumFgs;

  @NonNull
  public final TextView slGiftpriceFgs;

  @NonNull
  public final TextView slGivebtnFgs;

  /**
   * Declared as a plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View slNumbarFgs;

  @NonNull
  public final TextView slRechargebtnFgs;

  @NonNull
  public final TextView slRechargebtnTips;

  @NonNull
  public final LinearLayout vpindexGs;

  /**
   * Takes fifteen positional arguments, many of type TextView or ImageView. bind must pass them in
   * this exact order, since a swap between same-typed views still compiles.
   */
  private SlFragmentGiftshelvesnewitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView giftshelvesrvGs,
      @NonNull ImageView slArrowFgs, @NonNull ImageView slCurrencyiconFgs,
      @NonNull ConstraintLayout slEmpty, @NonNull ImageView slEmptyicon,
      @NonNull TextView slEmptytip, @NonNull ImageView slExplainbtn, @NonNull TextView slGiftnumFgs,
      @NonNull TextView slGiftpriceFgs, @NonNull TextView slGivebtnFgs, @NonNull View slNumbarFgs,
      @NonNull TextView slRechargebtnFgs, @NonNull TextView slRechargebtnTips,
      @NonNull LinearLayout vpindexGs) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.giftshelvesrvGs = giftshelvesrvGs;
    this.slArrowFgs = slArrowFgs;
    this.slCurrencyiconFgs = slCurrencyiconFgs;
    this.slEmpty = slEmpty;
    this.slEmptyicon = slEmptyicon;
    this.slEmptytip = slEmptytip;
    this.slExplainbtn = slExplainbtn;
    this.slGiftnumFgs = slGiftnumFgs;
    this.slGiftpriceFgs = slGiftpriceFgs;
    this.slGivebtnFgs = slGivebtnFgs;
    this.slNumbarFgs = slNumbarFgs;
    this.slRechargebtnFgs = slRechargebtnFgs;
    this.slRechargebtnTips = slRechargebtnTips;
    this.vpindexGs = vpindexGs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentGiftshelvesnewitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentGiftshelvesnewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root so bind can cast it. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_fragment_giftshelvesnewitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentGiftshelvesnewitemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the throw; the block's return is
    // its only normal exit.
    missingId: {
      id = R.id.cl_bottom;
      // The assignment casts the found view to ConstraintLayout, so a view with this ID of another
      // class throws ClassCastException instead of being reported missing.
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.giftshelvesrv_gs;
      RecyclerView giftshelvesrvGs = rootView.findViewById(id);
      if (giftshelvesrvGs == null) {
        break missingId;
      }

      id = R.id.sl_arrow_fgs;
      ImageView slArrowFgs = rootView.findViewById(id);
      if (slArrowFgs == null) {
        break missingId;
      }

      id = R.id.sl_currencyicon_fgs;
      ImageView slCurrencyiconFgs = rootView.findViewById(id);
      if (slCurrencyiconFgs == null) {
        break missingId;
      }

      id = R.id.sl_empty;
      // sl_empty and the views after it are required even when the list has items. bind checks
      // only presence in the tree, not visibility.
      ConstraintLayout slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      id = R.id.sl_explainbtn;
      ImageView slExplainbtn = rootView.findViewById(id);
      if (slExplainbtn == null) {
        break missingId;
      }

      id = R.id.sl_giftnum_fgs;
      TextView slGiftnumFgs = rootView.findViewById(id);
      if (slGiftnumFgs == null) {
        break missingId;
      }

      id = R.id.sl_giftprice_fgs;
      TextView slGiftpriceFgs = rootView.findViewById(id);
      if (slGiftpriceFgs == null) {
        break missingId;
      }

      id = R.id.sl_givebtn_fgs;
      TextView slGivebtnFgs = rootView.findViewById(id);
      if (slGivebtnFgs == null) {
        break missingId;
      }

      id = R.id.sl_numbar_fgs;
      View slNumbarFgs = rootView.findViewById(id);
      if (slNumbarFgs == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn_fgs;
      TextView slRechargebtnFgs = rootView.findViewById(id);
      if (slRechargebtnFgs == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn_tips;
      TextView slRechargebtnTips = rootView.findViewById(id);
      if (slRechargebtnTips == null) {
        break missingId;
      }

      id = R.id.vpindex_gs;
      LinearLayout vpindexGs = rootView.findViewById(id);
      if (vpindexGs == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast requires the layout root to
      // be a ConstraintLayout.
      return new SlFragmentGiftshelvesnewitemBinding((ConstraintLayout) rootView, clBottom,
          giftshelvesrvGs, slArrowFgs, slCurrencyiconFgs, slEmpty, slEmptyicon, slEmptytip,
          slExplainbtn, slGiftnumFgs, slGiftpriceFgs, slGivebtnFgs, slNumbarFgs, slRechargebtnFgs,
          slRechargebtnTips, vpindexGs);
    }
    // Only the first missing ID is reported. For example, with sl_givebtn_fgs and vpindex_gs both
    // absent, the lookup stops at sl_givebtn_fgs and vpindex_gs is never checked. The message then
    // ends in a name of the form package:id/sl_givebtn_fgs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
