/*
 * Binds the sl_fragment_activeroomonline layout, rooted in a LinearLayout, exposing one TextView
 * and the sl_refresh part as a nested SlWidgetRefreshlayoutBinding. inflate builds the tree and
 * calls bind. bind checks the two ids in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentActiveroomonlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slOnlinenumAr;

  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  private SlFragmentActiveroomonlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slOnlinenumAr, @NonNull SlWidgetRefreshlayoutBinding slRefresh) {
    this.rootView = rootView;
    this.slOnlinenumAr = slOnlinenumAr;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentActiveroomonlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentActiveroomonlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take LayoutParams from it, even though the root is attached
    // only by the addView below, if at all.
    View root = inflater.inflate(R.layout.sl_fragment_activeroomonline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentActiveroomonlineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sl_onlinenum_ar;
      TextView slOnlinenumAr = rootView.findViewById(id);
      if (slOnlinenumAr == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The sl_refresh view is found first and only then handed to
      // SlWidgetRefreshlayoutBinding.bind, so a missing view is reported here by id rather than
      // inside that call.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      // The cast requires the tree's root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after both lookups have succeeded.
      return new SlFragmentActiveroomonlineBinding((LinearLayout) rootView, slOnlinenumAr,
          binding_slRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
