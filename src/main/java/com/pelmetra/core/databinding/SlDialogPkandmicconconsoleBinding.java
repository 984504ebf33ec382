/*
 * Gives typed access to the views of the sl_dialog_pkandmicconconsole layout, which has a
 * ConstraintLayout root holding one ImageView and five TextViews. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each child by id and creates the instance only once
 * all six are present; otherwise it throws. The object keeps no state beyond these final
 * references, and getRoot returns the top view for display.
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

public final class SlDialogPkandmicconconsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarPm;

  @NonNull
  public final TextView slFansnumPm;

  @NonNull
  public final TextView slMicconbrnPm;

  @NonNull
  public final TextView slNamePm;

  @NonNull
  public final TextView slPkbtnPm;

  @NonNull
  public final TextView slTimetipPm;

  private SlDialogPkandmicconconsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarPm, @NonNull TextView slFansnumPm,
      @NonNull TextView slMicconbrnPm, @NonNull TextView slNamePm, @NonNull TextView slPkbtnPm,
      @NonNull TextView slTimetipPm) {
    this.rootView = rootView;
    this.slAvatarPm = slAvatarPm;
    this.slFansnumPm = slFansnumPm;
    this.slMicconbrnPm = slMicconbrnPm;
    this.slNamePm = slNamePm;
    this.slPkbtnPm = slPkbtnPm;
    this.slTimetipPm = slTimetipPm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPkandmicconconsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPkandmicconconsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching happens just below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_pkandmicconconsole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPkandmicconconsoleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_avatar_pm;
      ImageView slAvatarPm = (ImageView) rootView.findViewById(id);
      if (slAvatarPm == null) {
        break missingId;
      }

      id = R.id.sl_fansnum_pm;
      TextView slFansnumPm = (TextView) rootView.findViewById(id);
      if (slFansnumPm == null) {
        break missingId;
      }

      id = R.id.sl_micconbrn_pm;
      TextView slMicconbrnPm = (TextView) rootView.findViewById(id);
      if (slMicconbrnPm == null) {
        break missingId;
      }

      // Example: if both sl_name_pm and sl_pkbtn_pm are absent, id still holds sl_name_pm at the
      // break, so only that one is named. Reordering these lookups changes which id is reported.
      id = R.id.sl_name_pm;
      TextView slNamePm = (TextView) rootView.findViewById(id);
      if (slNamePm == null) {
        break missingId;
      }

      id = R.id.sl_pkbtn_pm;
      TextView slPkbtnPm = (TextView) rootView.findViewById(id);
      if (slPkbtnPm == null) {
        break missingId;
      }

      id = R.id.sl_timetip_pm;
      TextView slTimetipPm = (TextView) rootView.findViewById(id);
      if (slTimetipPm == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The root handed to bind must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new SlDialogPkandmicconconsoleBinding((ConstraintLayout) rootView, slAvatarPm,
          slFansnumPm, slMicconbrnPm, slNamePm, slPkbtnPm, slTimetipPm);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
