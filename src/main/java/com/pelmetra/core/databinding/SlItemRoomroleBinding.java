/*
 * Gives typed access to the avatar, name and two button views of the sl_item_roomrole layout.
 * Inflation always ends in bind, which resolves the four IDs in field order. It either returns a
 * holder built around the ConstraintLayout root or throws naming the first ID it could not find.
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

public final class SlItemRoomroleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView slAvatarRr;

  public final TextView slNameRr;

  public final TextView slSetadminbtnRr;

  public final TextView slSetsuperadminbtnRr;

  private SlItemRoomroleBinding(ConstraintLayout rootView, ImageView slAvatarRr, TextView slNameRr,
      TextView slSetadminbtnRr, TextView slSetsuperadminbtnRr) {
    this.rootView = rootView;
    this.slAvatarRr = slAvatarRr;
    this.slNameRr = slNameRr;
    this.slSetadminbtnRr = slSetadminbtnRr;
    this.slSetsuperadminbtnRr = slSetsuperadminbtnRr;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemRoomroleBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  public static SlItemRoomroleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_roomrole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemRoomroleBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest one,
      // starting from sl_avatar_rr, is reported.
      id = R.id.sl_avatar_rr;
      ImageView slAvatarRr = rootView.findViewById(id);
      if (slAvatarRr == null) {
        break missingId;
      }

      id = R.id.sl_name_rr;
      TextView slNameRr = rootView.findViewById(id);
      if (slNameRr == null) {
        break missingId;
      }

      id = R.id.sl_setadminbtn_rr;
      TextView slSetadminbtnRr = rootView.findViewById(id);
      if (slSetadminbtnRr == null) {
        break missingId;
      }

      id = R.id.sl_setsuperadminbtn_rr;
      TextView slSetsuperadminbtnRr = rootView.findViewById(id);
      if (slSetsuperadminbtnRr == null) {
        break missingId;
      }

      return new SlItemRoomroleBinding((ConstraintLayout) rootView, slAvatarRr, slNameRr,
          slSetadminbtnRr, slSetsuperadminbtnRr);
    }
    // getResourceName turns the int still held in id into its full resource name; for example, a
    // missing sl_setadminbtn_rr gives a message ending in :id/sl_setadminbtn_rr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
