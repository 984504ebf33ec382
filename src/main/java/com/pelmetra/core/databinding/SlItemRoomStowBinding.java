/*
 * Holds typed references for a layout made of a ConstraintLayout root, a plain View and an
 * ImageView. bind resolves the two children in declaration order, so if both are absent the
 * exception names the plain View's id. The inflate overloads only add inflation and an optional
 * attach in front of bind.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemRoomStowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View slRedpointV;

  @NonNull
  public final ImageView slTitlecoverTl;

  private SlItemRoomStowBinding(@NonNull ConstraintLayout rootView, @NonNull View slRedpointV,
      @NonNull ImageView slTitlecoverTl) {
    this.rootView = rootView;
    this.slRedpointV = slRedpointV;
    this.slTitlecoverTl = slTitlecoverTl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoomStowBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like calling the three-argument overload with no parent and no attach. The returned
    // root is detached, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoomStowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_room_stow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoomStowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_redpoint_v;
      View slRedpointV = rootView.findViewById(id);
      if (slRedpointV == null) {
        break missingId;
      }

      id = R.id.sl_titlecover_tl;
      ImageView slTitlecoverTl = rootView.findViewById(id);
      if (slTitlecoverTl == null) {
        break missingId;
      }

      return new SlItemRoomStowBinding((ConstraintLayout) rootView, slRedpointV, slTitlecoverTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
