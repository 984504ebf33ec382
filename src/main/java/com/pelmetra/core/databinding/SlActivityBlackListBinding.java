/*
 * Binds the sl_activity_black_list layout, whose LinearLayout root holds a title bar and an
 * included refresh layout that is wrapped in its own binding. bind looks up both by ID and fails
 * with a NullPointerException naming the first one that is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; the views inside the included layout are reached through
   * that binding's own members.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar slTitlebarWp;

  private SlActivityBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull TitleBar slTitlebarWp) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.slTitlebarWp = slTitlebarWp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView below does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityBlackListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The sl_refresh view becomes the root of the nested binding, so its children are looked up
      // within it; this happens before the title bar is checked.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_titlebar_wp;
      TitleBar slTitlebarWp = rootView.findViewById(id);
      if (slTitlebarWp == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new SlActivityBlackListBinding((LinearLayout) rootView, binding_slRefresh,
          slTitlebarWp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
