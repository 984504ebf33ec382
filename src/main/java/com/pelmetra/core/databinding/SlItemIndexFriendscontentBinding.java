/*
 * Binds the sl_item_index_friendscontent layout, a ConstraintLayout with two ImageViews and three
 * TextViews, to final public fields. inflate builds the tree and passes it to bind. bind finds
 * each child by id in a fixed order and throws at the first absent one, so every instance it
 * returns holds all five views.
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
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemIndexFriendscontentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarCl;

  @NonNull
  public final TextView slGenderCl;

  @NonNull
  public final ImageView slIntimacyImg;

  @NonNull
  public final TextView slIntimacyTv;

  @NonNull
  public final TextView slNicknameCl;

  /**
   * The constructor is private, so bind is the only way to create an instance, and its null checks
   * are the only gate before a binding exists.
   */
  private SlItemIndexFriendscontentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarCl, @NonNull TextView slGenderCl,
      @NonNull ImageView slIntimacyImg, @NonNull TextView slIntimacyTv,
      @NonNull TextView slNicknameCl) {
    this.rootView = rootView;
    this.slAvatarCl = slAvatarCl;
    this.slGenderCl = slGenderCl;
    this.slIntimacyImg = slIntimacyImg;
    this.slIntimacyTv = slIntimacyTv;
    this.slNicknameCl = slNicknameCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemIndexFriendscontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemIndexFriendscontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. With attachToParent false, the root comes
    // back unattached for a container that adds its children itself.
    View root = inflater.inflate(R.layout.sl_item_index_friendscontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemIndexFriendscontentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order sl_avatar_cl, sl_gender_cl, sl_intimacy_img, sl_intimacy_tv,
      // sl_nickname_cl. If both sl_intimacy_img and sl_nickname_cl are missing, the error names
      // sl_intimacy_img.
      id = R.id.sl_avatar_cl;
      ImageView slAvatarCl = rootView.findViewById(id);
      if (slAvatarCl == null) {
        break missingId;
      }

      id = R.id.sl_gender_cl;
      TextView slGenderCl = rootView.findViewById(id);
      if (slGenderCl == null) {
        break missingId;
      }

      id = R.id.sl_intimacy_img;
      ImageView slIntimacyImg = rootView.findViewById(id);
      if (slIntimacyImg == null) {
        break missingId;
      }

      id = R.id.sl_intimacy_tv;
      TextView slIntimacyTv = rootView.findViewById(id);
      if (slIntimacyTv == null) {
        break missingId;
      }

      id = R.id.sl_nickname_cl;
      TextView slNicknameCl = rootView.findViewById(id);
      if (slNicknameCl == null) {
        break missingId;
      }

      return new SlItemIndexFriendscontentBinding((ConstraintLayout) rootView, slAvatarCl,
          slGenderCl, slIntimacyImg, slIntimacyTv, slNicknameCl);
    }
    // This line is reached only through a break, so id is always assigned. getResourceName turns
    // it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
