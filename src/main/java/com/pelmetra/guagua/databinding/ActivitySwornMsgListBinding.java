/*
 * Binds the activity_sworn_msg_list layout. bind finds the view under sl_refresh and wraps it in
 * an SlWidgetRefreshlayoutBinding, then finds the title bar, and builds an instance only if both
 * lookups succeed. inflate loads the layout and passes its root to bind.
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

public final class ActivitySwornMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under sl_refresh.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySwornMsgListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySwornMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwornMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sworn_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwornMsgListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_refresh;
      // Fetched as a plain View because it is only passed to the nested binding's bind and is not
      // stored itself.
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged before the title bar is searched,
      // so it skips the missingId message below.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.title_bar;
      // This TitleBar is the com.pelmetra.core type, not the com.hjq.bar one used by the other layouts
      // here.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySwornMsgListBinding((ConstraintLayout) rootView, binding_slRefresh,
          titleBar);
    }
    // Reached only when sl_refresh or title_bar is missing; id names whichever of them was
    // searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
