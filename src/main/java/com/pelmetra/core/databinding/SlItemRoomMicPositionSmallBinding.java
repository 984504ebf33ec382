/*
 * Wraps a layout whose one required child is a MICUserPositionSmallNewView, found under the same
 * child id the full-size mic position binding uses; only the layout resource and the view type
 * differ. inflate creates the view tree, bind checks for the child and wraps root and child
 * together, and getRoot returns the ConstraintLayout that the caller places on screen.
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
import com.pelmetra.core.widget.MICUserPositionSmallNewView;

public final class SlItemRoomMicPositionSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MICUserPositionSmallNewView slMicpositionFcr;

  private SlItemRoomMicPositionSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MICUserPositionSmallNewView slMicpositionFcr) {
    this.rootView = rootView;
    this.slMicpositionFcr = slMicpositionFcr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoomMicPositionSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoomMicPositionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for the root from
    // that parent. The root's layout_ attributes are therefore kept even when the caller attaches
    // the view later itself.
    View root = inflater.inflate(R.layout.sl_item_room_mic_position_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoomMicPositionSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_micposition_fcr;
      MICUserPositionSmallNewView slMicpositionFcr = rootView.findViewById(id);
      if (slMicpositionFcr == null) {
        break missingId;
      }

      return new SlItemRoomMicPositionSmallBinding((ConstraintLayout) rootView, slMicpositionFcr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
