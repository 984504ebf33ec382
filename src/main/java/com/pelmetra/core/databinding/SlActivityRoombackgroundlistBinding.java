/*
 * Binds the sl_activity_roombackgroundlist layout. inflate builds the tree and passes its root to
 * bind. bind finds the view with ID refresh, wraps it in its own SlWidgetRefreshlayoutBinding,
 * then finds the TitleBar and hands both to the private constructor. The refresh field is a nested
 * binding rather than a view, so its children are reached through that object.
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

public final class SlActivityRoombackgroundlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the refresh view found under the root. That view itself is reachable only through
   * this nested binding.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding refresh;

  @NonNull
  public final TitleBar slTitlebarRbgl;

  private SlActivityRoombackgroundlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding refresh, @NonNull TitleBar slTitlebarRbgl) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.slTitlebarRbgl = slTitlebarRbgl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityRoombackgroundlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityRoombackgroundlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, comes back for bind. Attaching, if asked
    // for, happens on the next lines and fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.sl_activity_roombackgroundlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityRoombackgroundlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.refresh;
      View refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }
      // The refresh view is checked for null before being passed on, so a missing refresh ID is
      // reported by this method's own exception.
      SlWidgetRefreshlayoutBinding binding_refresh = SlWidgetRefreshlayoutBinding.bind(refresh);

      id = R.id.sl_titlebar_rbgl;
      TitleBar slTitlebarRbgl = rootView.findViewById(id);
      if (slTitlebarRbgl == null) {
        break missingId;
      }

      return new SlActivityRoombackgroundlistBinding((ConstraintLayout) rootView, binding_refresh,
          slTitlebarRbgl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
