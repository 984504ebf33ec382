/*
 * Gives typed access to the sl_item_baggiftshelves layout through its root and seven child views.
 * The root is exposed both by getRoot and as giftitembgGs. Both inflate methods inflate that
 * layout and call bind, and bind may also be handed an existing view. bind casts the root once for
 * giftitembgGs without any lookup, then finds the seven children by id in field order and throws
 * on the first absent one.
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

public final class SlItemBaggiftshelvesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either are seen through both.
   */
  @NonNull
  public final ConstraintLayout giftitembgGs;

  @NonNull
  public final ImageView kkGiftcoverGs;

  @NonNull
  public final TextView kkGiftnameGs;

  @NonNull
  public final ImageView slCurrencyiconFgs;

  @NonNull
  public final TextView slFreeGs;

  @NonNull
  public final TextView slFreetimeGs;

  @NonNull
  public final TextView slGiftnumGs;

  @NonNull
  public final TextView slGiftpriceFgs;

  private SlItemBaggiftshelvesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftitembgGs, @NonNull ImageView kkGiftcoverGs,
      @NonNull TextView kkGiftnameGs, @NonNull ImageView slCurrencyiconFgs,
      @NonNull TextView slFreeGs, @NonNull TextView slFreetimeGs, @NonNull TextView slGiftnumGs,
      @NonNull TextView slGiftpriceFgs) {
    this.rootView = rootView;
    this.giftitembgGs = giftitembgGs;
    this.kkGiftcoverGs = kkGiftcoverGs;
    this.kkGiftnameGs = kkGiftnameGs;
    this.slCurrencyiconFgs = slCurrencyiconFgs;
    this.slFreeGs = slFreeGs;
    this.slFreetimeGs = slFreetimeGs;
    this.slGiftnumGs = slGiftnumGs;
    this.slGiftpriceFgs = slGiftpriceFgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemBaggiftshelvesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemBaggiftshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so bind receives the layout root; with attach on, inflate would return the
    // parent.
    View root = inflater.inflate(R.layout.sl_item_baggiftshelves, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemBaggiftshelvesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // This field is the root itself, so it needs no lookup and cannot trigger the break. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout giftitembgGs = (ConstraintLayout) rootView;

      // The child search starts with this view; if kk_giftcover_gs is absent, id names it and
      // nothing else is checked.
      id = R.id.kk_giftcover_gs;
      ImageView kkGiftcoverGs = rootView.findViewById(id);
      if (kkGiftcoverGs == null) {
        break missingId;
      }

      id = R.id.kk_giftname_gs;
      TextView kkGiftnameGs = rootView.findViewById(id);
      if (kkGiftnameGs == null) {
        break missingId;
      }

      id = R.id.sl_currencyicon_fgs;
      ImageView slCurrencyiconFgs = rootView.findViewById(id);
      if (slCurrencyiconFgs == null) {
        break missingId;
      }

      id = R.id.sl_free_gs;
      TextView slFreeGs = rootView.findViewById(id);
      if (slFreeGs == null) {
        break missingId;
      }

      id = R.id.sl_freetime_gs;
      TextView slFreetimeGs = rootView.findViewById(id);
      if (slFreetimeGs == null) {
        break missingId;
      }

      id = R.id.sl_giftnum_gs;
      TextView slGiftnumGs = rootView.findViewById(id);
      if (slGiftnumGs == null) {
        break missingId;
      }

      id = R.id.sl_giftprice_fgs;
      TextView slGiftpriceFgs = rootView.findViewById(id);
      if (slGiftpriceFgs == null) {
        break missingId;
      }

      // The root is cast again, yielding the same reference already held in giftitembgGs.
      return new SlItemBaggiftshelvesBinding((ConstraintLayout) rootView, giftitembgGs,
          kkGiftcoverGs, kkGiftnameGs, slCurrencyiconFgs, slFreeGs, slFreetimeGs, slGiftnumGs,
          slGiftpriceFgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
