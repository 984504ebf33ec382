/*
 * Gives typed references to the seven child views of the sl_dialog_fangroupwelcome layout and to
 * its ConstraintLayout root. Both inflate overloads build the tree from that layout and pass it to
 * bind. bind looks up each child by ID in field order and returns a binding only when all are
 * found; otherwise it throws a NullPointerException naming the first ID not found.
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

public final class SlDialogFangroupwelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottombar;

  @NonNull
  public final ImageView slAvatarFgw;

  @NonNull
  public final TextView slFangroupnumFgw;

  @NonNull
  public final ImageView slGendericonFgw;

  @NonNull
  public final TextView slJoinpriceFgw;

  @NonNull
  public final TextView slUpgradebtnFgw;

  @NonNull
  public final TextView slWelcomefangroupFgw;

  private SlDialogFangroupwelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottombar, @NonNull ImageView slAvatarFgw, @NonNull TextView slFangroupnumFgw,
      @NonNull ImageView slGendericonFgw, @NonNull TextView slJoinpriceFgw,
      @NonNull TextView slUpgradebtnFgw, @NonNull TextView slWelcomefangroupFgw) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.slAvatarFgw = slAvatarFgw;
    this.slFangroupnumFgw = slFangroupnumFgw;
    this.slGendericonFgw = slGendericonFgw;
    this.slJoinpriceFgw = slJoinpriceFgw;
    this.slUpgradebtnFgw = slUpgradebtnFgw;
    this.slWelcomefangroupFgw = slWelcomefangroupFgw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogFangroupwelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogFangroupwelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params, and
    // the returned view is the new root rather than the parent.
    View root = inflater.inflate(R.layout.sl_dialog_fangroupwelcome, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogFangroupwelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block past the return, and id was set just before it;
    // if both bottombar and sl_avatar_fgw are absent, the message names bottombar only.
    missingId: {
      id = R.id.bottombar;
      View bottombar = rootView.findViewById(id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.sl_avatar_fgw;
      // findViewById searches rootView and its descendants, and the result is cast to the local's
      // type, so a view with this ID but of another class throws ClassCastException instead of
      // breaking.
      ImageView slAvatarFgw = rootView.findViewById(id);
      if (slAvatarFgw == null) {
        break missingId;
      }

      id = R.id.sl_fangroupnum_fgw;
      TextView slFangroupnumFgw = rootView.findViewById(id);
      if (slFangroupnumFgw == null) {
        break missingId;
      }

      id = R.id.sl_gendericon_fgw;
      ImageView slGendericonFgw = rootView.findViewById(id);
      if (slGendericonFgw == null) {
        break missingId;
      }

      id = R.id.sl_joinprice_fgw;
      TextView slJoinpriceFgw = rootView.findViewById(id);
      if (slJoinpriceFgw == null) {
        break missingId;
      }

      id = R.id.sl_upgradebtn_fgw;
      TextView slUpgradebtnFgw = rootView.findViewById(id);
      if (slUpgradebtnFgw == null) {
        break missingId;
      }

      id = R.id.sl_welcomefangroup_fgw;
      TextView slWelcomefangroupFgw = rootView.findViewById(id);
      if (slWelcomefangroupFgw == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SlDialogFangroupwelcomeBinding((ConstraintLayout) rootView, bottombar, slAvatarFgw,
          slFangroupnumFgw, slGendericonFgw, slJoinpriceFgw, slUpgradebtnFgw, slWelcomefangroupFgw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
