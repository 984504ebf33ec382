/*
 * Binds an inflated sl_item_mallprice layout whose ConstraintLayout root also serves as the
 * background field, plus a TextDrawable price and a time label. inflate delegates to bind, which
 * takes the root itself first and then finds the two children by ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.TextDrawable;

public final class SlItemMallpriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout slBgMp;

  @NonNull
  public final TextDrawable slPriceMp;

  @NonNull
  public final TextView slTimeMp;

  private SlItemMallpriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout slBgMp, @NonNull TextDrawable slPriceMp,
      @NonNull TextView slTimeMp) {
    this.rootView = rootView;
    this.slBgMp = slBgMp;
    this.slPriceMp = slPriceMp;
    this.slTimeMp = slTimeMp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMallpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMallpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_mallprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMallpriceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any ID is
      // checked; no break can happen before id is first assigned below.
      ConstraintLayout slBgMp = (ConstraintLayout) rootView;

      id = R.id.sl_price_mp;
      TextDrawable slPriceMp = rootView.findViewById(id);
      if (slPriceMp == null) {
        break missingId;
      }

      id = R.id.sl_time_mp;
      TextView slTimeMp = rootView.findViewById(id);
      if (slTimeMp == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as slBgMp.
      return new SlItemMallpriceBinding((ConstraintLayout) rootView, slBgMp, slPriceMp, slTimeMp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with sl_price_mp found and sl_time_mp absent, id names sl_time_mp in this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
