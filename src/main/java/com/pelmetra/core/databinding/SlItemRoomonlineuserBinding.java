/*
 * Holds typed references to the four required child views of the sl_item_roomonlineuser layout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each view by
 * ID and stops at the first absent one; if all are present, it builds the holder with the root
 * cast to ConstraintLayout. The constructor is private and called only from bind, and every field
 * is final.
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
import com.pelmetra.core.widget.identity.IdentityView;

public final class SlItemRoomonlineuserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView slAvatarRou;

  public final IdentityView slIdentityRou;

  public final TextView slNameRou;

  public final ImageView slUserroleiconRou;

  private SlItemRoomonlineuserBinding(ConstraintLayout rootView, ImageView slAvatarRou,
      IdentityView slIdentityRou, TextView slNameRou, ImageView slUserroleiconRou) {
    this.rootView = rootView;
    this.slAvatarRou = slAvatarRou;
    this.slIdentityRou = slIdentityRou;
    this.slNameRou = slNameRou;
    this.slUserroleiconRou = slUserroleiconRou;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemRoomonlineuserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlItemRoomonlineuserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind must search, not the
    // parent; attaching happens in the next step instead. Passing attachToParent as true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.sl_item_roomonlineuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemRoomonlineuserBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_avatar_rou;
      ImageView slAvatarRou = rootView.findViewById(id);
      if (slAvatarRou == null) {
        break missingId;
      }

      id = R.id.sl_identity_rou;
      IdentityView slIdentityRou = rootView.findViewById(id);
      if (slIdentityRou == null) {
        break missingId;
      }

      id = R.id.sl_name_rou;
      TextView slNameRou = rootView.findViewById(id);
      if (slNameRou == null) {
        break missingId;
      }

      id = R.id.sl_userroleicon_rou;
      ImageView slUserroleiconRou = rootView.findViewById(id);
      if (slUserroleiconRou == null) {
        break missingId;
      }

      return new SlItemRoomonlineuserBinding((ConstraintLayout) rootView, slAvatarRou,
          slIdentityRou, slNameRou, slUserroleiconRou);
    }
    // Example: when sl_identity_rou is absent, id still holds R.id.sl_identity_rou,
    // getResourceName yields a package:id/sl_identity_rou string, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
