/*
 * Binds the sl_activity_myhonortitle layout, which must have a LinearLayout root. It holds an
 * empty-state frame, a title bar and an included refresh layout, which is wrapped in its own
 * nested binding. bind checks the views in order and throws with the first missing id. The nested
 * binding is built during that pass, so its own failures surface from bind as well.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityMyhonortitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout slEmptyMdu;

  /**
   * Not a view but a binding for the included layout, so callers reach its children through this
   * object.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar slTitlebarMht;

  private SlActivityMyhonortitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout slEmptyMdu, @NonNull SlWidgetRefreshlayoutBinding slRefresh,
      @NonNull TitleBar slTitlebarMht) {
    this.rootView = rootView;
    this.slEmptyMdu = slEmptyMdu;
    this.slRefresh = slRefresh;
    this.slTitlebarMht = slTitlebarMht;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMyhonortitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMyhonortitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_myhonortitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMyhonortitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sl_empty_mdu;
      FrameLayout slEmptyMdu = rootView.findViewById(id);
      if (slEmptyMdu == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      // Looked up as a plain View because it is the root of the included layout, and its typed
      // children are resolved by the nested bind.
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The nested bind runs before the title bar lookup, so any exception it throws leaves this
      // method before the title bar is checked.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_titlebar_mht;
      TitleBar slTitlebarMht = rootView.findViewById(id);
      if (slTitlebarMht == null) {
        break missingId;
      }

      return new SlActivityMyhonortitleBinding((LinearLayout) rootView, slEmptyMdu,
          binding_slRefresh, slTitlebarMht);
    }
    // For example, if only the title bar is missing, id is R.id.sl_titlebar_mht and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
