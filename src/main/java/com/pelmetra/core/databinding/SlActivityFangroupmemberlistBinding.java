/*
 * Binds the sl_activity_fangroupmemberlist layout to typed references for its refresh area and
 * title bar. Both inflate overloads create the view tree and then call bind. bind resolves each
 * child by id and is the only caller of the private constructor, so every instance holds non-null
 * views.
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

public final class SlActivityFangroupmemberlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding that SlWidgetRefreshlayoutBinding.bind builds from the view with id sl_refresh.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar slTitlebarFgml;

  private SlActivityFangroupmemberlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull TitleBar slTitlebarFgml) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.slTitlebarFgml = slTitlebarFgml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFangroupmemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFangroupmemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching
    // the view; the addView below does the attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_fangroupmemberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFangroupmemberlistBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_titlebar_fgml;
      TitleBar slTitlebarFgml = rootView.findViewById(id);
      if (slTitlebarFgml == null) {
        break missingId;
      }

      // A layout root other than ConstraintLayout makes this cast throw ClassCastException.
      return new SlActivityFangroupmemberlistBinding((ConstraintLayout) rootView, binding_slRefresh,
          slTitlebarFgml);
    }
    // Example: if sl_refresh exists but sl_titlebar_fgml does not, id holds R.id.sl_titlebar_fgml
    // and the message ends in that entry's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
