/*
 * Binds the sl_item_searchfriends layout to four typed fields: an avatar image and gender, user ID
 * and user name text views. The inflate overloads differ only in whether a parent is supplied and
 * whether the root is added to it. Both delegate to bind, which performs the checked lookups and
 * constructs the holder.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemSearchfriendsBinding implements ViewBinding {
  /**
   * The layout root that findViewById searched; bind casts it to ConstraintLayout before storing
   * it.
   */
  private final ConstraintLayout rootView;

  public final ImageView slAvatarSf;

  public final TextView slGenderSf;

  public final TextView slUseridSf;

  public final TextView slUsernameSf;

  private SlItemSearchfriendsBinding(ConstraintLayout rootView, ImageView slAvatarSf,
      TextView slGenderSf, TextView slUseridSf, TextView slUsernameSf) {
    this.rootView = rootView;
    this.slAvatarSf = slAvatarSf;
    this.slGenderSf = slGenderSf;
    this.slUseridSf = slUseridSf;
    this.slUsernameSf = slUsernameSf;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemSearchfriendsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlItemSearchfriendsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to inflate, because inflating with true would return the parent
    // instead of the item root. addView below performs the attachment and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sl_item_searchfriends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSearchfriendsBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_avatar_sf;
      ImageView slAvatarSf = rootView.findViewById(id);
      if (slAvatarSf == null) {
        break missingId;
      }

      id = R.id.sl_gender_sf;
      TextView slGenderSf = rootView.findViewById(id);
      if (slGenderSf == null) {
        break missingId;
      }

      id = R.id.sl_userid_sf;
      TextView slUseridSf = rootView.findViewById(id);
      if (slUseridSf == null) {
        break missingId;
      }

      id = R.id.sl_username_sf;
      TextView slUsernameSf = rootView.findViewById(id);
      if (slUsernameSf == null) {
        break missingId;
      }

      return new SlItemSearchfriendsBinding((ConstraintLayout) rootView, slAvatarSf, slGenderSf,
          slUseridSf, slUsernameSf);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
