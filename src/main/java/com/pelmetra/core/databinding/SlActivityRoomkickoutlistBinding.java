/*
 * Binds the sl_activity_roomkickoutlist layout. inflate builds it and calls bind, which resolves
 * the refresh view into a nested SlWidgetRefreshlayoutBinding, finds the TitleBar, then builds the
 * binding. Its root is a LinearLayout, so bind fails with ClassCastException on any other root
 * type.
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

public final class SlActivityRoomkickoutlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlWidgetRefreshlayoutBinding refresh;

  @NonNull
  public final TitleBar slTitlebarRko;

  private SlActivityRoomkickoutlistBinding(@NonNull LinearLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding refresh, @NonNull TitleBar slTitlebarRko) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.slTitlebarRko = slTitlebarRko;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityRoomkickoutlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityRoomkickoutlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the new root. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sl_activity_roomkickoutlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityRoomkickoutlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor and reaches the throw with id set to the lookup that failed,
    // either refresh or sl_titlebar_rko.
    missingId: {
      id = R.id.refresh;
      View refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_refresh = SlWidgetRefreshlayoutBinding.bind(refresh);

      id = R.id.sl_titlebar_rko;
      TitleBar slTitlebarRko = rootView.findViewById(id);
      if (slTitlebarRko == null) {
        break missingId;
      }

      return new SlActivityRoomkickoutlistBinding((LinearLayout) rootView, binding_refresh,
          slTitlebarRko);
    }
    // The message uses the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
