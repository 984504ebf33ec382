/*
 * Wraps a layout whose ConstraintLayout root holds a single MICUserPositionNewView and exposes
 * that child as a public final field. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Every path runs through bind, which
 * is the only creator of instances because the constructor is private.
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
import com.pelmetra.core.widget.MICUserPositionNewView;

public final class SlItemRoomMicPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MICUserPositionNewView slMicpositionFcr;

  private SlItemRoomMicPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MICUserPositionNewView slMicpositionFcr) {
    this.rootView = rootView;
    this.slMicpositionFcr = slMicpositionFcr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoomMicPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoomMicPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_room_mic_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoomMicPositionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_micposition_fcr;
      // If a view has this id but is not a MICUserPositionNewView, the assignment fails with a
      // ClassCastException before the null check is reached.
      MICUserPositionNewView slMicpositionFcr = rootView.findViewById(id);
      if (slMicpositionFcr == null) {
        break missingId;
      }

      return new SlItemRoomMicPositionBinding((ConstraintLayout) rootView, slMicpositionFcr);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
