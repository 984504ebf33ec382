/*
 * Inflates or binds sl_item_egg_invite_empty_layout and exposes its ConstraintLayout root plus one
 * ImageView, slAvatarImg. Both inflate overloads end in bind, which builds the binding only once
 * slAvatarImg is found, so the field is never null on an existing instance.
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

public final class SlItemEggInviteEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarImg;

  private SlItemEggInviteEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarImg) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have nothing to be resolved against and are
   * dropped.
   */
  @NonNull
  public static SlItemEggInviteEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemEggInviteEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater; the addView below does the attaching, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.sl_item_egg_invite_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemEggInviteEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only one id is required; if it is missing, id keeps R.id.sl_avatar_img and the exception
      // message names it.
      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      // The unchecked cast means binding any root that is not a ConstraintLayout throws
      // ClassCastException, even when the ImageView is present.
      return new SlItemEggInviteEmptyLayoutBinding((ConstraintLayout) rootView, slAvatarImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
