/*
 * Inflates or binds the sl_item_familyroomonlineuser layout, exposing its ConstraintLayout root,
 * an ImageView and a NiceImageView. inflate always ends in bind, and bind is the sole caller of
 * the private constructor.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemFamilyroomonlineuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slSkilpigFrou;

  @NonNull
  public final NiceImageView slUseravatarFrou;

  private SlItemFamilyroomonlineuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slSkilpigFrou, @NonNull NiceImageView slUseravatarFrou) {
    this.rootView = rootView;
    this.slSkilpigFrou = slSkilpigFrou;
    this.slUseravatarFrou = slUseravatarFrou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilyroomonlineuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are ignored, so whichever container later
    // holds the view must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyroomonlineuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Passing true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.sl_item_familyroomonlineuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilyroomonlineuserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order, sl_skilpig_frou then sl_useravatar_frou; if both are absent,
    // only the first is reported.
    missingId: {
      id = R.id.sl_skilpig_frou;
      ImageView slSkilpigFrou = rootView.findViewById(id);
      if (slSkilpigFrou == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_frou;
      NiceImageView slUseravatarFrou = rootView.findViewById(id);
      if (slUseravatarFrou == null) {
        break missingId;
      }

      return new SlItemFamilyroomonlineuserBinding((ConstraintLayout) rootView, slSkilpigFrou,
          slUseravatarFrou);
    }
    // id still holds the ID of the lookup that failed, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
