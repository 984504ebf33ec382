/*
 * Binds the sl_fragment_fansranklist layout to typed fields. inflate loads the layout and hands
 * its root to bind. bind looks up each required child by ID and passes them to the private
 * constructor. The bottomview and refresh children are wrapped in their own binding types, so
 * their inner views are reached through those nested objects.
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

public final class SlFragmentFansranklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlWidgetFangroupbottomviewBinding bottomview;

  @NonNull
  public final SlWidgetRefreshlayoutBinding refresh;

  private SlFragmentFansranklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetFangroupbottomviewBinding bottomview,
      @NonNull SlWidgetRefreshlayoutBinding refresh) {
    this.rootView = rootView;
    this.bottomview = bottomview;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFansranklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFansranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent only supplying layout params. Attaching happens below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_fragment_fansranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFansranklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomview;
      View bottomview = rootView.findViewById(id);
      if (bottomview == null) {
        break missingId;
      }
      SlWidgetFangroupbottomviewBinding binding_bottomview = SlWidgetFangroupbottomviewBinding.bind(bottomview);

      id = R.id.refresh;
      View refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }
      SlWidgetRefreshlayoutBinding binding_refresh = SlWidgetRefreshlayoutBinding.bind(refresh);

      return new SlFragmentFansranklistBinding((ConstraintLayout) rootView, binding_bottomview,
          binding_refresh);
    }
    // id still holds the last ID tried, so the message names the first missing view. With
    // bottomview found but refresh absent, it ends in a name of the form package:id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
