/*
 * Gives typed access to the ViewPager, the three TextViews and the plain View with ID tablayout
 * that R.layout.sl_fragment_contributionrank holds under a ConstraintLayout root. inflate creates
 * the layout, detached or added to a parent, and passes its root to bind. bind finds all five
 * views or throws with the resource name of the first missing ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelmetra.core.R;

public final class SlFragmentContributionrankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager slRankvp;

  @NonNull
  public final TextView slTabMonthrank;

  @NonNull
  public final TextView slTabThislive;

  @NonNull
  public final TextView slTabWeeklyrank;

  /**
   * Typed as plain View, so bind only checks that some view has this ID, not what class it is.
   */
  @NonNull
  public final View tablayout;

  private SlFragmentContributionrankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager slRankvp, @NonNull TextView slTabMonthrank,
      @NonNull TextView slTabThislive, @NonNull TextView slTabWeeklyrank,
      @NonNull View tablayout) {
    this.rootView = rootView;
    this.slRankvp = slRankvp;
    this.slTabMonthrank = slTabMonthrank;
    this.slTabThislive = slTabThislive;
    this.slTabWeeklyrank = slTabWeeklyrank;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentContributionrankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentContributionrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root itself, which bind
    // expects; the parent only lends layout params.
    View root = inflater.inflate(R.layout.sl_fragment_contributionrank, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentContributionrankBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Example: if the layout has sl_rankvp but lacks sl_tab_monthrank, the second lookup returns
      // null, the block is left, and the message names sl_tab_monthrank.
      id = R.id.sl_rankvp;
      // A view with this ID of a class other than ViewPager fails the unchecked cast with
      // ClassCastException, not with the missing-view error.
      ViewPager slRankvp = rootView.findViewById(id);
      if (slRankvp == null) {
        break missingId;
      }

      id = R.id.sl_tab_monthrank;
      TextView slTabMonthrank = rootView.findViewById(id);
      if (slTabMonthrank == null) {
        break missingId;
      }

      id = R.id.sl_tab_thislive;
      TextView slTabThislive = rootView.findViewById(id);
      if (slTabThislive == null) {
        break missingId;
      }

      id = R.id.sl_tab_weeklyrank;
      TextView slTabWeeklyrank = rootView.findViewById(id);
      if (slTabWeeklyrank == null) {
        break missingId;
      }

      id = R.id.tablayout;
      View tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must also be a ConstraintLayout for
      // this cast to hold.
      return new SlFragmentContributionrankBinding((ConstraintLayout) rootView, slRankvp,
          slTabMonthrank, slTabThislive, slTabWeeklyrank, tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here with the same exception type; only the ID name in the message
    // tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
