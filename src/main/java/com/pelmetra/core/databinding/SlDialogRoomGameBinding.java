/*
 * Wraps the sl_dialog_room_game layout, whose only required child is the RecyclerView slGameListRv
 * under a ConstraintLayout root. inflate builds the layout and hands the root to bind, which
 * either returns the binding or throws a NullPointerException naming sl_game_list_rv.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogRoomGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slGameListRv;

  private SlDialogRoomGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slGameListRv) {
    this.rootView = rootView;
    this.slGameListRv = slGameListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that bind sees the layout root; addView requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_room_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoomGameBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id that can reach the error path is sl_game_list_rv.
    missingId: {
      id = R.id.sl_game_list_rv;
      RecyclerView slGameListRv = rootView.findViewById(id);
      if (slGameListRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SlDialogRoomGameBinding((ConstraintLayout) rootView, slGameListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
