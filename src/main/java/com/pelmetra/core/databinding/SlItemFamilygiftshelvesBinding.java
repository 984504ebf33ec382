/*
 * Holds typed references to the views of the sl_item_familygiftshelves layout: two ImageViews, two
 * TextViews and a SkillLevelSmallView under a ConstraintLayout root. Both inflate overloads end in
 * bind, and bind can also be given a view that is already inflated. bind builds the binding only
 * when every looked-up child is found, so all public fields are non-null afterwards.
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
import com.pelmetra.core.widget.SkillLevelSmallView;

public final class SlItemFamilygiftshelvesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slCurrencyiconFgs;

  @NonNull
  public final ImageView slGiftcoverFgs;

  /**
   * This is the same object as the root, because bind fills it by casting rootView rather than by
   * looking up an ID.
   */
  @NonNull
  public final ConstraintLayout slGiftitembgFgs;

  @NonNull
  public final TextView slGiftnameFgs;

  @NonNull
  public final TextView slGiftpriceFgs;

  @NonNull
  public final SkillLevelSmallView slSkilllevelviewFgs;

  private SlItemFamilygiftshelvesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slCurrencyiconFgs, @NonNull ImageView slGiftcoverFgs,
      @NonNull ConstraintLayout slGiftitembgFgs, @NonNull TextView slGiftnameFgs,
      @NonNull TextView slGiftpriceFgs, @NonNull SkillLevelSmallView slSkilllevelviewFgs) {
    this.rootView = rootView;
    this.slCurrencyiconFgs = slCurrencyiconFgs;
    this.slGiftcoverFgs = slGiftcoverFgs;
    this.slGiftitembgFgs = slGiftitembgFgs;
    this.slGiftnameFgs = slGiftnameFgs;
    this.slGiftpriceFgs = slGiftpriceFgs;
    this.slSkilllevelviewFgs = slSkilllevelviewFgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilygiftshelvesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes take effect only once a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilygiftshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item view itself rather than
    // parent; parent is still used for layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.sl_item_familygiftshelves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilygiftshelvesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block and skips the return. id still holds the ID just
    // tried, so if sl_giftname_fgs were absent, the exception would name it and the later views
    // would not be searched.
    missingId: {
      id = R.id.sl_currencyicon_fgs;
      ImageView slCurrencyiconFgs = rootView.findViewById(id);
      if (slCurrencyiconFgs == null) {
        break missingId;
      }

      id = R.id.sl_giftcover_fgs;
      ImageView slGiftcoverFgs = rootView.findViewById(id);
      if (slGiftcoverFgs == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout slGiftitembgFgs = (ConstraintLayout) rootView;

      id = R.id.sl_giftname_fgs;
      TextView slGiftnameFgs = rootView.findViewById(id);
      if (slGiftnameFgs == null) {
        break missingId;
      }

      id = R.id.sl_giftprice_fgs;
      TextView slGiftpriceFgs = rootView.findViewById(id);
      if (slGiftpriceFgs == null) {
        break missingId;
      }

      id = R.id.sl_skilllevelview_fgs;
      SkillLevelSmallView slSkilllevelviewFgs = rootView.findViewById(id);
      if (slSkilllevelviewFgs == null) {
        break missingId;
      }

      return new SlItemFamilygiftshelvesBinding((ConstraintLayout) rootView, slCurrencyiconFgs,
          slGiftcoverFgs, slGiftitembgFgs, slGiftnameFgs, slGiftpriceFgs, slSkilllevelviewFgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
