/*
 * Wraps the sl_item_attendant_avatar layout, exposing its single NiceImageView as a final field
 * next to the ConstraintLayout root. With only one child to find, bind checks it directly instead
 * of through a labeled block. Both inflate methods hand their freshly inflated root to bind.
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
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemAttendantAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatar;

  private SlItemAttendantAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatar) {
    this.rootView = rootView;
    this.slAvatar = slAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAttendantAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAttendantAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind sees the inflated root, not the parent.
    View root = inflater.inflate(R.layout.sl_item_attendant_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAttendantAvatarBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, so the avatar may sit at any depth under
    // it.
    int id = R.id.sl_avatar;

    NiceImageView slAvatar = rootView.findViewById(id);

    if (slAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException here if the bound root is not a ConstraintLayout.
    return new SlItemAttendantAvatarBinding((ConstraintLayout) rootView, slAvatar);
  }
}
