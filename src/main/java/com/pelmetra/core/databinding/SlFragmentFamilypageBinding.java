/*
 * Binds the sl_fragment_familypage layout under a ConstraintLayout root. It holds a
 * SmartRefreshLayout with its MaterialHeader, a TabLayout, a ViewPager, a VerticalTextview and
 * other views. One entry, sl_myfamily_fp, is an included sub-layout: bind finds its view and wraps
 * it in SlItemFamilylistBinding, so callers reach its children through slMyfamilyFp instead of
 * through a raw View. As in the other bindings, inflate passes the root to bind, which either
 * returns a fully populated instance or throws NullPointerException naming the first id it could
 * not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.VerticalTextview;

public final class SlFragmentFamilypageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slCreatebtnFp;

  @NonNull
  public final MaterialHeader slMaterialheaderFp;

  @NonNull
  public final FrameLayout slMyfamily;

  /**
   * A nested binding rather than a view. Its root is the view found under sl_myfamily_fp.
   */
  @NonNull
  public final SlItemFamilylistBinding slMyfamilyFp;

  @NonNull
  public final View slRecruitbg;

  @NonNull
  public final VerticalTextview slRecruitviewFp;

  @NonNull
  public final SmartRefreshLayout slSmartrefreshlayoutFp;

  @NonNull
  public final TabLayout slTablayoutFp;

  @NonNull
  public final ViewPager slVpFp;

  private SlFragmentFamilypageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slCreatebtnFp, @NonNull MaterialHeader slMaterialheaderFp,
      @NonNull FrameLayout slMyfamily, @NonNull SlItemFamilylistBinding slMyfamilyFp,
      @NonNull View slRecruitbg, @NonNull VerticalTextview slRecruitviewFp,
      @NonNull SmartRefreshLayout slSmartrefreshlayoutFp, @NonNull TabLayout slTablayoutFp,
      @NonNull ViewPager slVpFp) {
    this.rootView = rootView;
    this.slCreatebtnFp = slCreatebtnFp;
    this.slMaterialheaderFp = slMaterialheaderFp;
    this.slMyfamily = slMyfamily;
    this.slMyfamilyFp = slMyfamilyFp;
    this.slRecruitbg = slRecruitbg;
    this.slRecruitviewFp = slRecruitviewFp;
    this.slSmartrefreshlayoutFp = slSmartrefreshlayoutFp;
    this.slTablayoutFp = slTablayoutFp;
    this.slVpFp = slVpFp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFamilypageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFamilypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching depends on attachToParent, which requires
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.sl_fragment_familypage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFamilypageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_createbtn_fp;
      ImageView slCreatebtnFp = rootView.findViewById(id);
      if (slCreatebtnFp == null) {
        break missingId;
      }

      id = R.id.sl_materialheader_fp;
      MaterialHeader slMaterialheaderFp = rootView.findViewById(id);
      if (slMaterialheaderFp == null) {
        break missingId;
      }

      id = R.id.sl_myfamily;
      FrameLayout slMyfamily = rootView.findViewById(id);
      if (slMyfamily == null) {
        break missingId;
      }

      // Looked up as a plain View and checked only for presence. Any checks on the included
      // layout's own children are left to SlItemFamilylistBinding.bind.
      id = R.id.sl_myfamily_fp;
      View slMyfamilyFp = rootView.findViewById(id);
      if (slMyfamilyFp == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything SlItemFamilylistBinding.bind throws leaves
      // this method directly, without the missing-id message below.
      SlItemFamilylistBinding binding_slMyfamilyFp = SlItemFamilylistBinding.bind(slMyfamilyFp);

      id = R.id.sl_recruitbg;
      View slRecruitbg = rootView.findViewById(id);
      if (slRecruitbg == null) {
        break missingId;
      }

      id = R.id.sl_recruitview_fp;
      VerticalTextview slRecruitviewFp = rootView.findViewById(id);
      if (slRecruitviewFp == null) {
        break missingId;
      }

      id = R.id.sl_smartrefreshlayout_fp;
      SmartRefreshLayout slSmartrefreshlayoutFp = rootView.findViewById(id);
      if (slSmartrefreshlayoutFp == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_fp;
      TabLayout slTablayoutFp = rootView.findViewById(id);
      if (slTablayoutFp == null) {
        break missingId;
      }

      id = R.id.sl_vp_fp;
      // This is androidx.viewpager.widget.ViewPager, and the lookup casts to that class.
      ViewPager slVpFp = rootView.findViewById(id);
      if (slVpFp == null) {
        break missingId;
      }

      // For slMyfamilyFp the constructor receives the nested binding, not the raw view.
      return new SlFragmentFamilypageBinding((ConstraintLayout) rootView, slCreatebtnFp,
          slMaterialheaderFp, slMyfamily, binding_slMyfamilyFp, slRecruitbg, slRecruitviewFp,
          slSmartrefreshlayoutFp, slTablayoutFp, slVpFp);
    }
    // id still holds the last id this method tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
