/*
 * Binds the sl_item_myfanslist layout, a ConstraintLayout with an avatar ImageView, a
 * FangroupNameplate and a name TextView, to typed final fields. Both inflate overloads end in
 * bind, which finds all three children in order and constructs the binding only when none is
 * missing. Otherwise it throws a NullPointerException that names the first absent ID.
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
import com.pelmetra.core.widget.FangroupNameplate;

public final class SlItemMyfanslistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarMfg;

  /**
   * The cast in bind requires the view under sl_fangrouplevel_mfg to be a FangroupNameplate or a
   * subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final FangroupNameplate slFangrouplevelMfg;

  @NonNull
  public final TextView slNameMfg;

  private SlItemMyfanslistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarMfg, @NonNull FangroupNameplate slFangrouplevelMfg,
      @NonNull TextView slNameMfg) {
    this.rootView = rootView;
    this.slAvatarMfg = slAvatarMfg;
    this.slFangrouplevelMfg = slFangrouplevelMfg;
    this.slNameMfg = slNameMfg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemMyfanslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemMyfanslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sl_item_myfanslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemMyfanslistBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported. If both the nameplate and the name
    // are absent, the avatar is found first, then break leaves id at R.id.sl_fangrouplevel_mfg,
    // and the name is never searched.
    missingId: {
      id = R.id.sl_avatar_mfg;
      ImageView slAvatarMfg = (ImageView) rootView.findViewById(id);
      if (slAvatarMfg == null) {
        break missingId;
      }

      id = R.id.sl_fangrouplevel_mfg;
      FangroupNameplate slFangrouplevelMfg = (FangroupNameplate) rootView.findViewById(id);
      if (slFangrouplevelMfg == null) {
        break missingId;
      }

      id = R.id.sl_name_mfg;
      TextView slNameMfg = (TextView) rootView.findViewById(id);
      if (slNameMfg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new SlItemMyfanslistBinding((ConstraintLayout) rootView, slAvatarMfg,
          slFangrouplevelMfg, slNameMfg);
    }
    // The resource name of the last ID tried is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
