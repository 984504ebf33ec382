/*
 * Binds the sl_activity_mall layout, exposing its back image, tab layout and view pager as typed
 * fields. inflate builds the tree unattached and passes it to bind, which checks the three ids in
 * order and throws on the first one missing. getRoot then returns the ConstraintLayout root that
 * holds all three views.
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

public final class SlActivityMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slBackImg;

  @NonNull
  public final TabLayout slTabLayout;

  @NonNull
  public final ViewPager slViewPager;

  private SlActivityMallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slBackImg,
      @NonNull TabLayout slTabLayout, @NonNull ViewPager slViewPager) {
    this.rootView = rootView;
    this.slBackImg = slBackImg;
    this.slTabLayout = slTabLayout;
    this.slViewPager = slViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so root stays
    // the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.sl_activity_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMallBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.sl_back_img;
      ImageView slBackImg = rootView.findViewById(id);
      if (slBackImg == null) {
        break missingId;
      }

      // Lookup order decides which missing id is reported: with both the tab layout and the pager
      // absent, the message names sl_tab_layout, since its break comes first.
      id = R.id.sl_tab_layout;
      TabLayout slTabLayout = rootView.findViewById(id);
      if (slTabLayout == null) {
        break missingId;
      }

      id = R.id.sl_view_pager;
      ViewPager slViewPager = rootView.findViewById(id);
      if (slViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SlActivityMallBinding((ConstraintLayout) rootView, slBackImg, slTabLayout,
          slViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
