/*
 * Binds the main page layout, R.layout.sl_fragment_mainpage, to 26 typed child views under a
 * ConstraintLayout root. These include a SmartRefreshLayout with a MaterialHeader, two BannerView
 * types, a TabLayout with a ViewPager, and two RecyclerViews. The inflate overloads build the tree
 * and pass its root to bind. bind resolves all 26 ids one by one and either returns a complete
 * binding or throws on the first id it cannot find. Lookups follow the alphabetical order of the
 * id names, and the constructor takes the same order.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.bannerview.BannerNewView;
import com.pelmetra.core.widget.bannerview.BannerView;

public final class SlFragmentMainpageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is a different view from slWorldplazabtnMp, which is
   * also a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View danmubg;

  @NonNull
  public final ImageView headlinebg;

  @NonNull
  public final ImageView homerecruitbg;

  /**
   * One of two RecyclerView fields. Each has its own id, so they never resolve to the same view.
   */
  @NonNull
  public final RecyclerView routeRecycler;

  /**
   * slBannerbtn1 and slBannerbtn2 share a type and sit next to each other in the constructor, so
   * their order there decides which id each field holds.
   */
  @NonNull
  public final ImageView slBannerbtn1;

  @NonNull
  public final ImageView slBannerbtn2;

  @NonNull
  public final LinearLayout slBannerindexMp;

  @NonNull
  public final ImageView slHeadlinesavatarMp;

  @NonNull
  public final TextView slHeadlinesnameMp;

  /**
   * BannerView here and BannerNewView for slWorldBanner are different classes. Each lookup returns
   * the view under its id, and the declared type decides the class.
   */
  @NonNull
  public final BannerView slHomebannerMp;

  /**
   * Found by its own id and not through slRefreshlayoutMp. bind does not check that this header
   * sits inside that refresh layout.
   */
  @NonNull
  public final MaterialHeader slMaterialheaderMp;

  @NonNull
  public final RecyclerView slRanklistRv;

  @NonNull
  public final View slRanklistarrowV;

  @NonNull
  public final View slRanklistbgV;

  @NonNull
  public final SmartRefreshLayout slRefreshlayoutMp;

  @NonNull
  public final TabLayout slTablayoutMp;

  @NonNull
  public final ImageView slTopavatarMp;

  @NonNull
  public final LinearLayout slTopdmMp;

  @NonNull
  public final ImageView slTopdmavatarMp;

  @NonNull
  public final TextView slTopdmtextMp;

  @NonNull
  public final ImageView slTopicon;

  @NonNull
  public final ViewPager slVpMp;

  @NonNull
  public final BannerNewView slWorldBanner;

  /**
   * Plain View with id sl_worldplazabtn. It is distinct from slWorldplazabtnMp, whose id carries
   * the _mp suffix.
   */
  @NonNull
  public final View slWorldplazabtn;

  @NonNull
  public final ConstraintLayout slWorldplazabtnMp;

  @NonNull
  public final View topBg;

  /**
   * Takes 27 views: the root plus one per field. Several parameters share a type, such as nine
   * ImageViews, so misordering them would compile but bind the wrong views.
   */
  private SlFragmentMainpageBinding(@NonNull ConstraintLayout rootView, @NonNull View danmubg,
      @NonNull ImageView headlinebg, @NonNull ImageView homerecruitbg,
      @NonNull RecyclerView routeRecycler, @NonNull ImageView slBannerbtn1,
      @NonNull ImageView slBannerbtn2, @NonNull LinearLayout slBannerindexMp,
      @NonNull ImageView slHeadlinesavatarMp, @NonNull TextView slHeadlinesnameMp,
      @NonNull BannerView slHomebannerMp, @NonNull MaterialHeader slMaterialheaderMp,
      @NonNull RecyclerView slRanklistRv, @NonNull View slRanklistarrowV,
      @NonNull View slRanklistbgV, @NonNull SmartRefreshLayout slRefreshlayoutMp,
      @NonNull TabLayout slTablayoutMp, @NonNull ImageView slTopavatarMp,
      @NonNull LinearLayout slTopdmMp, @NonNull ImageView slTopdmavatarMp,
      @NonNull TextView slTopdmtextMp, @NonNull ImageView slTopicon, @NonNull ViewPager slVpMp,
      @NonNull BannerNewView slWorldBanner, @NonNull View slWorldplazabtn,
      @NonNull ConstraintLayout slWorldplazabtnMp, @NonNull View topBg) {
    this.rootView = rootView;
    this.danmubg = danmubg;
    this.headlinebg = headlinebg;
    this.homerecruitbg = homerecruitbg;
    this.routeRecycler = routeRecycler;
    this.slBannerbtn1 = slBannerbtn1;
    this.slBannerbtn2 = slBannerbtn2;
    this.slBannerindexMp = slBannerindexMp;
    this.slHeadlinesavatarMp = slHeadlinesavatarMp;
    this.slHeadlinesnameMp = slHeadlinesnameMp;
    this.slHomebannerMp = slHomebannerMp;
    this.slMaterialheaderMp = slMaterialheaderMp;
    this.slRanklistRv = slRanklistRv;
    this.slRanklistarrowV = slRanklistarrowV;
    this.slRanklistbgV = slRanklistbgV;
    this.slRefreshlayoutMp = slRefreshlayoutMp;
    this.slTablayoutMp = slTablayoutMp;
    this.slTopavatarMp = slTopavatarMp;
    this.slTopdmMp = slTopdmMp;
    this.slTopdmavatarMp = slTopdmavatarMp;
    this.slTopdmtextMp = slTopdmtextMp;
    this.slTopicon = slTopicon;
    this.slVpMp = slVpMp;
    this.slWorldBanner = slWorldBanner;
    this.slWorldplazabtn = slWorldplazabtn;
    this.slWorldplazabtnMp = slWorldplazabtnMp;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while the call still returns this
    // layout's root for bind. Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.sl_fragment_mainpage, parent, false);
    // Attaching calls addView on parent, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMainpageBinding bind(@NonNull View rootView) {
    // Written before every lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      // Each findViewById call searches the whole tree under rootView, including rootView itself.
      // With duplicate ids, the first match found is bound.
      id = R.id.danmubg;
      View danmubg = rootView.findViewById(id);
      if (danmubg == null) {
        break missingId;
      }

      id = R.id.headlinebg;
      ImageView headlinebg = rootView.findViewById(id);
      if (headlinebg == null) {
        break missingId;
      }

      id = R.id.homerecruitbg;
      ImageView homerecruitbg = rootView.findViewById(id);
      if (homerecruitbg == null) {
        break missingId;
      }

      id = R.id.route_recycler;
      RecyclerView routeRecycler = rootView.findViewById(id);
      if (routeRecycler == null) {
        break missingId;
      }

      id = R.id.sl_bannerbtn1;
      ImageView slBannerbtn1 = rootView.findViewById(id);
      if (slBannerbtn1 == null) {
        break missingId;
      }

      id = R.id.sl_bannerbtn2;
      ImageView slBannerbtn2 = rootView.findViewById(id);
      if (slBannerbtn2 == null) {
        break missingId;
      }

      id = R.id.sl_bannerindex_mp;
      LinearLayout slBannerindexMp = rootView.findViewById(id);
      if (slBannerindexMp == null) {
        break missingId;
      }

      id = R.id.sl_headlinesavatar_mp;
      ImageView slHeadlinesavatarMp = rootView.findViewById(id);
      if (slHeadlinesavatarMp == null) {
        break missingId;
      }

      id = R.id.sl_headlinesname_mp;
      TextView slHeadlinesnameMp = rootView.findViewById(id);
      if (slHeadlinesnameMp == null) {
        break missingId;
      }

      id = R.id.sl_homebanner_mp;
      BannerView slHomebannerMp = rootView.findViewById(id);
      if (slHomebannerMp == null) {
        break missingId;
      }

      id = R.id.sl_materialheader_mp;
      MaterialHeader slMaterialheaderMp = rootView.findViewById(id);
      if (slMaterialheaderMp == null) {
        break missingId;
      }

      // The second RecyclerView lookup. It is checked on its own and does not depend on
      // route_recycler having been found.
      id = R.id.sl_ranklist_rv;
      RecyclerView slRanklistRv = rootView.findViewById(id);
      if (slRanklistRv == null) {
        break missingId;
      }

      id = R.id.sl_ranklistarrow_v;
      View slRanklistarrowV = rootView.findViewById(id);
      if (slRanklistarrowV == null) {
        break missingId;
      }

      id = R.id.sl_ranklistbg_v;
      View slRanklistbgV = rootView.findViewById(id);
      if (slRanklistbgV == null) {
        break missingId;
      }

      // The refresh layout is required like every other view. If it is absent, bind throws here
      // even though all earlier views were found.
      id = R.id.sl_refreshlayout_mp;
      SmartRefreshLayout slRefreshlayoutMp = rootView.findViewById(id);
      if (slRefreshlayoutMp == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_mp;
      TabLayout slTablayoutMp = rootView.findViewById(id);
      if (slTablayoutMp == null) {
        break missingId;
      }

      id = R.id.sl_topavatar_mp;
      ImageView slTopavatarMp = rootView.findViewById(id);
      if (slTopavatarMp == null) {
        break missingId;
      }

      id = R.id.sl_topdm_mp;
      LinearLayout slTopdmMp = rootView.findViewById(id);
      if (slTopdmMp == null) {
        break missingId;
      }

      id = R.id.sl_topdmavatar_mp;
      ImageView slTopdmavatarMp = rootView.findViewById(id);
      if (slTopdmavatarMp == null) {
        break missingId;
      }

      id = R.id.sl_topdmtext_mp;
      TextView slTopdmtextMp = rootView.findViewById(id);
      if (slTopdmtextMp == null) {
        break missingId;
      }

      id = R.id.sl_topicon;
      ImageView slTopicon = rootView.findViewById(id);
      if (slTopicon == null) {
        break missingId;
      }

      // Bound as the standard ViewPager type. Any subclass under this id is accepted as long as it
      // extends ViewPager.
      id = R.id.sl_vp_mp;
      ViewPager slVpMp = rootView.findViewById(id);
      if (slVpMp == null) {
        break missingId;
      }

      id = R.id.sl_world_banner;
      BannerNewView slWorldBanner = rootView.findViewById(id);
      if (slWorldBanner == null) {
        break missingId;
      }

      id = R.id.sl_worldplazabtn;
      View slWorldplazabtn = rootView.findViewById(id);
      if (slWorldplazabtn == null) {
        break missingId;
      }

      id = R.id.sl_worldplazabtn_mp;
      ConstraintLayout slWorldplazabtnMp = rootView.findViewById(id);
      if (slWorldplazabtnMp == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all 26 ids were found.
      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout. That
      // case cannot fall through to the missing-id error below.
      return new SlFragmentMainpageBinding((ConstraintLayout) rootView, danmubg, headlinebg,
          homerecruitbg, routeRecycler, slBannerbtn1, slBannerbtn2, slBannerindexMp,
          slHeadlinesavatarMp, slHeadlinesnameMp, slHomebannerMp, slMaterialheaderMp, slRanklistRv,
          slRanklistarrowV, slRanklistbgV, slRefreshlayoutMp, slTablayoutMp, slTopavatarMp,
          slTopdmMp, slTopdmavatarMp, slTopdmtextMp, slTopicon, slVpMp, slWorldBanner,
          slWorldplazabtn, slWorldplazabtnMp, topBg);
    }
    // Example: if everything through sl_topicon is found but sl_vp_mp is not, id equals
    // R.id.sl_vp_mp at the break. The message then ends with that view's full resource name,
    // ending in id/sl_vp_mp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
