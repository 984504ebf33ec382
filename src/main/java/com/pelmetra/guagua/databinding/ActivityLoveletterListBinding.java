/*
 * Binds the activity_loveletter_list layout. Its sl_refresh view is wrapped in its own
 * SlWidgetRefreshlayoutBinding, and its title bar is the com.pelmetra.core TitleBar. inflate
 * passes the layout to bind, which either returns a binding holding the nested binding and the
 * title bar or throws for the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding;
import com.pelmetra.core.widget.titlebar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityLoveletterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, built from the view found under sl_refresh, rather than that view
   * itself.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLoveletterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoveletterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoveletterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach. addView does that instead, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_loveletter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoveletterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      // Only the presence of the sl_refresh view is checked here. What that view must contain is
      // left to SlWidgetRefreshlayoutBinding.bind, which runs before title_bar is looked up.
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.title_bar;
      // This TitleBar is com.pelmetra.core.widget.titlebar.TitleBar, a different class from the
      // com.hjq.bar one that the other layouts bind under the same id.
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLoveletterListBinding((ConstraintLayout) rootView, binding_slRefresh,
          titleBar);
    }
    // Reached only from a break, with id still naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
