/*
 * Binds a list item layout with a ConstraintLayout root and six children: two images and four text
 * views. Both inflate overloads end in bind, which looks up each child by id in declaration order
 * and calls the private constructor only once all six are found. A missing child stops the search
 * and leads to a NullPointerException naming its resource. The first four ids are the same ones
 * the unmatching variant binds, so both layouts must define them.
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

public final class SlItemPlaymatelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned only in the constructor, so after bind each field keeps pointing at the view found
   * for its id.
   */
  @NonNull
  public final ImageView slAvatarFl;

  @NonNull
  public final TextView slContactbtnFl;

  @NonNull
  public final TextView slGenderFl;

  @NonNull
  public final TextView slNameFl;

  @NonNull
  public final ImageView slPlaymateImg;

  @NonNull
  public final TextView slPlaymatestatusFl;

  private SlItemPlaymatelistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFl, @NonNull TextView slContactbtnFl, @NonNull TextView slGenderFl,
      @NonNull TextView slNameFl, @NonNull ImageView slPlaymateImg,
      @NonNull TextView slPlaymatestatusFl) {
    this.rootView = rootView;
    this.slAvatarFl = slAvatarFl;
    this.slContactbtnFl = slContactbtnFl;
    this.slGenderFl = slGenderFl;
    this.slNameFl = slNameFl;
    this.slPlaymateImg = slPlaymateImg;
    this.slPlaymatestatusFl = slPlaymatestatusFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPlaymatelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPlaymatelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only when attachToParent is true. That path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_playmatelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPlaymatelistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Children are checked in this order, so a layout lacking both sl_gender_fl and
    // sl_playmatestatus_fl reports sl_gender_fl.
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

      // This is the only ImageView in this binding that the unmatching variant does not look up.
      id = R.id.sl_playmate_img;
      ImageView slPlaymateImg = rootView.findViewById(id);
      if (slPlaymateImg == null) {
        break missingId;
      }

      id = R.id.sl_playmatestatus_fl;
      TextView slPlaymatestatusFl = rootView.findViewById(id);
      if (slPlaymatestatusFl == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout. It runs only after every
      // lookup has returned non-null.
      return new SlItemPlaymatelistBinding((ConstraintLayout) rootView, slAvatarFl, slContactbtnFl,
          slGenderFl, slNameFl, slPlaymateImg, slPlaymatestatusFl);
    }
    // Only a break reaches this point, and id names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
