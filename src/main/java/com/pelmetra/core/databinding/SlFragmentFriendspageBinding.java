/*
 * Binds the sl_fragment_friendspage layout to fourteen required children: a FrameLayout, a set of
 * TextViews, a plain View, a NoScrollViewPager, and the sl_service child wrapped in a
 * SlItemIndexFriendscontentBinding. inflate loads the layout without attaching it, adds it to
 * parent when asked and hands the root to bind. bind resolves the IDs one by one in the order of
 * its lookups. Only if every one is present does it pass them all to the private constructor,
 * whose parameter order must match the call at the end of bind.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NoScrollViewPager;

public final class SlFragmentFriendspageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout servicelayout;

  @NonNull
  public final TextView slFans;

  @NonNull
  public final TextView slFansnumFp;

  @NonNull
  public final TextView slFansunreadFp;

  @NonNull
  public final TextView slFollowEachother;

  @NonNull
  public final TextView slFollowEachothernumFp;

  @NonNull
  public final TextView slFollowed;

  @NonNull
  public final TextView slFollowednumFp;

  @NonNull
  public final TextView slFollowunreadFp;

  @NonNull
  public final TextView slFriendsunreadFp;

  @NonNull
  public final View slLine;

  @NonNull
  public final TextView slSearchedtFp;

  /**
   * Nested binding for the sl_service child; its own views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final SlItemIndexFriendscontentBinding slService;

  @NonNull
  public final NoScrollViewPager slVpFp;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them in the call
   * from bind compiles but wires fields to the wrong views.
   */
  private SlFragmentFriendspageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout servicelayout, @NonNull TextView slFans, @NonNull TextView slFansnumFp,
      @NonNull TextView slFansunreadFp, @NonNull TextView slFollowEachother,
      @NonNull TextView slFollowEachothernumFp, @NonNull TextView slFollowed,
      @NonNull TextView slFollowednumFp, @NonNull TextView slFollowunreadFp,
      @NonNull TextView slFriendsunreadFp, @NonNull View slLine, @NonNull TextView slSearchedtFp,
      @NonNull SlItemIndexFriendscontentBinding slService, @NonNull NoScrollViewPager slVpFp) {
    this.rootView = rootView;
    this.servicelayout = servicelayout;
    this.slFans = slFans;
    this.slFansnumFp = slFansnumFp;
    this.slFansunreadFp = slFansunreadFp;
    this.slFollowEachother = slFollowEachother;
    this.slFollowEachothernumFp = slFollowEachothernumFp;
    this.slFollowed = slFollowed;
    this.slFollowednumFp = slFollowednumFp;
    this.slFollowunreadFp = slFollowunreadFp;
    this.slFriendsunreadFp = slFriendsunreadFp;
    this.slLine = slLine;
    this.slSearchedtFp = slSearchedtFp;
    this.slService = slService;
    this.slVpFp = slVpFp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFriendspageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFriendspageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sl_fragment_friendspage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFriendspageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the return inside
    // it is the only normal exit.
    missingId: {
      id = R.id.servicelayout;
      FrameLayout servicelayout = rootView.findViewById(id);
      if (servicelayout == null) {
        break missingId;
      }

      id = R.id.sl_fans;
      TextView slFans = rootView.findViewById(id);
      if (slFans == null) {
        break missingId;
      }

      id = R.id.sl_fansnum_fp;
      TextView slFansnumFp = rootView.findViewById(id);
      if (slFansnumFp == null) {
        break missingId;
      }

      id = R.id.sl_fansunread_fp;
      TextView slFansunreadFp = rootView.findViewById(id);
      if (slFansunreadFp == null) {
        break missingId;
      }

      id = R.id.sl_follow_eachother;
      TextView slFollowEachother = rootView.findViewById(id);
      if (slFollowEachother == null) {
        break missingId;
      }

      id = R.id.sl_follow_eachothernum_fp;
      TextView slFollowEachothernumFp = rootView.findViewById(id);
      if (slFollowEachothernumFp == null) {
        break missingId;
      }

      id = R.id.sl_followed;
      TextView slFollowed = rootView.findViewById(id);
      if (slFollowed == null) {
        break missingId;
      }

      id = R.id.sl_followednum_fp;
      TextView slFollowednumFp = rootView.findViewById(id);
      if (slFollowednumFp == null) {
        break missingId;
      }

      id = R.id.sl_followunread_fp;
      TextView slFollowunreadFp = rootView.findViewById(id);
      if (slFollowunreadFp == null) {
        break missingId;
      }

      id = R.id.sl_friendsunread_fp;
      TextView slFriendsunreadFp = rootView.findViewById(id);
      if (slFriendsunreadFp == null) {
        break missingId;
      }

      id = R.id.sl_line;
      // Declared as a plain View, so any view class with this ID is accepted.
      View slLine = rootView.findViewById(id);
      if (slLine == null) {
        break missingId;
      }

      id = R.id.sl_searchedt_fp;
      TextView slSearchedtFp = rootView.findViewById(id);
      if (slSearchedtFp == null) {
        break missingId;
      }

      id = R.id.sl_service;
      // Looked up as a plain View and then handed to the nested binding's bind. That bind does its
      // own lookups inside sl_service and can fail before sl_vp_fp is checked.
      View slService = rootView.findViewById(id);
      if (slService == null) {
        break missingId;
      }
      SlItemIndexFriendscontentBinding binding_slService = SlItemIndexFriendscontentBinding.bind(slService);

      id = R.id.sl_vp_fp;
      // The cast to NoScrollViewPager on assignment throws ClassCastException if the view with
      // this ID is of another class.
      NoScrollViewPager slVpFp = rootView.findViewById(id);
      if (slVpFp == null) {
        break missingId;
      }

      return new SlFragmentFriendspageBinding((ConstraintLayout) rootView, servicelayout, slFans,
          slFansnumFp, slFansunreadFp, slFollowEachother, slFollowEachothernumFp, slFollowed,
          slFollowednumFp, slFollowunreadFp, slFriendsunreadFp, slLine, slSearchedtFp,
          binding_slService, slVpFp);
    }
    // id holds the ID of the first lookup that failed, and later IDs are never checked. For
    // example, with servicelayout and sl_fans present but sl_fansnum_fp absent, the message ends
    // in a name of the form package:id/sl_fansnum_fp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
