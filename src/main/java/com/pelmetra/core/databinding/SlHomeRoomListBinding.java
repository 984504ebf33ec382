/*
 * Wraps the room-list layout and keeps typed references to its empty-state views and its two
 * RecyclerViews. Both inflate methods build the view tree and pass it to bind, which looks up each
 * child once and stores it in a final field; no other state is kept. Callers then fill the lists
 * through the public fields and show getRoot().
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlHomeRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout slEmpty;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slEmptytip;

  @NonNull
  public final RecyclerView slMarryRecyclerview;

  @NonNull
  public final RecyclerView slRecyclerview;

  private SlHomeRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout slEmpty, @NonNull ImageView slEmptyicon,
      @NonNull TextView slEmptytip, @NonNull RecyclerView slMarryRecyclerview,
      @NonNull RecyclerView slRecyclerview) {
    this.rootView = rootView;
    this.slEmpty = slEmpty;
    this.slEmptyicon = slEmptyicon;
    this.slEmptytip = slEmptytip;
    this.slMarryRecyclerview = slMarryRecyclerview;
    this.slRecyclerview = slRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlHomeRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root is built without a container's layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlHomeRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made for the root, and attaching is done
    // by hand below. That lets a null parent work when attachToParent is false; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sl_home_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlHomeRoomListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the error names the first,
      // sl_empty before the rest.
      id = R.id.sl_empty;
      ConstraintLayout slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      id = R.id.sl_marry_recyclerview;
      RecyclerView slMarryRecyclerview = rootView.findViewById(id);
      if (slMarryRecyclerview == null) {
        break missingId;
      }

      id = R.id.sl_recyclerview;
      RecyclerView slRecyclerview = rootView.findViewById(id);
      if (slRecyclerview == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new SlHomeRoomListBinding((ConstraintLayout) rootView, slEmpty, slEmptyicon, slEmptytip,
          slMarryRecyclerview, slRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
