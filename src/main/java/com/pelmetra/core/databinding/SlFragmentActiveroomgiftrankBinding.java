/*
 * Binds the sl_fragment_activeroomgiftrank layout, whose root must be a ConstraintLayout, to typed
 * fields. Two parts, slMyrank and slRefresh, are exposed as nested binding objects rather than
 * plain views: bind finds each part's view by id and hands it to that layout's own bind. A missing
 * id stops the lookups with a NullPointerException naming it.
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

public final class SlFragmentActiveroomgiftrankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from slRefresh: this FrameLayout is looked up directly, while slRefresh is a nested
   * binding.
   */
  @NonNull
  public final FrameLayout refreshlayout;

  @NonNull
  public final View slBottombg;

  /**
   * Built by passing the view found under R.id.sl_myrank to SlItemRoomgiftrankBinding.bind, and
   * that part's views are reached through this object.
   */
  @NonNull
  public final SlItemRoomgiftrankBinding slMyrank;

  @NonNull
  public final ConstraintLayout slMyrankinfoAgr;

  @NonNull
  public final TextView slOnranklistbtnArgr;

  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  private SlFragmentActiveroomgiftrankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout refreshlayout, @NonNull View slBottombg,
      @NonNull SlItemRoomgiftrankBinding slMyrank, @NonNull ConstraintLayout slMyrankinfoAgr,
      @NonNull TextView slOnranklistbtnArgr, @NonNull SlWidgetRefreshlayoutBinding slRefresh) {
    this.rootView = rootView;
    this.refreshlayout = refreshlayout;
    this.slBottombg = slBottombg;
    this.slMyrank = slMyrank;
    this.slMyrankinfoAgr = slMyrankinfoAgr;
    this.slOnranklistbtnArgr = slOnranklistbtnArgr;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentActiveroomgiftrankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentActiveroomgiftrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. Attaching happens below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.sl_fragment_activeroomgiftrank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentActiveroomgiftrankBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.refreshlayout;
      FrameLayout refreshlayout = rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_bottombg;
      View slBottombg = rootView.findViewById(id);
      if (slBottombg == null) {
        break missingId;
      }

      id = R.id.sl_myrank;
      View slMyrank = rootView.findViewById(id);
      if (slMyrank == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so any exception from this call reaches the
      // caller uncaught and the later lookups never run.
      SlItemRoomgiftrankBinding binding_slMyrank = SlItemRoomgiftrankBinding.bind(slMyrank);

      id = R.id.sl_myrankinfo_agr;
      ConstraintLayout slMyrankinfoAgr = rootView.findViewById(id);
      if (slMyrankinfoAgr == null) {
        break missingId;
      }

      id = R.id.sl_onranklistbtn_argr;
      TextView slOnranklistbtnArgr = rootView.findViewById(id);
      if (slOnranklistbtnArgr == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The nested bind is called only after its view was found, so this method never passes it
      // null.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      return new SlFragmentActiveroomgiftrankBinding((ConstraintLayout) rootView, refreshlayout,
          slBottombg, binding_slMyrank, slMyrankinfoAgr, slOnranklistbtnArgr, binding_slRefresh);
    }
    // Reached only through a break, when id holds the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
