/*
 * Holds typed references to the views of the sl_fragment_mainprovider layout: a LinearLayout root,
 * a RadioGroup, three RadioButtons and a ViewPager. Both inflate overloads lead into bind, which
 * finds every view by ID before it calls the private constructor. As a result, every instance
 * holds all five child references, none of them null.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelmetra.core.R;

public final class SlFragmentMainproviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton slHomepageMp;

  @NonNull
  public final RadioGroup slMainrgMp;

  @NonNull
  public final ViewPager slMainvpMp;

  @NonNull
  public final RadioButton slMessagepageMp;

  @NonNull
  public final RadioButton slMypageMp;

  private SlFragmentMainproviderBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton slHomepageMp, @NonNull RadioGroup slMainrgMp,
      @NonNull ViewPager slMainvpMp, @NonNull RadioButton slMessagepageMp,
      @NonNull RadioButton slMypageMp) {
    this.rootView = rootView;
    this.slHomepageMp = slHomepageMp;
    this.slMainrgMp = slMainrgMp;
    this.slMainvpMp = slMainvpMp;
    this.slMessagepageMp = slMessagepageMp;
    this.slMypageMp = slMypageMp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMainproviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMainproviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the explicit step below, so the view is added at most once.
    View root = inflater.inflate(R.layout.sl_fragment_mainprovider, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMainproviderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sl_homepage_mp;
      RadioButton slHomepageMp = rootView.findViewById(id);
      if (slHomepageMp == null) {
        break missingId;
      }

      id = R.id.sl_mainrg_mp;
      RadioGroup slMainrgMp = rootView.findViewById(id);
      if (slMainrgMp == null) {
        break missingId;
      }

      id = R.id.sl_mainvp_mp;
      ViewPager slMainvpMp = rootView.findViewById(id);
      if (slMainvpMp == null) {
        break missingId;
      }

      id = R.id.sl_messagepage_mp;
      RadioButton slMessagepageMp = rootView.findViewById(id);
      if (slMessagepageMp == null) {
        break missingId;
      }

      id = R.id.sl_mypage_mp;
      RadioButton slMypageMp = rootView.findViewById(id);
      if (slMypageMp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here even when all five children were found.
      return new SlFragmentMainproviderBinding((LinearLayout) rootView, slHomepageMp, slMainrgMp,
          slMainvpMp, slMessagepageMp, slMypageMp);
    }
    // id still holds the ID of the lookup that failed. For example, if sl_homepage_mp is found but
    // sl_mainrg_mp is not, the message names sl_mainrg_mp and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
