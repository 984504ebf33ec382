/*
 * Binds the single title bar of the sl_activity_setfamilywelcome layout to a typed field. The
 * inflate overloads inflate the layout unattached, add it to the parent only on request, and pass
 * the root to bind. bind throws a NullPointerException naming the ID if the title bar is not
 * found.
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

public final class SlActivitySetfamilywelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar slTitlebarSfw;

  private SlActivitySetfamilywelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar slTitlebarSfw) {
    this.rootView = rootView;
    this.slTitlebarSfw = slTitlebarSfw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivitySetfamilywelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivitySetfamilywelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching, so the returned view is the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.sl_activity_setfamilywelcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivitySetfamilywelcomeBinding bind(@NonNull View rootView) {
    // With a single lookup, the only ID the error can ever name is the title bar's.
    int id;
    missingId: {
      id = R.id.sl_titlebar_sfw;
      TitleBar slTitlebarSfw = rootView.findViewById(id);
      if (slTitlebarSfw == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SlActivitySetfamilywelcomeBinding((ConstraintLayout) rootView, slTitlebarSfw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
