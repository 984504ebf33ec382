/*
 * Binds the sl_activity_find layout to typed references for a FrameLayout container and a title
 * bar. The inflate overloads build the view tree and hand it to bind. bind finds both children by
 * id, checks each for null and only then calls the private constructor.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout slContainerWp;

  @NonNull
  public final TitleBar slTitlebarWp;

  private SlActivityFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slContainerWp, @NonNull TitleBar slTitlebarWp) {
    this.rootView = rootView;
    this.slContainerWp = slContainerWp;
    this.slTitlebarWp = slTitlebarWp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_find, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps one path for both cases; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFindBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sl_container_wp;
      FrameLayout slContainerWp = rootView.findViewById(id);
      if (slContainerWp == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_wp;
      TitleBar slTitlebarWp = rootView.findViewById(id);
      if (slTitlebarWp == null) {
        break missingId;
      }

      return new SlActivityFindBinding((ConstraintLayout) rootView, slContainerWp, slTitlebarWp);
    }
    // Reached only through a break, so id holds the id whose lookup returned null, e.g.
    // R.id.sl_titlebar_wp when only the container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
