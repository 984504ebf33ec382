/*
 * Binds R.layout.sl_fragment_dressup: a ConstraintLayout root with the FrameLayout slEmptyDu, a
 * SmartRefreshLayout, a MaterialHeader, a ClassicsFooter and a RecyclerView. inflate creates the
 * layout and passes its root to bind. bind looks up the five views in field order and builds the
 * binding only if all are found; otherwise it throws with the first missing ID's name.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlFragmentDressupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout slEmptyDu;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  private SlFragmentDressupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slEmptyDu, @NonNull ClassicsFooter slRefreshfooter,
      @NonNull MaterialHeader slRefreshheader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull RecyclerView slRefreshrv) {
    this.rootView = rootView;
    this.slEmptyDu = slEmptyDu;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentDressupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentDressupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which is the
    // view bind must search and cast.
    View root = inflater.inflate(R.layout.sl_fragment_dressup, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentDressupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Example: if sl_empty_du is present but sl_refreshheader is absent, the footer lookup
      // passes, the header lookup returns null, and the message names sl_refreshheader.
      id = R.id.sl_empty_du;
      FrameLayout slEmptyDu = rootView.findViewById(id);
      if (slEmptyDu == null) {
        break missingId;
      }

      // SlFragmentApprenticeBinding uses the same R.id.sl_refreshfooter, header, layout and rv
      // constants. findViewById searches only under the root passed in, so these IDs resolve to
      // this layout's views.
      id = R.id.sl_refreshfooter;
      ClassicsFooter slRefreshfooter = rootView.findViewById(id);
      if (slRefreshfooter == null) {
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

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      // Reached only after all five views are found; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new SlFragmentDressupBinding((ConstraintLayout) rootView, slEmptyDu, slRefreshfooter,
          slRefreshheader, slRefreshlayout, slRefreshrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
