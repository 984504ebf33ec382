/*
 * Binds the sl_item_familyonlineuser layout, a ConstraintLayout root with two TextViews, an
 * ImageView and a NiceImageView. The inflate overloads create the tree and pass it to bind, which
 * finds the four children by ID in order. The binding is built only if all four are present;
 * otherwise the first absent ID is reported through a NullPointerException.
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

public final class SlItemFamilyonlineuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slFamilynameFu;

  @NonNull
  public final ImageView slIdentityFu;

  @NonNull
  public final NiceImageView slUseravatarFu;

  @NonNull
  public final TextView slUsernameFu;

  private SlItemFamilyonlineuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slFamilynameFu, @NonNull ImageView slIdentityFu,
      @NonNull NiceImageView slUseravatarFu, @NonNull TextView slUsernameFu) {
    this.rootView = rootView;
    this.slFamilynameFu = slFamilynameFu;
    this.slIdentityFu = slIdentityFu;
    this.slUseravatarFu = slUseravatarFu;
    this.slUsernameFu = slUsernameFu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilyonlineuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyonlineuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the item view rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sl_item_familyonlineuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilyonlineuserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search sets id first, so a break leaves it naming the failed view. If sl_useravatar_fu
    // were missing, the name and identity lookups would succeed and sl_username_fu would be
    // skipped.
    missingId: {
      id = R.id.sl_familyname_fu;
      TextView slFamilynameFu = rootView.findViewById(id);
      if (slFamilynameFu == null) {
        break missingId;
      }

      id = R.id.sl_identity_fu;
      ImageView slIdentityFu = rootView.findViewById(id);
      if (slIdentityFu == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_fu;
      NiceImageView slUseravatarFu = rootView.findViewById(id);
      if (slUseravatarFu == null) {
        break missingId;
      }

      id = R.id.sl_username_fu;
      TextView slUsernameFu = rootView.findViewById(id);
      if (slUsernameFu == null) {
        break missingId;
      }

      // The root is cast because the class stores a ConstraintLayout; any other root type throws
      // ClassCastException here after all four lookups have passed.
      return new SlItemFamilyonlineuserBinding((ConstraintLayout) rootView, slFamilynameFu,
          slIdentityFu, slUseravatarFu, slUsernameFu);
    }
    // Reached only by a break; the ID's resource name makes the message point at the layout entry
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
