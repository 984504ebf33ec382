/*
 * Binds the views of the layout sl_widget_player_complete_view, whose root is a FrameLayout, to
 * typed final fields. The inflate overloads inflate that layout and pass its root to bind. bind
 * uses the root as the completeContainer field, finds the two ImageView children by id, and either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetPlayerCompleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout completeContainer;

  @NonNull
  public final ImageView slIvReplay;

  @NonNull
  public final ImageView slStopFullscreen;

  private SlWidgetPlayerCompleteViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout completeContainer, @NonNull ImageView slIvReplay,
      @NonNull ImageView slStopFullscreen) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.slIvReplay = slIvReplay;
    this.slStopFullscreen = slStopFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetPlayerCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetPlayerCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the FrameLayout root, which bind casts; when
    // attachToParent is true parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sl_widget_player_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetPlayerCompleteViewBinding bind(@NonNull View rootView) {
    // The root itself is the complete container.
    FrameLayout completeContainer = (FrameLayout) rootView;

    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The root cast above runs first, so a root that is not a FrameLayout throws
    // ClassCastException before any id is checked.
    missingId: {
      id = R.id.sl_iv_replay;
      ImageView slIvReplay = rootView.findViewById(id);
      if (slIvReplay == null) {
        break missingId;
      }

      id = R.id.sl_stop_fullscreen;
      ImageView slStopFullscreen = rootView.findViewById(id);
      if (slStopFullscreen == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as completeContainer, so the two fields always
      // refer to the same view.
      return new SlWidgetPlayerCompleteViewBinding((FrameLayout) rootView, completeContainer,
          slIvReplay, slStopFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
