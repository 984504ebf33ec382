/*
 * Binds the sl_activity_family_fund layout. The inflate overloads inflate it and pass the root to
 * bind, which looks up nine views by id in declaration order and passes them, with the root, to
 * the private constructor. Every field is final and non-null once an instance exists. A failed
 * lookup stops binding and raises an exception naming the missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityFamilyFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slDetailImg;

  @NonNull
  public final View slFamilyFundV;

  @NonNull
  public final TextView slFamilyfundnumTv;

  @NonNull
  public final ImageView slFamilyfundpicImg;

  @NonNull
  public final TextView slFamilyfundtitleTv;

  @NonNull
  public final ViewPager slFunddonateVp;

  @NonNull
  public final ConstraintLayout slFundtitleCl;

  @NonNull
  public final TabLayout slTabLayout;

  @NonNull
  public final TitleBar slTitlebarIc;

  /**
   * Stores the references that bind has already checked, unchanged, and does no validation of its
   * own.
   */
  private SlActivityFamilyFundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slDetailImg, @NonNull View slFamilyFundV,
      @NonNull TextView slFamilyfundnumTv, @NonNull ImageView slFamilyfundpicImg,
      @NonNull TextView slFamilyfundtitleTv, @NonNull ViewPager slFunddonateVp,
      @NonNull ConstraintLayout slFundtitleCl, @NonNull TabLayout slTabLayout,
      @NonNull TitleBar slTitlebarIc) {
    this.rootView = rootView;
    this.slDetailImg = slDetailImg;
    this.slFamilyFundV = slFamilyFundV;
    this.slFamilyfundnumTv = slFamilyfundnumTv;
    this.slFamilyfundpicImg = slFamilyfundpicImg;
    this.slFamilyfundtitleTv = slFamilyfundtitleTv;
    this.slFunddonateVp = slFunddonateVp;
    this.slFundtitleCl = slFundtitleCl;
    this.slTabLayout = slTabLayout;
    this.slTitlebarIc = slTitlebarIc;
  }

  /**
   * Typed as ConstraintLayout because bind casts the root to that class before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilyFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination that is valid without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilyFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root. Attaching, if
    // requested, happens just after through addView on the parent, which must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.sl_activity_family_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every required id. Otherwise bind throws
   * ClassCastException for a wrong view class, or NullPointerException for an absent id.
   */
  @NonNull
  public static SlActivityFamilyFundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in the order listed. If sl_funddonate_vp is missing, for instance, the five
      // lookups before it succeed, id holds R.id.sl_funddonate_vp at the break, and
      // sl_fundtitle_cl, sl_tab_layout and sl_titlebar_ic are never searched.
      id = R.id.sl_detail_img;
      ImageView slDetailImg = (ImageView) rootView.findViewById(id);
      if (slDetailImg == null) {
        break missingId;
      }

      id = R.id.sl_family_fund_v;
      View slFamilyFundV = rootView.findViewById(id);
      if (slFamilyFundV == null) {
        break missingId;
      }

      id = R.id.sl_familyfundnum_tv;
      TextView slFamilyfundnumTv = (TextView) rootView.findViewById(id);
      if (slFamilyfundnumTv == null) {
        break missingId;
      }

      id = R.id.sl_familyfundpic_img;
      ImageView slFamilyfundpicImg = (ImageView) rootView.findViewById(id);
      if (slFamilyfundpicImg == null) {
        break missingId;
      }

      id = R.id.sl_familyfundtitle_tv;
      TextView slFamilyfundtitleTv = (TextView) rootView.findViewById(id);
      if (slFamilyfundtitleTv == null) {
        break missingId;
      }

      id = R.id.sl_funddonate_vp;
      ViewPager slFunddonateVp = (ViewPager) rootView.findViewById(id);
      if (slFunddonateVp == null) {
        break missingId;
      }

      id = R.id.sl_fundtitle_cl;
      ConstraintLayout slFundtitleCl = (ConstraintLayout) rootView.findViewById(id);
      if (slFundtitleCl == null) {
        break missingId;
      }

      id = R.id.sl_tab_layout;
      TabLayout slTabLayout = (TabLayout) rootView.findViewById(id);
      if (slTabLayout == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ic;
      TitleBar slTitlebarIc = (TitleBar) rootView.findViewById(id);
      if (slTitlebarIc == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so the constructor never receives a
      // null view.
      return new SlActivityFamilyFundBinding((ConstraintLayout) rootView, slDetailImg,
          slFamilyFundV, slFamilyfundnumTv, slFamilyfundpicImg, slFamilyfundtitleTv,
          slFunddonateVp, slFundtitleCl, slTabLayout, slTitlebarIc);
    }
    // Runs only after a break, with id still holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name rather than its raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
