/*
 * Binds one user row made of an ImageView, a NiceImageView and a TextView under a
 * ConstraintLayout. Inflating goes through bind, which resolves the three children in declaration
 * order. It either returns a binding holding all of them or throws for the first one absent, so a
 * returned binding never has a null field.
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

public final class SlItemActiveroomonlineuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slIdentityArou;

  /**
   * Typed as NiceImageView, so the view with this ID in the layout must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceImageView slUseravatarArou;

  @NonNull
  public final TextView slUsernameArou;

  private SlItemActiveroomonlineuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slIdentityArou, @NonNull NiceImageView slUseravatarArou,
      @NonNull TextView slUsernameArou) {
    this.rootView = rootView;
    this.slIdentityArou = slIdentityArou;
    this.slUseravatarArou = slUseravatarArou;
    this.slUsernameArou = slUsernameArou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemActiveroomonlineuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemActiveroomonlineuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked, happens on the next step.
    View root = inflater.inflate(R.layout.sl_item_activeroomonlineuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemActiveroomonlineuserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      // The order of these blocks decides which ID a failing bind reports. For example, a layout
      // missing both sl_identity_arou and sl_username_arou reports sl_identity_arou.
      id = R.id.sl_identity_arou;
      ImageView slIdentityArou = rootView.findViewById(id);
      if (slIdentityArou == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_arou;
      NiceImageView slUseravatarArou = rootView.findViewById(id);
      if (slUseravatarArou == null) {
        break missingId;
      }

      id = R.id.sl_username_arou;
      TextView slUsernameArou = rootView.findViewById(id);
      if (slUsernameArou == null) {
        break missingId;
      }

      return new SlItemActiveroomonlineuserBinding((ConstraintLayout) rootView, slIdentityArou,
          slUseravatarArou, slUsernameArou);
    }
    // Runs only after a break; a complete lookup has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
