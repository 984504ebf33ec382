/*
 * Binds the sl_fragment_followeachother layout to three typed views from the imported libraries:
 * an IndexableLayout, a MaterialHeader and a SmartRefreshLayout. inflate loads the layout
 * detached, optionally adds it to a parent, then calls bind. bind resolves the children in a fixed
 * order and builds the instance only when all three are found.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

import me.yokeyword.indexablerv.IndexableLayout;

public final class SlFragmentFolloweachotherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexableLayout slFriendsindxlayoutFc;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  private SlFragmentFolloweachotherBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexableLayout slFriendsindxlayoutFc, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout) {
    this.rootView = rootView;
    this.slFriendsindxlayoutFc = slFriendsindxlayoutFc;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFolloweachotherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFolloweachotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent.
    View root = inflater.inflate(R.layout.sl_fragment_followeachother, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFolloweachotherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_friendsindxlayout_fc;
      // The generic findViewById result is cast to the declared type on assignment. A view with
      // this ID but another class therefore throws ClassCastException rather than being reported
      // as missing.
      IndexableLayout slFriendsindxlayoutFc = rootView.findViewById(id);
      if (slFriendsindxlayoutFc == null) {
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

      // Reached only when every lookup succeeded, so all fields are non-null as their annotations
      // state.
      return new SlFragmentFolloweachotherBinding((ConstraintLayout) rootView,
          slFriendsindxlayoutFc, slRefreshheader, slRefreshlayout);
    }
    // Lookups stop at the first absent ID. If both sl_refreshheader and sl_refreshlayout were
    // missing, only sl_refreshheader is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
