/*
 * Binds the sl_activity_achievement layout, whose ConstraintLayout root holds a view with id
 * sl_refresh and a TitleBar. Rather than keep the sl_refresh view itself, bind wraps it in an
 * SlWidgetRefreshlayoutBinding, so its contents are reached through that nested binding. Any
 * missing id ends bind with a NullPointerException naming it.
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
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar slTitlebarR;

  private SlActivityAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull TitleBar slTitlebarR) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.slTitlebarR = slTitlebarR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root rather than parent; attaching, if asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityAchievementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The nested bind runs before the TitleBar lookup, so anything it throws leaves this method
      // before sl_titlebar_r is checked.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_titlebar_r;
      TitleBar slTitlebarR = rootView.findViewById(id);
      if (slTitlebarR == null) {
        break missingId;
      }

      return new SlActivityAchievementBinding((ConstraintLayout) rootView, binding_slRefresh,
          slTitlebarR);
    }
    // id still holds whichever of the two lookups failed, and getResourceName gives it as a
    // package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
