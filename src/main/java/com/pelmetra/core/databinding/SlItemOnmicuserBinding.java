/*
 * Binds the sl_item_onmicuser layout, a ConstraintLayout with a NiceImageView avatar and a seat
 * TextView, to typed final fields. The inflate overloads inflate the layout and pass the root to
 * bind, which finds both children before it constructs the binding.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemOnmicuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast in bind requires the view under sl_avatar_omu to be a NiceImageView or a subclass.
   */
  @NonNull
  public final NiceImageView slAvatarOmu;

  @NonNull
  public final TextView slSeatOmu;

  private SlItemOnmicuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarOmu, @NonNull TextView slSeatOmu) {
    this.rootView = rootView;
    this.slAvatarOmu = slAvatarOmu;
    this.slSeatOmu = slSeatOmu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemOnmicuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemOnmicuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below runs only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.sl_item_onmicuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemOnmicuserBinding bind(@NonNull View rootView) {
    int id;
    // The avatar is looked up first. If it is absent, break leaves id at R.id.sl_avatar_omu even
    // when the seat view is missing too.
    missingId: {
      id = R.id.sl_avatar_omu;
      NiceImageView slAvatarOmu = (NiceImageView) rootView.findViewById(id);
      if (slAvatarOmu == null) {
        break missingId;
      }

      id = R.id.sl_seat_omu;
      TextView slSeatOmu = (TextView) rootView.findViewById(id);
      if (slSeatOmu == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SlItemOnmicuserBinding((ConstraintLayout) rootView, slAvatarOmu, slSeatOmu);
    }
    // The resource name of the failing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
