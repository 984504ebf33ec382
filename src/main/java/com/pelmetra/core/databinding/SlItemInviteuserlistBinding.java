/*
 * Binds the sl_item_inviteuserlist layout, under a ConstraintLayout, to four TextViews and one
 * ImageView. Callers inflate a new tree or bind an existing one, then reach the children through
 * the public fields. bind throws on a tree missing any of the five ids rather than returning a
 * partial binding.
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

public final class SlItemInviteuserlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slDesIul;

  @NonNull
  public final TextView slGenderIul;

  @NonNull
  public final TextView slInvitebtnIul;

  @NonNull
  public final ImageView slUseravatarIul;

  @NonNull
  public final TextView slUsernameIul;

  private SlItemInviteuserlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slDesIul, @NonNull TextView slGenderIul, @NonNull TextView slInvitebtnIul,
      @NonNull ImageView slUseravatarIul, @NonNull TextView slUsernameIul) {
    this.rootView = rootView;
    this.slDesIul = slDesIul;
    this.slGenderIul = slGenderIul;
    this.slInvitebtnIul = slInvitebtnIul;
    this.slUseravatarIul = slUseravatarIul;
    this.slUsernameIul = slUsernameIul;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemInviteuserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemInviteuserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params. The root is attached only
    // when attachToParent is true, and bind always gets the root rather than parent.
    View root = inflater.inflate(R.layout.sl_item_inviteuserlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemInviteuserlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so it always equals the id whose lookup broke out. A
      // tree missing only sl_useravatar_iul passes three checks and fails on the fourth.
      id = R.id.sl_des_iul;
      TextView slDesIul = rootView.findViewById(id);
      if (slDesIul == null) {
        break missingId;
      }

      id = R.id.sl_gender_iul;
      TextView slGenderIul = rootView.findViewById(id);
      if (slGenderIul == null) {
        break missingId;
      }

      id = R.id.sl_invitebtn_iul;
      TextView slInvitebtnIul = rootView.findViewById(id);
      if (slInvitebtnIul == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_iul;
      ImageView slUseravatarIul = rootView.findViewById(id);
      if (slUseravatarIul == null) {
        break missingId;
      }

      id = R.id.sl_username_iul;
      TextView slUsernameIul = rootView.findViewById(id);
      if (slUsernameIul == null) {
        break missingId;
      }

      // The views are passed in field order. The cast requires the root given to bind to be a
      // ConstraintLayout.
      return new SlItemInviteuserlistBinding((ConstraintLayout) rootView, slDesIul, slGenderIul,
          slInvitebtnIul, slUseravatarIul, slUsernameIul);
    }
    // A missing view raises NullPointerException, and its message joins the fixed prefix with the
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
