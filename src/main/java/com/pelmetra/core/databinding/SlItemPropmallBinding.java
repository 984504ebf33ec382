/*
 * Binds a shop item layout with a ConstraintLayout root and nine children: four ImageViews, four
 * TextViews and a custom SquareLayout. Both inflate overloads inflate the layout detached,
 * optionally add it to the parent, and pass it to bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only after all nine lookups succeed, so every public
 * field of a returned binding is set. A missing child instead produces a NullPointerException
 * naming the first id whose lookup failed.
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
import com.pelmetra.core.widget.SquareLayout;

public final class SlItemPropmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slActivePm;

  @NonNull
  public final ImageView slCurrencyiconPm;

  @NonNull
  public final TextView slDressTimePm;

  /**
   * The lookup result is assigned to SquareLayout, so the view with this id must be that type or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SquareLayout slDressbgPm;

  @NonNull
  public final ImageView slDressedPm;

  @NonNull
  public final ImageView slPropcoverPm;

  @NonNull
  public final TextView slPropnumPm;

  @NonNull
  public final TextView slProppricePm;

  @NonNull
  public final TextView slStorageLimit;

  private SlItemPropmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slActivePm, @NonNull ImageView slCurrencyiconPm,
      @NonNull TextView slDressTimePm, @NonNull SquareLayout slDressbgPm,
      @NonNull ImageView slDressedPm, @NonNull ImageView slPropcoverPm,
      @NonNull TextView slPropnumPm, @NonNull TextView slProppricePm,
      @NonNull TextView slStorageLimit) {
    this.rootView = rootView;
    this.slActivePm = slActivePm;
    this.slCurrencyiconPm = slCurrencyiconPm;
    this.slDressTimePm = slDressTimePm;
    this.slDressbgPm = slDressbgPm;
    this.slDressedPm = slDressedPm;
    this.slPropcoverPm = slPropcoverPm;
    this.slPropnumPm = slPropnumPm;
    this.slProppricePm = slProppricePm;
    this.slStorageLimit = slStorageLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPropmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPropmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under the control of attachToParent, while a non-null parent still
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sl_item_propmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPropmallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups follow the order of the fields. For example, a layout missing sl_dressbg_pm and
    // sl_storage_limit reports sl_dressbg_pm, because the block exits at the first null.
    missingId: {
      id = R.id.sl_active_pm;
      ImageView slActivePm = rootView.findViewById(id);
      if (slActivePm == null) {
        break missingId;
      }

      id = R.id.sl_currencyicon_pm;
      ImageView slCurrencyiconPm = rootView.findViewById(id);
      if (slCurrencyiconPm == null) {
        break missingId;
      }

      id = R.id.sl_dress_time_pm;
      TextView slDressTimePm = rootView.findViewById(id);
      if (slDressTimePm == null) {
        break missingId;
      }

      // A failure at this step means the view was absent, since a view of the wrong type would
      // throw ClassCastException at the assignment instead of returning null.
      id = R.id.sl_dressbg_pm;
      SquareLayout slDressbgPm = rootView.findViewById(id);
      if (slDressbgPm == null) {
        break missingId;
      }

      id = R.id.sl_dressed_pm;
      ImageView slDressedPm = rootView.findViewById(id);
      if (slDressedPm == null) {
        break missingId;
      }

      id = R.id.sl_propcover_pm;
      ImageView slPropcoverPm = rootView.findViewById(id);
      if (slPropcoverPm == null) {
        break missingId;
      }

      id = R.id.sl_propnum_pm;
      TextView slPropnumPm = rootView.findViewById(id);
      if (slPropnumPm == null) {
        break missingId;
      }

      id = R.id.sl_propprice_pm;
      TextView slProppricePm = rootView.findViewById(id);
      if (slProppricePm == null) {
        break missingId;
      }

      id = R.id.sl_storage_limit;
      TextView slStorageLimit = rootView.findViewById(id);
      if (slStorageLimit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it runs only after all
      // nine children have been found.
      return new SlItemPropmallBinding((ConstraintLayout) rootView, slActivePm, slCurrencyiconPm,
          slDressTimePm, slDressbgPm, slDressedPm, slPropcoverPm, slPropnumPm, slProppricePm,
          slStorageLimit);
    }
    // Only a break reaches this point, so id holds the id of the failed lookup, and
    // getResourceName makes it readable for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
