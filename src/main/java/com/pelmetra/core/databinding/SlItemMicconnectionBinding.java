/*
 * Binds the rows of the sl_item_micconnection layout to typed final fields. The root is a
 * ConstraintLayout holding a background View, an avatar ImageView, an IdentityView and four
 * TextViews. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated row to bind, and both routes end in bind. bind finds every child by ID before
 * it builds the instance, so a returned binding never holds a null view field.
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
import com.pelmetra.core.widget.identity.IdentityView;

public final class SlItemMicconnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView slAvatarMc;

  @NonNull
  public final TextView slConnectbtnMc;

  @NonNull
  public final IdentityView slIdentityMc;

  @NonNull
  public final TextView slNameMc;

  @NonNull
  public final TextView slRankMc;

  @NonNull
  public final TextView slWaitmicMc;

  /**
   * Private, so every instance comes from bind after each view has been found; the fields are
   * final and are assigned only here.
   */
  private SlItemMicconnectionBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView slAvatarMc, @NonNull TextView slConnectbtnMc,
      @NonNull IdentityView slIdentityMc, @NonNull TextView slNameMc, @NonNull TextView slRankMc,
      @NonNull TextView slWaitmicMc) {
    this.rootView = rootView;
    this.bg = bg;
    this.slAvatarMc = slAvatarMc;
    this.slConnectbtnMc = slConnectbtnMc;
    this.slIdentityMc = slIdentityMc;
    this.slNameMc = slNameMc;
    this.slRankMc = slRankMc;
    this.slWaitmicMc = slWaitmicMc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMicconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMicconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // is left to the next step. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.sl_item_micconnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMicconnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so on break id names the first absent view.
    // For example, if bg is found but sl_avatar_mc is not, break leaves id at R.id.sl_avatar_mc
    // and the later lookups never run.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sl_avatar_mc;
      ImageView slAvatarMc = (ImageView) rootView.findViewById(id);
      if (slAvatarMc == null) {
        break missingId;
      }

      id = R.id.sl_connectbtn_mc;
      TextView slConnectbtnMc = (TextView) rootView.findViewById(id);
      if (slConnectbtnMc == null) {
        break missingId;
      }

      id = R.id.sl_identity_mc;
      IdentityView slIdentityMc = (IdentityView) rootView.findViewById(id);
      if (slIdentityMc == null) {
        break missingId;
      }

      id = R.id.sl_name_mc;
      TextView slNameMc = (TextView) rootView.findViewById(id);
      if (slNameMc == null) {
        break missingId;
      }

      id = R.id.sl_rank_mc;
      TextView slRankMc = (TextView) rootView.findViewById(id);
      if (slRankMc == null) {
        break missingId;
      }

      id = R.id.sl_waitmic_mc;
      TextView slWaitmicMc = (TextView) rootView.findViewById(id);
      if (slWaitmicMc == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException here rather than the NullPointerException below.
      return new SlItemMicconnectionBinding((ConstraintLayout) rootView, bg, slAvatarMc,
          slConnectbtnMc, slIdentityMc, slNameMc, slRankMc, slWaitmicMc);
    }
    // Reached only through a break; the resource name of the absent ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
