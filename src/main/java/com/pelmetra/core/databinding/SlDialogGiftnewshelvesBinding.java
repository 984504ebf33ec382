/*
 * Holds references to two ImageViews, a TabLayout and a ViewPager from the
 * sl_dialog_giftnewshelves layout, plus its ConstraintLayout root. The inflate overloads build the
 * tree and delegate to bind, which checks the four IDs in turn. Callers get either a binding with
 * every field non-null or a NullPointerException naming the first absent ID. This class does not
 * connect the TabLayout to the ViewPager; it only holds them.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;

public final class SlDialogGiftnewshelvesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slCurrencyiconSkill;

  @NonNull
  public final ImageView slRecharcegiftImg;

  @NonNull
  public final TabLayout slTablayoutFgs;

  @NonNull
  public final ViewPager slVpFgs;

  private SlDialogGiftnewshelvesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slCurrencyiconSkill, @NonNull ImageView slRecharcegiftImg,
      @NonNull TabLayout slTablayoutFgs, @NonNull ViewPager slVpFgs) {
    this.rootView = rootView;
    this.slCurrencyiconSkill = slCurrencyiconSkill;
    this.slRecharcegiftImg = slRecharcegiftImg;
    this.slTablayoutFgs = slTablayoutFgs;
    this.slVpFgs = slVpFgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogGiftnewshelvesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped, because no layout
    // params can be built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogGiftnewshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_dialog_giftnewshelves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogGiftnewshelvesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks straight to the throw; the order of the checks decides which ID is
    // named when several are absent.
    missingId: {
      id = R.id.sl_currencyicon_skill;
      ImageView slCurrencyiconSkill = rootView.findViewById(id);
      if (slCurrencyiconSkill == null) {
        break missingId;
      }

      id = R.id.sl_recharcegift_img;
      ImageView slRecharcegiftImg = rootView.findViewById(id);
      if (slRecharcegiftImg == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_fgs;
      // A view under this ID that is not a TabLayout fails the implicit cast with
      // ClassCastException before the null check runs.
      TabLayout slTablayoutFgs = rootView.findViewById(id);
      if (slTablayoutFgs == null) {
        break missingId;
      }

      id = R.id.sl_vp_fgs;
      ViewPager slVpFgs = rootView.findViewById(id);
      if (slVpFgs == null) {
        break missingId;
      }

      return new SlDialogGiftnewshelvesBinding((ConstraintLayout) rootView, slCurrencyiconSkill,
          slRecharcegiftImg, slTablayoutFgs, slVpFgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
