/*
 * Binds the views of the sl_activity_worldplaza layout to typed fields. inflate builds the tree
 * and passes its root to bind. bind looks up both required ids and either builds the binding or
 * throws, naming the first id it could not find.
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

public final class SlActivityWorldplazaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout slContainerWp;

  @NonNull
  public final TitleBar slTitlebarWp;

  private SlActivityWorldplazaBinding(@NonNull ConstraintLayout rootView,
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
  public static SlActivityWorldplazaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and
    // nothing is attached; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityWorldplazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind needs rather than the
    // parent. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.sl_activity_worldplaza, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityWorldplazaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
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

      // The cast requires the layout root to be a ConstraintLayout; another root class throws
      // ClassCastException here even when both lookups succeeded.
      return new SlActivityWorldplazaBinding((ConstraintLayout) rootView, slContainerWp,
          slTitlebarWp);
    }
    // Only a break reaches this line, so the last stored id is the missing one, and
    // getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
