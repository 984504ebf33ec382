/*
 * Holds typed references to the views of layout sl_dialog_mallpriceselect: a ConstraintLayout
 * root, two TextViews and one RecyclerView. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up every child by ID once and throws at the first one it cannot
 * find. As a result, any instance that exists has all of its fields non-null, and callers never
 * need findViewById themselves.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogMallpriceselectBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slBuybtnMps;

  @NonNull
  public final RecyclerView slPricervMps;

  @NonNull
  public final TextView slTitle;

  private SlDialogMallpriceselectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slBuybtnMps, @NonNull RecyclerView slPricervMps,
      @NonNull TextView slTitle) {
    this.rootView = rootView;
    this.slBuybtnMps = slBuybtnMps;
    this.slPricervMps = slPricervMps;
    this.slTitle = slTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMallpriceselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMallpriceselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view instead of parent,
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sl_dialog_mallpriceselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMallpriceselectBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup. For example, if sl_pricerv_mps is absent, the
    // sl_buybtn_mps lookup has already succeeded, id equals R.id.sl_pricerv_mps at the break, and
    // the exception names that view.
    int id;
    missingId: {
      id = R.id.sl_buybtn_mps;
      TextView slBuybtnMps = rootView.findViewById(id);
      if (slBuybtnMps == null) {
        break missingId;
      }

      id = R.id.sl_pricerv_mps;
      RecyclerView slPricervMps = rootView.findViewById(id);
      if (slPricervMps == null) {
        break missingId;
      }

      id = R.id.sl_title;
      TextView slTitle = rootView.findViewById(id);
      if (slTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the bound view to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SlDialogMallpriceselectBinding((ConstraintLayout) rootView, slBuybtnMps,
          slPricervMps, slTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
