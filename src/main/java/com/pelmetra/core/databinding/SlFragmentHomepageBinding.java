/*
 * Binds the home page layout, R.layout.sl_fragment_homepage, to nine typed view fields under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * child in a fixed order and stops at the first missing id. The fields include an SVGAImageView, a
 * MarqueeTextView, three ImageViews, a TabLayout, a NoScrollViewPager and two plain View fields.
 * The caller owns the returned binding and uses getRoot as the fragment's content view.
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

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.MarqueeTextView;
import com.pelmetra.core.widget.NoScrollViewPager;

public final class SlFragmentHomepageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The view is the same instance that bind received, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView slActiveImg;

  @NonNull
  public final MarqueeTextView slActivetitleTv;

  /**
   * Typed as plain View, so only generic View calls are available without a cast.
   */
  @NonNull
  public final View slHomeactiveBg;

  @NonNull
  public final ImageView slHomerankbtnHp;

  @NonNull
  public final ImageView slHomeroombtnHp;

  @NonNull
  public final ImageView slHomesearchbtnHp;

  @NonNull
  public final TabLayout slHometablayoutHp;

  /**
   * Also typed as plain View. bind never checks its concrete class.
   */
  @NonNull
  public final View slUnreadPoint;

  @NonNull
  public final NoScrollViewPager slVpHp;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. This is why every
   * public field is non-null.
   */
  private SlFragmentHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView slActiveImg, @NonNull MarqueeTextView slActivetitleTv,
      @NonNull View slHomeactiveBg, @NonNull ImageView slHomerankbtnHp,
      @NonNull ImageView slHomeroombtnHp, @NonNull ImageView slHomesearchbtnHp,
      @NonNull TabLayout slHometablayoutHp, @NonNull View slUnreadPoint,
      @NonNull NoScrollViewPager slVpHp) {
    this.rootView = rootView;
    this.slActiveImg = slActiveImg;
    this.slActivetitleTv = slActivetitleTv;
    this.slHomeactiveBg = slHomeactiveBg;
    this.slHomerankbtnHp = slHomerankbtnHp;
    this.slHomeroombtnHp = slHomeroombtnHp;
    this.slHomesearchbtnHp = slHomesearchbtnHp;
    this.slHometablayoutHp = slHometablayoutHp;
    this.slUnreadPoint = slUnreadPoint;
    this.slVpHp = slVpHp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach. This way inflate returns
    // this layout's root, not the parent, and parent is still used for layout params.
    View root = inflater.inflate(R.layout.sl_fragment_homepage, parent, false);
    // parent is dereferenced, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentHomepageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block can name whichever view was
    // absent.
    int id;
    missingId: {
      // Lookups run in the order listed. When several views are missing, only the first of them in
      // this order is reported.
      id = R.id.sl_active_img;
      SVGAImageView slActiveImg = rootView.findViewById(id);
      if (slActiveImg == null) {
        break missingId;
      }

      id = R.id.sl_activetitle_tv;
      MarqueeTextView slActivetitleTv = rootView.findViewById(id);
      if (slActivetitleTv == null) {
        break missingId;
      }

      id = R.id.sl_homeactive_bg;
      View slHomeactiveBg = rootView.findViewById(id);
      if (slHomeactiveBg == null) {
        break missingId;
      }

      id = R.id.sl_homerankbtn_hp;
      ImageView slHomerankbtnHp = rootView.findViewById(id);
      if (slHomerankbtnHp == null) {
        break missingId;
      }

      id = R.id.sl_homeroombtn_hp;
      ImageView slHomeroombtnHp = rootView.findViewById(id);
      if (slHomeroombtnHp == null) {
        break missingId;
      }

      id = R.id.sl_homesearchbtn_hp;
      ImageView slHomesearchbtnHp = rootView.findViewById(id);
      if (slHomesearchbtnHp == null) {
        break missingId;
      }

      id = R.id.sl_hometablayout_hp;
      TabLayout slHometablayoutHp = rootView.findViewById(id);
      if (slHometablayoutHp == null) {
        break missingId;
      }

      id = R.id.sl_unread_point;
      View slUnreadPoint = rootView.findViewById(id);
      if (slUnreadPoint == null) {
        break missingId;
      }

      id = R.id.sl_vp_hp;
      NoScrollViewPager slVpHp = rootView.findViewById(id);
      if (slVpHp == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three ImageViews share a
      // type, so swapping two of them would still compile but would bind the wrong views.
      return new SlFragmentHomepageBinding((ConstraintLayout) rootView, slActiveImg,
          slActivetitleTv, slHomeactiveBg, slHomerankbtnHp, slHomeroombtnHp, slHomesearchbtnHp,
          slHometablayoutHp, slUnreadPoint, slVpHp);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the error names
    // the view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
