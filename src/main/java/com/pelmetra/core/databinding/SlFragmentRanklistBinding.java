/*
 * Binds the R.layout.sl_fragment_ranklist layout, which must have a ConstraintLayout root holding
 * nine required views: a CardView, an ImageView, four TextViews, a TabLayout, an SVGAImageView and
 * a ViewPager. The two inflate overloads create the view tree and pass its root to bind, and bind
 * may also be called directly on a root inflated elsewhere. bind checks the IDs one at a time and
 * stops at the first one absent, so the constructor is only reached with every view present. Its
 * fields are final and never reassigned.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

public final class SlFragmentRanklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView slMyavatarRl;

  @NonNull
  public final TextView slMynameRl;

  @NonNull
  public final TextView slMyrankidRl;

  @NonNull
  public final TextView slMyvalueRl;

  @NonNull
  public final TextView slNotOnRank;

  @NonNull
  public final TabLayout slTablayoutRl;

  @NonNull
  public final SVGAImageView slTitleiconRl;

  @NonNull
  public final ViewPager slVpRlf;

  private SlFragmentRanklistBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView slMyavatarRl, @NonNull TextView slMynameRl,
      @NonNull TextView slMyrankidRl, @NonNull TextView slMyvalueRl, @NonNull TextView slNotOnRank,
      @NonNull TabLayout slTablayoutRl, @NonNull SVGAImageView slTitleiconRl,
      @NonNull ViewPager slVpRlf) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.slMyavatarRl = slMyavatarRl;
    this.slMynameRl = slMynameRl;
    this.slMyrankidRl = slMyrankidRl;
    this.slMyvalueRl = slMyvalueRl;
    this.slNotOnRank = slNotOnRank;
    this.slTablayoutRl = slTablayoutRl;
    this.slTitleiconRl = slTitleiconRl;
    this.slVpRlf = slVpRlf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root; with a null parent
    // the root's layout_ attributes have no parent to produce params from.
    View root = inflater.inflate(R.layout.sl_fragment_ranklist, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentRanklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow this fixed order, so when several IDs are missing only the first one in
      // this order is reported.
      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.sl_myavatar_rl;
      ImageView slMyavatarRl = rootView.findViewById(id);
      if (slMyavatarRl == null) {
        break missingId;
      }

      id = R.id.sl_myname_rl;
      TextView slMynameRl = rootView.findViewById(id);
      if (slMynameRl == null) {
        break missingId;
      }

      id = R.id.sl_myrankid_rl;
      TextView slMyrankidRl = rootView.findViewById(id);
      if (slMyrankidRl == null) {
        break missingId;
      }

      id = R.id.sl_myvalue_rl;
      TextView slMyvalueRl = rootView.findViewById(id);
      if (slMyvalueRl == null) {
        break missingId;
      }

      id = R.id.sl_not_on_rank;
      TextView slNotOnRank = rootView.findViewById(id);
      if (slNotOnRank == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_rl;
      TabLayout slTablayoutRl = rootView.findViewById(id);
      if (slTablayoutRl == null) {
        break missingId;
      }

      id = R.id.sl_titleicon_rl;
      SVGAImageView slTitleiconRl = rootView.findViewById(id);
      if (slTitleiconRl == null) {
        break missingId;
      }

      id = R.id.sl_vp_rlf;
      ViewPager slVpRlf = rootView.findViewById(id);
      if (slVpRlf == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // nine views were found.
      return new SlFragmentRanklistBinding((ConstraintLayout) rootView, cardview, slMyavatarRl,
          slMynameRl, slMyrankidRl, slMyvalueRl, slNotOnRank, slTablayoutRl, slTitleiconRl,
          slVpRlf);
    }
    // Example: a layout lacking both sl_not_on_rank and sl_vp_rlf fails at sl_not_on_rank, because
    // it is checked sixth and sl_vp_rlf ninth; getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
