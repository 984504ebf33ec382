/*
 * Binds the five required views of the sl_item_searchuser layout, including the sl_seebtn_su text
 * view, to final fields. inflate produces the root and bind checks each ID in turn. When all five
 * are present, bind returns a holder around the ConstraintLayout root; otherwise it throws a
 * NullPointerException that names the first absent ID.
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

public final class SlItemSearchuserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView slAvatarSu;

  public final TextView slGenderSu;

  public final TextView slSeebtnSu;

  public final TextView slUseridSu;

  public final TextView slUsernameSu;

  private SlItemSearchuserBinding(ConstraintLayout rootView, ImageView slAvatarSu,
      TextView slGenderSu, TextView slSeebtnSu, TextView slUseridSu, TextView slUsernameSu) {
    this.rootView = rootView;
    this.slAvatarSu = slAvatarSu;
    this.slGenderSu = slGenderSu;
    this.slSeebtnSu = slSeebtnSu;
    this.slUseridSu = slUseridSu;
    this.slUsernameSu = slUsernameSu;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; when the binding came from the single-argument inflate,
    // this view has no parent until the caller adds it.
    return rootView;
  }

  public static SlItemSearchuserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlItemSearchuserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the item root itself; a true attachToParent then
    // adds it with addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.sl_item_searchuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSearchuserBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Five lookups follow in field order; the first to return null ends the block early, with id
      // left at that view's ID.
      id = R.id.sl_avatar_su;
      ImageView slAvatarSu = rootView.findViewById(id);
      if (slAvatarSu == null) {
        break missingId;
      }

      id = R.id.sl_gender_su;
      TextView slGenderSu = rootView.findViewById(id);
      if (slGenderSu == null) {
        break missingId;
      }

      id = R.id.sl_seebtn_su;
      TextView slSeebtnSu = rootView.findViewById(id);
      if (slSeebtnSu == null) {
        break missingId;
      }

      id = R.id.sl_userid_su;
      TextView slUseridSu = rootView.findViewById(id);
      if (slUseridSu == null) {
        break missingId;
      }

      id = R.id.sl_username_su;
      TextView slUsernameSu = rootView.findViewById(id);
      if (slUsernameSu == null) {
        break missingId;
      }

      return new SlItemSearchuserBinding((ConstraintLayout) rootView, slAvatarSu, slGenderSu,
          slSeebtnSu, slUseridSu, slUsernameSu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
