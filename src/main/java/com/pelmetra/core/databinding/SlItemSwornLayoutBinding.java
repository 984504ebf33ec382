/*
 * Gives direct access to the three views under the ConstraintLayout root of the
 * sl_item_sworn_layout layout: a NiceImageView, an ImageView and a TextView. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing view tree to bind.
 * Both paths end in bind, which looks up every id before constructing the holder.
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

public final class SlItemSwornLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarImg;

  @NonNull
  public final ImageView slCompereImg;

  @NonNull
  public final TextView slNicknameTv;

  private SlItemSwornLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarImg, @NonNull ImageView slCompereImg,
      @NonNull TextView slNicknameTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slCompereImg = slCompereImg;
    this.slNicknameTv = slNicknameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemSwornLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemSwornLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_sworn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemSwornLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest
      // one. For example, with sl_compere_img and sl_nickname_tv both missing, the message reports
      // sl_compere_img.
      id = R.id.sl_avatar_img;
      NiceImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_compere_img;
      ImageView slCompereImg = rootView.findViewById(id);
      if (slCompereImg == null) {
        break missingId;
      }

      id = R.id.sl_nickname_tv;
      TextView slNicknameTv = rootView.findViewById(id);
      if (slNicknameTv == null) {
        break missingId;
      }

      return new SlItemSwornLayoutBinding((ConstraintLayout) rootView, slAvatarImg, slCompereImg,
          slNicknameTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
