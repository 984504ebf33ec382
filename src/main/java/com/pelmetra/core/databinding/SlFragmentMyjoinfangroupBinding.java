/*
 * Binds the sl_fragment_myjoinfangroup layout, whose root must be a ConstraintLayout. It looks up
 * a single child, the view under sl_refresh, and wraps it in a SlWidgetRefreshlayoutBinding. Both
 * inflate overloads end in bind, which throws a NullPointerException naming sl_refresh when that
 * view is absent.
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

public final class SlFragmentMyjoinfangroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view under R.id.sl_refresh; callers reach that layout's views
   * through it.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  private SlFragmentMyjoinfangroupBinding(@NonNull ConstraintLayout rootView,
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
  public static SlFragmentMyjoinfangroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMyjoinfangroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_fragment_myjoinfangroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMyjoinfangroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      // The root is cast only after the lookup succeeds, so a missing sl_refresh is reported
      // before a wrong root type.
      return new SlFragmentMyjoinfangroupBinding((ConstraintLayout) rootView, binding_slRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
