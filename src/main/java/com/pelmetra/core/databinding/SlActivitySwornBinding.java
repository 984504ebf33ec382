/*
 * Binds the views of layout sl_activity_sworn to typed final fields. Both inflate overloads build
 * the tree and pass it to bind. bind looks up twenty-two children by id in a fixed order; slAllCl
 * is not looked up but taken as the root itself. All of them go with the root to the private
 * constructor. The first absent id raises a NullPointerException naming it, so an instance exists
 * only with every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivitySwornBinding implements ViewBinding {
  /**
   * The inflated root, the same object that slAllCl refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bondgroupTips1Tv;

  @NonNull
  public final TextView bondgroupTips2Tv;

  @NonNull
  public final ConstraintLayout bondgroupTipsCl;

  @NonNull
  public final TextView bondgroupTitleTv;

  @NonNull
  public final TextView gotoBondTv;

  /**
   * Never looked up by id: bind assigns the root view itself, so this and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout slAllCl;

  /**
   * slBgView and topView are plain View, so bind only checks that a view with the id exists,
   * whatever its class.
   */
  @NonNull
  public final View slBgView;

  @NonNull
  public final ConstraintLayout slBottomInfo;

  @NonNull
  public final TextView slDissolutionSworn;

  @NonNull
  public final TextView slGotoswornTv;

  @NonNull
  public final Group slNoswornGroup;

  @NonNull
  public final ImageView slSignoutSworn;

  @NonNull
  public final TextView slSwornDate;

  @NonNull
  public final TextView slSwornName;

  @NonNull
  public final RecyclerView slSwornRv;

  @NonNull
  public final SVGAImageView slSwornSvga;

  @NonNull
  public final TextView slSworndateInfo;

  @NonNull
  public final Group slSworningGroup;

  @NonNull
  public final TextView slSwornnameChange;

  @NonNull
  public final TextView slSwornnameInfo;

  @NonNull
  public final TextView slSwornonlyoneTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topView;

  /**
   * Only bind calls this, after every lookup succeeded, so all fields are non-null.
   */
  private SlActivitySwornBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bondgroupTips1Tv, @NonNull TextView bondgroupTips2Tv,
      @NonNull ConstraintLayout bondgroupTipsCl, @NonNull TextView bondgroupTitleTv,
      @NonNull TextView gotoBondTv, @NonNull ConstraintLayout slAllCl, @NonNull View slBgView,
      @NonNull ConstraintLayout slBottomInfo, @NonNull TextView slDissolutionSworn,
      @NonNull TextView slGotoswornTv, @NonNull Group slNoswornGroup,
      @NonNull ImageView slSignoutSworn, @NonNull TextView slSwornDate, @NonNull TextView slSwornName,
      @NonNull RecyclerView slSwornRv, @NonNull SVGAImageView slSwornSvga,
      @NonNull TextView slSworndateInfo, @NonNull Group slSworningGroup,
      @NonNull TextView slSwornnameChange, @NonNull TextView slSwornnameInfo,
      @NonNull TextView slSwornonlyoneTv, @NonNull TitleBar titleBar, @NonNull View topView) {
    this.rootView = rootView;
    this.bondgroupTips1Tv = bondgroupTips1Tv;
    this.bondgroupTips2Tv = bondgroupTips2Tv;
    this.bondgroupTipsCl = bondgroupTipsCl;
    this.bondgroupTitleTv = bondgroupTitleTv;
    this.gotoBondTv = gotoBondTv;
    this.slAllCl = slAllCl;
    this.slBgView = slBgView;
    this.slBottomInfo = slBottomInfo;
    this.slDissolutionSworn = slDissolutionSworn;
    this.slGotoswornTv = slGotoswornTv;
    this.slNoswornGroup = slNoswornGroup;
    this.slSignoutSworn = slSignoutSworn;
    this.slSwornDate = slSwornDate;
    this.slSwornName = slSwornName;
    this.slSwornRv = slSwornRv;
    this.slSwornSvga = slSwornSvga;
    this.slSworndateInfo = slSworndateInfo;
    this.slSworningGroup = slSworningGroup;
    this.slSwornnameChange = slSwornnameChange;
    this.slSwornnameInfo = slSwornnameInfo;
    this.slSwornonlyoneTv = slSwornonlyoneTv;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  /**
   * Returns the same root each call, identical to slAllCl.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static SlActivitySwornBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false so parent only supplies layout params, then adds the root when asked;
   * parent must be non-null if attachToParent is true. addView comes before bind, so a failed bind
   * leaves the root in parent.
   */
  @NonNull
  public static SlActivitySwornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_sworn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById's result is cast to each local's type, so a view with a matching id but another
   * class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static SlActivitySwornBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // E.g. the first four ids found but goto_bond_tv absent: the fifth check breaks with id =
    // R.id.goto_bond_tv, and the root cast and all later lookups never run.
    missingId: {
      id = R.id.bondgroup_tips1_tv;
      TextView bondgroupTips1Tv = rootView.findViewById(id);
      if (bondgroupTips1Tv == null) {
        break missingId;
      }

      id = R.id.bondgroup_tips2_tv;
      TextView bondgroupTips2Tv = rootView.findViewById(id);
      if (bondgroupTips2Tv == null) {
        break missingId;
      }

      id = R.id.bondgroup_tips_cl;
      ConstraintLayout bondgroupTipsCl = rootView.findViewById(id);
      if (bondgroupTipsCl == null) {
        break missingId;
      }

      id = R.id.bondgroup_title_tv;
      TextView bondgroupTitleTv = rootView.findViewById(id);
      if (bondgroupTitleTv == null) {
        break missingId;
      }

      id = R.id.goto_bond_tv;
      TextView gotoBondTv = rootView.findViewById(id);
      if (gotoBondTv == null) {
        break missingId;
      }

      // The cast runs here, after five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining ids are checked. Since no lookup is done, this
      // slot can never be the id reported missing.
      ConstraintLayout slAllCl = (ConstraintLayout) rootView;

      id = R.id.sl_bg_view;
      View slBgView = rootView.findViewById(id);
      if (slBgView == null) {
        break missingId;
      }

      id = R.id.sl_bottom_info;
      ConstraintLayout slBottomInfo = rootView.findViewById(id);
      if (slBottomInfo == null) {
        break missingId;
      }

      id = R.id.sl_dissolution_sworn;
      TextView slDissolutionSworn = rootView.findViewById(id);
      if (slDissolutionSworn == null) {
        break missingId;
      }

      id = R.id.sl_gotosworn_tv;
      TextView slGotoswornTv = rootView.findViewById(id);
      if (slGotoswornTv == null) {
        break missingId;
      }

      id = R.id.sl_nosworn_group;
      Group slNoswornGroup = rootView.findViewById(id);
      if (slNoswornGroup == null) {
        break missingId;
      }

      id = R.id.sl_signout_sworn;
      ImageView slSignoutSworn = rootView.findViewById(id);
      if (slSignoutSworn == null) {
        break missingId;
      }

      id = R.id.sl_sworn_date;
      TextView slSwornDate = rootView.findViewById(id);
      if (slSwornDate == null) {
        break missingId;
      }

      id = R.id.sl_sworn_name;
      TextView slSwornName = rootView.findViewById(id);
      if (slSwornName == null) {
        break missingId;
      }

      id = R.id.sl_sworn_rv;
      RecyclerView slSwornRv = rootView.findViewById(id);
      if (slSwornRv == null) {
        break missingId;
      }

      id = R.id.sl_sworn_svga;
      SVGAImageView slSwornSvga = rootView.findViewById(id);
      if (slSwornSvga == null) {
        break missingId;
      }

      id = R.id.sl_sworndate_info;
      TextView slSworndateInfo = rootView.findViewById(id);
      if (slSworndateInfo == null) {
        break missingId;
      }

      id = R.id.sl_sworning_group;
      Group slSworningGroup = rootView.findViewById(id);
      if (slSworningGroup == null) {
        break missingId;
      }

      id = R.id.sl_swornname_change;
      TextView slSwornnameChange = rootView.findViewById(id);
      if (slSwornnameChange == null) {
        break missingId;
      }

      id = R.id.sl_swornname_info;
      TextView slSwornnameInfo = rootView.findViewById(id);
      if (slSwornnameInfo == null) {
        break missingId;
      }

      id = R.id.sl_swornonlyone_tv;
      TextView slSwornonlyoneTv = rootView.findViewById(id);
      if (slSwornonlyoneTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Casts the root again for rootView, the same object as slAllCl.
      return new SlActivitySwornBinding((ConstraintLayout) rootView, bondgroupTips1Tv,
          bondgroupTips2Tv, bondgroupTipsCl, bondgroupTitleTv, gotoBondTv, slAllCl, slBgView,
          slBottomInfo, slDissolutionSworn, slGotoswornTv, slNoswornGroup, slSignoutSworn,
          slSwornDate, slSwornName, slSwornRv, slSwornSvga, slSworndateInfo, slSworningGroup,
          slSwornnameChange, slSwornnameInfo, slSwornonlyoneTv, titleBar, topView);
    }
    // getResourceName yields a package:id/entry name such as one ending in id/goto_bond_tv; an id
    // with no name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
