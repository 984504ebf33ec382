/*
 * Binds the fragment_this_week_turnovers layout and exposes eight required children: three
 * TextViews, an ImageView, a ConstraintLayout, a ShadowLayout, a SmartRefreshLayout and a
 * RecyclerView. Both inflate overloads end in bind, which resolves the IDs in the order the fields
 * are declared. bind stops at the first ID with no matching view and reports it by resource name,
 * so a binding is returned only when all eight exist. The fields are final, and getRoot hands back
 * the ConstraintLayout that bind received.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class FragmentThisWeekTurnoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPunchRecordScreen;

  @NonNull
  public final ImageView imgDia;

  /**
   * Typed as com.lihang.ShadowLayout, so the view with ll_top must be exactly that class or a
   * subclass. Otherwise the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ShadowLayout llTop;

  /**
   * Here srl is a SmartRefreshLayout, unlike the SwipeRefreshLayout of the same name in
   * fragment_my_recy.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvThisWeekSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RecyclerView wallFragmentRv;

  /**
   * Private, so instances are created only by bind after all eight lookups have succeeded, with
   * the arguments in lookup order.
   */
  private FragmentThisWeekTurnoversBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPunchRecordScreen, @NonNull ImageView imgDia,
      @NonNull ShadowLayout llTop, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvThisWeekSum, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull RecyclerView wallFragmentRv) {
    this.rootView = rootView;
    this.clPunchRecordScreen = clPunchRecordScreen;
    this.imgDia = imgDia;
    this.llTop = llTop;
    this.srl = srl;
    this.tvThisWeekSum = tvThisWeekSum;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.wallFragmentRv = wallFragmentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThisWeekTurnoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThisWeekTurnoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_this_week_turnovers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThisWeekTurnoversBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up. For example, if only tv_total is
    // missing, the first four checks pass and the exception names tv_total, never
    // wall_fragment_rv.
    missingId: {
      id = R.id.cl_punch_record_screen;
      ConstraintLayout clPunchRecordScreen = rootView.findViewById(id);
      if (clPunchRecordScreen == null) {
        break missingId;
      }

      id = R.id.img_dia;
      ImageView imgDia = rootView.findViewById(id);
      if (imgDia == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ShadowLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so srl may sit at any depth,
      // including inside ll_top.
      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_this_week_sum;
      TextView tvThisWeekSum = rootView.findViewById(id);
      if (tvThisWeekSum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.wall_fragment_rv;
      RecyclerView wallFragmentRv = rootView.findViewById(id);
      if (wallFragmentRv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root must be a ConstraintLayout or
      // this cast throws a ClassCastException.
      return new FragmentThisWeekTurnoversBinding((ConstraintLayout) rootView, clPunchRecordScreen,
          imgDia, llTop, srl, tvThisWeekSum, tvTitle, tvTotal, wallFragmentRv);
    }
    // Turns the failing numeric ID into its resource name, in the form
    // com.pelmetra.guagua:id/tv_total. The name is then used in the NullPointerException message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
