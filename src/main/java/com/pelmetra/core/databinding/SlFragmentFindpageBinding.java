/*
 * Binds the sl_fragment_findpage layout, whose only required child, sl_refresh, is exposed through
 * its own SlWidgetRefreshlayoutBinding rather than as a plain view. inflate loads the layout, and
 * bind resolves the child and builds the instance.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentFindpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  private SlFragmentFindpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFindpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFindpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's own root, which bind
    // needs. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sl_fragment_findpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFindpageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SlFragmentFindpageBinding((ConstraintLayout) rootView, binding_slRefresh);
    }
    // Reached only when sl_refresh is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
