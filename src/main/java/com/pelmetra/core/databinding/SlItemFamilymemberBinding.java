/*
 * Binds the sl_item_familymember layout, a ConstraintLayout root holding two ImageViews and one
 * TextView. inflate creates the tree and hands it to bind, which looks up the three children by
 * ID. bind returns a binding only when all three are present, and otherwise throws naming the
 * first missing one.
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

public final class SlItemFamilymemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFm;

  @NonNull
  public final ImageView slIdentityFm;

  @NonNull
  public final TextView slMemnernameFm;

  private SlItemFamilymemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFm, @NonNull ImageView slIdentityFm,
      @NonNull TextView slMemnernameFm) {
    this.rootView = rootView;
    this.slAvatarFm = slAvatarFm;
    this.slIdentityFm = slIdentityFm;
    this.slMemnernameFm = slMemnernameFm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilymemberBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is neither attached nor given layout params by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilymemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item view; parent only supplies layout params,
    // and attaching is done by addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.sl_item_familymember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilymemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks to the throw with id still set. If sl_identity_fm were missing,
    // sl_avatar_fm would be found first and sl_memnername_fm never searched.
    missingId: {
      id = R.id.sl_avatar_fm;
      ImageView slAvatarFm = rootView.findViewById(id);
      if (slAvatarFm == null) {
        break missingId;
      }

      id = R.id.sl_identity_fm;
      ImageView slIdentityFm = rootView.findViewById(id);
      if (slIdentityFm == null) {
        break missingId;
      }

      id = R.id.sl_memnername_fm;
      TextView slMemnernameFm = rootView.findViewById(id);
      if (slMemnernameFm == null) {
        break missingId;
      }

      return new SlItemFamilymemberBinding((ConstraintLayout) rootView, slAvatarFm, slIdentityFm,
          slMemnernameFm);
    }
    // The message carries the resource name of the ID that failed, taken from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
