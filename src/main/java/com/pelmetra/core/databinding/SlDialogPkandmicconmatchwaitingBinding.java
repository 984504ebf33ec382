/*
 * Gives typed access to the views of the sl_dialog_pkandmicconmatchwaiting layout, which has a
 * ConstraintLayout root with an avatar ImageView, six TextViews and a Group. inflate creates the
 * tree and passes it to bind. bind resolves all eight children by id in a fixed order and returns
 * a new instance only when none is missing. The fields are final, so a binding always refers to
 * the one tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogPkandmicconmatchwaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAcceptbrnPmm;

  @NonNull
  public final ImageView slAvatarPmm;

  /**
   * This is a ConstraintLayout Group helper, which applies its own visibility to the views it
   * references. It has an id like the others, and bind fails if it is absent.
   */
  @NonNull
  public final Group slBtngroup;

  @NonNull
  public final TextView slCancelbtnPmm;

  @NonNull
  public final TextView slFansnumPmm;

  @NonNull
  public final TextView slNamePmm;

  @NonNull
  public final TextView slRefusebtnPmm;

  @NonNull
  public final TextView slTimetipPmm;

  private SlDialogPkandmicconmatchwaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAcceptbrnPmm, @NonNull ImageView slAvatarPmm, @NonNull Group slBtngroup,
      @NonNull TextView slCancelbtnPmm, @NonNull TextView slFansnumPmm,
      @NonNull TextView slNamePmm, @NonNull TextView slRefusebtnPmm,
      @NonNull TextView slTimetipPmm) {
    this.rootView = rootView;
    this.slAcceptbrnPmm = slAcceptbrnPmm;
    this.slAvatarPmm = slAvatarPmm;
    this.slBtngroup = slBtngroup;
    this.slCancelbtnPmm = slCancelbtnPmm;
    this.slFansnumPmm = slFansnumPmm;
    this.slNamePmm = slNamePmm;
    this.slRefusebtnPmm = slRefusebtnPmm;
    this.slTimetipPmm = slTimetipPmm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPkandmicconmatchwaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: nothing is attached and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPkandmicconmatchwaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs. The manual addView then attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.sl_dialog_pkandmicconmatchwaiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPkandmicconmatchwaitingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_acceptbrn_pmm;
      TextView slAcceptbrnPmm = (TextView) rootView.findViewById(id);
      if (slAcceptbrnPmm == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pmm;
      ImageView slAvatarPmm = (ImageView) rootView.findViewById(id);
      if (slAvatarPmm == null) {
        break missingId;
      }

      // The Group is cast like any view. If the view found under sl_btngroup is of another class,
      // the cast throws ClassCastException before the null check runs.
      id = R.id.sl_btngroup;
      Group slBtngroup = (Group) rootView.findViewById(id);
      if (slBtngroup == null) {
        break missingId;
      }

      id = R.id.sl_cancelbtn_pmm;
      TextView slCancelbtnPmm = (TextView) rootView.findViewById(id);
      if (slCancelbtnPmm == null) {
        break missingId;
      }

      id = R.id.sl_fansnum_pmm;
      TextView slFansnumPmm = (TextView) rootView.findViewById(id);
      if (slFansnumPmm == null) {
        break missingId;
      }

      id = R.id.sl_name_pmm;
      TextView slNamePmm = (TextView) rootView.findViewById(id);
      if (slNamePmm == null) {
        break missingId;
      }

      id = R.id.sl_refusebtn_pmm;
      TextView slRefusebtnPmm = (TextView) rootView.findViewById(id);
      if (slRefusebtnPmm == null) {
        break missingId;
      }

      id = R.id.sl_timetip_pmm;
      TextView slTimetipPmm = (TextView) rootView.findViewById(id);
      if (slTimetipPmm == null) {
        break missingId;
      }

      return new SlDialogPkandmicconmatchwaitingBinding((ConstraintLayout) rootView,
          slAcceptbrnPmm, slAvatarPmm, slBtngroup, slCancelbtnPmm, slFansnumPmm, slNamePmm,
          slRefusebtnPmm, slTimetipPmm);
    }
    // Only a break reaches this line, so id is the first id in lookup order that was not found,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
