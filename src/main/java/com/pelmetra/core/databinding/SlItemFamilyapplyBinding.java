/*
 * Wraps the tree of sl_item_familyapply, giving typed access to four TextViews and one ImageView
 * under its ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and
 * hands it to bind; bind resolves all five ids before the private constructor stores them. Holding
 * a binding therefore guarantees that every field refers to a view in the tree returned by
 * getRoot.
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

public final class SlItemFamilyapplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAgreebtnFa;

  @NonNull
  public final TextView slGenderFa;

  @NonNull
  public final TextView slRefusebtnFa;

  @NonNull
  public final ImageView slUseravatarFa;

  @NonNull
  public final TextView slUsernameFa;

  /**
   * Takes views already resolved by bind and performs no checks of its own.
   */
  private SlItemFamilyapplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAgreebtnFa, @NonNull TextView slGenderFa,
      @NonNull TextView slRefusebtnFa, @NonNull ImageView slUseravatarFa,
      @NonNull TextView slUsernameFa) {
    this.rootView = rootView;
    this.slAgreebtnFa = slAgreebtnFa;
    this.slGenderFa = slGenderFa;
    this.slRefusebtnFa = slRefusebtnFa;
    this.slUseravatarFa = slUseravatarFa;
    this.slUsernameFa = slUsernameFa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilyapplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater produce layout params matching that parent's type;
   * attaching is left to addView, so attachToParent true with a null parent fails with
   * NullPointerException there.
   */
  @NonNull
  public static SlItemFamilyapplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_familyapply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matches field order: sl_agreebtn_fa, sl_gender_fa, sl_refusebtn_fa,
   * sl_useravatar_fa, sl_username_fa. A missing sl_refusebtn_fa, say, is reported even if later
   * ids are also absent, because only the first failure is seen.
   */
  @NonNull
  public static SlItemFamilyapplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_agreebtn_fa;
      TextView slAgreebtnFa = rootView.findViewById(id);
      if (slAgreebtnFa == null) {
        break missingId;
      }

      id = R.id.sl_gender_fa;
      TextView slGenderFa = rootView.findViewById(id);
      if (slGenderFa == null) {
        break missingId;
      }

      id = R.id.sl_refusebtn_fa;
      TextView slRefusebtnFa = rootView.findViewById(id);
      if (slRefusebtnFa == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_fa;
      // The only non-TextView lookup in this binding; a TextView under this id would throw
      // ClassCastException here.
      ImageView slUseravatarFa = rootView.findViewById(id);
      if (slUseravatarFa == null) {
        break missingId;
      }

      id = R.id.sl_username_fa;
      TextView slUsernameFa = rootView.findViewById(id);
      if (slUsernameFa == null) {
        break missingId;
      }

      return new SlItemFamilyapplyBinding((ConstraintLayout) rootView, slAgreebtnFa, slGenderFa,
          slRefusebtnFa, slUseravatarFa, slUsernameFa);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
