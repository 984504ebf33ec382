/*
 * Binds a layout with a ConstraintLayout root and four children found by the same ids as the first
 * four in SlItemPlaymatelistBinding, without its second image or status text. Both inflate
 * overloads end in bind, which searches for the four ids in order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class SlItemPlaymatelistunmatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFl;

  @NonNull
  public final TextView slContactbtnFl;

  @NonNull
  public final TextView slGenderFl;

  @NonNull
  public final TextView slNameFl;

  private SlItemPlaymatelistunmatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFl, @NonNull TextView slContactbtnFl, @NonNull TextView slGenderFl,
      @NonNull TextView slNameFl) {
    this.rootView = rootView;
    this.slAvatarFl = slAvatarFl;
    this.slContactbtnFl = slContactbtnFl;
    this.slGenderFl = slGenderFl;
    this.slNameFl = slNameFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPlaymatelistunmatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPlaymatelistunmatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that it follows attachToParent alone. When that
    // flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sl_item_playmatelistunmatching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPlaymatelistunmatchingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The first null lookup ends the block, so if sl_avatar_fl and sl_name_fl are both absent, the
    // message names sl_avatar_fl.
    missingId: {
      id = R.id.sl_avatar_fl;
      ImageView slAvatarFl = rootView.findViewById(id);
      if (slAvatarFl == null) {
        break missingId;
      }

      id = R.id.sl_contactbtn_fl;
      TextView slContactbtnFl = rootView.findViewById(id);
      if (slContactbtnFl == null) {
        break missingId;
      }

      id = R.id.sl_gender_fl;
      TextView slGenderFl = rootView.findViewById(id);
      if (slGenderFl == null) {
        break missingId;
      }

      id = R.id.sl_name_fl;
      TextView slNameFl = rootView.findViewById(id);
      if (slNameFl == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SlItemPlaymatelistunmatchingBinding((ConstraintLayout) rootView, slAvatarFl,
          slContactbtnFl, slGenderFl, slNameFl);
    }
    // id still holds the failed lookup's id, and getResourceName gives the readable name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
