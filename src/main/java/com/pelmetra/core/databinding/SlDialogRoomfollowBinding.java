/*
 * Binds the sl_dialog_roomfollow layout to five required children under a ConstraintLayout root:
 * three TextViews, an ImageView and a NiceImageView from the core widget package. inflate creates
 * the view tree and always routes through bind, which resolves the children in a fixed order. A
 * missing child stops the lookup with a NullPointerException naming the first absent id, so a
 * returned binding holds all five views.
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
import com.pelmetra.core.widget.NiceImageView;

public final class SlDialogRoomfollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slFollow;

  @NonNull
  public final TextView slFollowbtnRf;

  @NonNull
  public final ImageView slGendericonRf;

  @NonNull
  public final NiceImageView slUseravatarRf;

  @NonNull
  public final TextView slUsernameRf;

  private SlDialogRoomfollowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView slFollow,
      @NonNull TextView slFollowbtnRf, @NonNull ImageView slGendericonRf,
      @NonNull NiceImageView slUseravatarRf, @NonNull TextView slUsernameRf) {
    this.rootView = rootView;
    this.slFollow = slFollow;
    this.slFollowbtnRf = slFollowbtnRf;
    this.slGendericonRf = slGendericonRf;
    this.slUseravatarRf = slUseravatarRf;
    this.slUsernameRf = slUsernameRf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoomfollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoomfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; a parent, if given, still sets
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_roomfollow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoomfollowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from sl_follow to sl_username_rf, and id is set before each, so with only
    // sl_gendericon_rf missing, slFollow and slFollowbtnRf are found and the message names
    // sl_gendericon_rf.
    missingId: {
      id = R.id.sl_follow;
      TextView slFollow = rootView.findViewById(id);
      if (slFollow == null) {
        break missingId;
      }

      id = R.id.sl_followbtn_rf;
      TextView slFollowbtnRf = rootView.findViewById(id);
      if (slFollowbtnRf == null) {
        break missingId;
      }

      id = R.id.sl_gendericon_rf;
      ImageView slGendericonRf = rootView.findViewById(id);
      if (slGendericonRf == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_rf;
      // The found view must be a NiceImageView; a different class with this id throws
      // ClassCastException, not the missing-view error.
      NiceImageView slUseravatarRf = rootView.findViewById(id);
      if (slUseravatarRf == null) {
        break missingId;
      }

      id = R.id.sl_username_rf;
      TextView slUsernameRf = rootView.findViewById(id);
      if (slUsernameRf == null) {
        break missingId;
      }

      // slFollow, slFollowbtnRf and slUsernameRf are all TextViews, so their argument order must
      // match the constructor parameters, or views are wired to the wrong fields.
      return new SlDialogRoomfollowBinding((ConstraintLayout) rootView, slFollow, slFollowbtnRf,
          slGendericonRf, slUseravatarRf, slUsernameRf);
    }
    // Reached only through a break, with id on the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
