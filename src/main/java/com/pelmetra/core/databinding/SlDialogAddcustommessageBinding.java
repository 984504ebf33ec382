/*
 * Binds the eight child views of the sl_dialog_addcustommessage layout to non-null public fields;
 * they are one EditText, one ImageView and six TextViews. Both inflate overloads end in bind,
 * which checks the ids one at a time in declaration order. bind either returns a full binding
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. The binding keeps no other state.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogAddcustommessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slClosebtnAcm;

  @NonNull
  public final TextView slEditAcm;

  @NonNull
  public final TextView slIntervaltime;

  @NonNull
  public final TextView slLimitAcm;

  /**
   * The only editable view in this binding; the others are bound as TextView or ImageView.
   */
  @NonNull
  public final EditText slPaperworkAcm;

  @NonNull
  public final TextView slSendregularly;

  @NonNull
  public final TextView slTip;

  @NonNull
  public final TextView slTitleAcm;

  /**
   * Private, so every instance comes from bind with all eight views already checked.
   */
  private SlDialogAddcustommessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slClosebtnAcm, @NonNull TextView slEditAcm,
      @NonNull TextView slIntervaltime, @NonNull TextView slLimitAcm,
      @NonNull EditText slPaperworkAcm, @NonNull TextView slSendregularly, @NonNull TextView slTip,
      @NonNull TextView slTitleAcm) {
    this.rootView = rootView;
    this.slClosebtnAcm = slClosebtnAcm;
    this.slEditAcm = slEditAcm;
    this.slIntervaltime = slIntervaltime;
    this.slLimitAcm = slLimitAcm;
    this.slPaperworkAcm = slPaperworkAcm;
    this.slSendregularly = slSendregularly;
    this.slTip = slTip;
    this.slTitleAcm = slTitleAcm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogAddcustommessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogAddcustommessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; addView below applies it, so the return value stays
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.sl_dialog_addcustommessage, parent, false);
    // A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogAddcustommessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step records the id before its lookup so the failure path can name it; checking stops
      // at the first miss.
      id = R.id.sl_closebtn_acm;
      ImageView slClosebtnAcm = rootView.findViewById(id);
      if (slClosebtnAcm == null) {
        break missingId;
      }

      id = R.id.sl_edit_acm;
      TextView slEditAcm = rootView.findViewById(id);
      if (slEditAcm == null) {
        break missingId;
      }

      id = R.id.sl_intervaltime;
      TextView slIntervaltime = rootView.findViewById(id);
      if (slIntervaltime == null) {
        break missingId;
      }

      id = R.id.sl_limit_acm;
      TextView slLimitAcm = rootView.findViewById(id);
      if (slLimitAcm == null) {
        break missingId;
      }

      id = R.id.sl_paperwork_acm;
      // If a view of another type sits under sl_paperwork_acm, this assignment throws
      // ClassCastException instead of taking the missing-id path.
      EditText slPaperworkAcm = rootView.findViewById(id);
      if (slPaperworkAcm == null) {
        break missingId;
      }

      id = R.id.sl_sendregularly;
      TextView slSendregularly = rootView.findViewById(id);
      if (slSendregularly == null) {
        break missingId;
      }

      id = R.id.sl_tip;
      TextView slTip = rootView.findViewById(id);
      if (slTip == null) {
        break missingId;
      }

      id = R.id.sl_title_acm;
      TextView slTitleAcm = rootView.findViewById(id);
      if (slTitleAcm == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new SlDialogAddcustommessageBinding((ConstraintLayout) rootView, slClosebtnAcm,
          slEditAcm, slIntervaltime, slLimitAcm, slPaperworkAcm, slSendregularly, slTip,
          slTitleAcm);
    }
    // Turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
