/*
 * Binds the R.layout.sl_fragment_ranklistpage layout, a ConstraintLayout root holding 23 required
 * views. Eighteen of them come in three numbered slots, and each slot has one ImageView, Group,
 * NiceImageView, SVGAImageView and two TextViews. The other five are the ranktopbg and rvbg
 * ImageViews, a RecyclerView, a MaterialHeader and a SmartRefreshLayout. Both inflate overloads
 * end in bind, which looks every ID up and hands the views to the private constructor, so a
 * binding exists only when all 23 were found.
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
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlFragmentRanklistpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ranktopbg;

  @NonNull
  public final ImageView rvbg;

  /**
   * The digit in slCrown1Rlp to slCrown3Rlp, as in the other numbered fields, picks one of three
   * slots; each slot has its own separate view of every numbered kind.
   */
  @NonNull
  public final ImageView slCrown1Rlp;

  @NonNull
  public final ImageView slCrown2Rlp;

  @NonNull
  public final ImageView slCrown3Rlp;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of each view it references, and
   * which views those are is set in the layout, not here.
   */
  @NonNull
  public final Group slGroup1Rlp;

  @NonNull
  public final Group slGroup2Rlp;

  @NonNull
  public final Group slGroup3Rlp;

  @NonNull
  public final NiceImageView slRankavatar1Rlp;

  @NonNull
  public final NiceImageView slRankavatar2Rlp;

  @NonNull
  public final NiceImageView slRankavatar3Rlp;

  @NonNull
  public final TextView slRankname1Rlp;

  @NonNull
  public final TextView slRankname2Rlp;

  @NonNull
  public final TextView slRankname3Rlp;

  @NonNull
  public final RecyclerView slRankrvRpl;

  @NonNull
  public final SVGAImageView slRanktitle1Rlp;

  @NonNull
  public final SVGAImageView slRanktitle2Rlp;

  @NonNull
  public final SVGAImageView slRanktitle3Rlp;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final TextView slValue1Rlp;

  @NonNull
  public final TextView slValue2Rlp;

  @NonNull
  public final TextView slValue3Rlp;

  /**
   * Only bind calls this private constructor, and only after every one of the 23 lookups returned
   * non-null.
   */
  private SlFragmentRanklistpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ranktopbg, @NonNull ImageView rvbg, @NonNull ImageView slCrown1Rlp,
      @NonNull ImageView slCrown2Rlp, @NonNull ImageView slCrown3Rlp, @NonNull Group slGroup1Rlp,
      @NonNull Group slGroup2Rlp, @NonNull Group slGroup3Rlp, @NonNull NiceImageView slRankavatar1Rlp,
      @NonNull NiceImageView slRankavatar2Rlp, @NonNull NiceImageView slRankavatar3Rlp,
      @NonNull TextView slRankname1Rlp, @NonNull TextView slRankname2Rlp,
      @NonNull TextView slRankname3Rlp, @NonNull RecyclerView slRankrvRpl,
      @NonNull SVGAImageView slRanktitle1Rlp, @NonNull SVGAImageView slRanktitle2Rlp,
      @NonNull SVGAImageView slRanktitle3Rlp, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull TextView slValue1Rlp,
      @NonNull TextView slValue2Rlp, @NonNull TextView slValue3Rlp) {
    this.rootView = rootView;
    this.ranktopbg = ranktopbg;
    this.rvbg = rvbg;
    this.slCrown1Rlp = slCrown1Rlp;
    this.slCrown2Rlp = slCrown2Rlp;
    this.slCrown3Rlp = slCrown3Rlp;
    this.slGroup1Rlp = slGroup1Rlp;
    this.slGroup2Rlp = slGroup2Rlp;
    this.slGroup3Rlp = slGroup3Rlp;
    this.slRankavatar1Rlp = slRankavatar1Rlp;
    this.slRankavatar2Rlp = slRankavatar2Rlp;
    this.slRankavatar3Rlp = slRankavatar3Rlp;
    this.slRankname1Rlp = slRankname1Rlp;
    this.slRankname2Rlp = slRankname2Rlp;
    this.slRankname3Rlp = slRankname3Rlp;
    this.slRankrvRpl = slRankrvRpl;
    this.slRanktitle1Rlp = slRanktitle1Rlp;
    this.slRanktitle2Rlp = slRanktitle2Rlp;
    this.slRanktitle3Rlp = slRanktitle3Rlp;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slValue1Rlp = slValue1Rlp;
    this.slValue2Rlp = slValue2Rlp;
    this.slValue3Rlp = slValue3Rlp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SlFragmentRanklistpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentRanklistpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; any attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.sl_fragment_ranklistpage, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentRanklistpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The order is by ID, not by slot: ranktopbg and rvbg first, then all three crowns, all
      // three groups, and so on through the three values, so one slot's views are not checked
      // together.
      id = R.id.ranktopbg;
      ImageView ranktopbg = rootView.findViewById(id);
      if (ranktopbg == null) {
        break missingId;
      }

      id = R.id.rvbg;
      ImageView rvbg = rootView.findViewById(id);
      if (rvbg == null) {
        break missingId;
      }

      id = R.id.sl_crown1_rlp;
      ImageView slCrown1Rlp = rootView.findViewById(id);
      if (slCrown1Rlp == null) {
        break missingId;
      }

      id = R.id.sl_crown2_rlp;
      ImageView slCrown2Rlp = rootView.findViewById(id);
      if (slCrown2Rlp == null) {
        break missingId;
      }

      id = R.id.sl_crown3_rlp;
      ImageView slCrown3Rlp = rootView.findViewById(id);
      if (slCrown3Rlp == null) {
        break missingId;
      }

      id = R.id.sl_group1_rlp;
      Group slGroup1Rlp = rootView.findViewById(id);
      if (slGroup1Rlp == null) {
        break missingId;
      }

      id = R.id.sl_group2_rlp;
      Group slGroup2Rlp = rootView.findViewById(id);
      if (slGroup2Rlp == null) {
        break missingId;
      }

      id = R.id.sl_group3_rlp;
      Group slGroup3Rlp = rootView.findViewById(id);
      if (slGroup3Rlp == null) {
        break missingId;
      }

      id = R.id.sl_rankavatar1_rlp;
      NiceImageView slRankavatar1Rlp = rootView.findViewById(id);
      if (slRankavatar1Rlp == null) {
        break missingId;
      }

      id = R.id.sl_rankavatar2_rlp;
      NiceImageView slRankavatar2Rlp = rootView.findViewById(id);
      if (slRankavatar2Rlp == null) {
        break missingId;
      }

      id = R.id.sl_rankavatar3_rlp;
      NiceImageView slRankavatar3Rlp = rootView.findViewById(id);
      if (slRankavatar3Rlp == null) {
        break missingId;
      }

      id = R.id.sl_rankname1_rlp;
      TextView slRankname1Rlp = rootView.findViewById(id);
      if (slRankname1Rlp == null) {
        break missingId;
      }

      id = R.id.sl_rankname2_rlp;
      TextView slRankname2Rlp = rootView.findViewById(id);
      if (slRankname2Rlp == null) {
        break missingId;
      }

      id = R.id.sl_rankname3_rlp;
      TextView slRankname3Rlp = rootView.findViewById(id);
      if (slRankname3Rlp == null) {
        break missingId;
      }

      // The list sits between the names and the titles in this order, so a missing sl_rankrv_rpl
      // is reported before any missing title, header, refresh layout or value.
      id = R.id.sl_rankrv_rpl;
      RecyclerView slRankrvRpl = rootView.findViewById(id);
      if (slRankrvRpl == null) {
        break missingId;
      }

      id = R.id.sl_ranktitle1_rlp;
      SVGAImageView slRanktitle1Rlp = rootView.findViewById(id);
      if (slRanktitle1Rlp == null) {
        break missingId;
      }

      id = R.id.sl_ranktitle2_rlp;
      SVGAImageView slRanktitle2Rlp = rootView.findViewById(id);
      if (slRanktitle2Rlp == null) {
        break missingId;
      }

      id = R.id.sl_ranktitle3_rlp;
      SVGAImageView slRanktitle3Rlp = rootView.findViewById(id);
      if (slRanktitle3Rlp == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_value1_rlp;
      TextView slValue1Rlp = rootView.findViewById(id);
      if (slValue1Rlp == null) {
        break missingId;
      }

      id = R.id.sl_value2_rlp;
      TextView slValue2Rlp = rootView.findViewById(id);
      if (slValue2Rlp == null) {
        break missingId;
      }

      id = R.id.sl_value3_rlp;
      TextView slValue3Rlp = rootView.findViewById(id);
      if (slValue3Rlp == null) {
        break missingId;
      }

      // Several parameters share a type, with six TextViews, five ImageViews and three of each
      // numbered kind, so swapping two arguments here would still compile yet put views in the
      // wrong fields; the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SlFragmentRanklistpageBinding((ConstraintLayout) rootView, ranktopbg, rvbg,
          slCrown1Rlp, slCrown2Rlp, slCrown3Rlp, slGroup1Rlp, slGroup2Rlp, slGroup3Rlp,
          slRankavatar1Rlp, slRankavatar2Rlp, slRankavatar3Rlp, slRankname1Rlp, slRankname2Rlp,
          slRankname3Rlp, slRankrvRpl, slRanktitle1Rlp, slRanktitle2Rlp, slRanktitle3Rlp,
          slRefreshheader, slRefreshlayout, slValue1Rlp, slValue2Rlp, slValue3Rlp);
    }
    // Example: with sl_crown2_rlp and sl_value1_rlp both absent, the block breaks at the crown,
    // fourth in order, so id is R.id.sl_crown2_rlp here and the value IDs after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
