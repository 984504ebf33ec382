/*
 * Holds the views of sl_item_egg_invite_layout: its ConstraintLayout root, a NiceImageView and a
 * TextView. inflate creates the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. The constructor is reached only after both lookups succeed, so neither field is null.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemEggInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarImg;

  @NonNull
  public final TextView slCompereTv;

  private SlItemEggInviteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarImg, @NonNull TextView slCompereTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slCompereTv = slCompereTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemEggInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemEggInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; the flag is honoured separately by addView, which requires parent to be non-null
    // when the flag is true.
    View root = inflater.inflate(R.layout.sl_item_egg_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run sl_avatar_img, then sl_compere_tv; findViewById searches depth-first from
   * rootView, so with duplicate ids the first match in that order is the one bound.
   */
  @NonNull
  public static SlItemEggInviteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_avatar_img;
      // The assignment casts to NiceImageView, so a plain ImageView under this id throws
      // ClassCastException instead of breaking out.
      NiceImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_compere_tv;
      TextView slCompereTv = rootView.findViewById(id);
      if (slCompereTv == null) {
        break missingId;
      }

      return new SlItemEggInviteLayoutBinding((ConstraintLayout) rootView, slAvatarImg,
          slCompereTv);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
