/*
 * Binds the eight children of the sl_activity_setwelcomespeech layout: five text views, an edit
 * field, a SwitchView and a title bar. Objects are built through inflate, then bind, then the
 * private constructor. bind resolves every ID in the order the fields are declared and stops at
 * the first one not present, so callers never receive a binding with an empty field. Nothing here
 * connects the views to one another; the class only hands out references for other code to use.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SwitchView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivitySetwelcomespeechBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * enterThank, openThank and setOpenThank map IDs without the sl_ prefix the other IDs carry;
   * they are looked up and checked the same way.
   */
  @NonNull
  public final TextView enterThank;

  @NonNull
  public final TextView openThank;

  @NonNull
  public final TextView setOpenThank;

  @NonNull
  public final TextView slLimitSws;

  @NonNull
  public final TextView slSavebtnSws;

  @NonNull
  public final SwitchView slSwitchSws;

  @NonNull
  public final EditText slThankcontentSws;

  @NonNull
  public final TitleBar slTitlebarSws;

  private SlActivitySetwelcomespeechBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterThank, @NonNull TextView openThank, @NonNull TextView setOpenThank,
      @NonNull TextView slLimitSws, @NonNull TextView slSavebtnSws,
      @NonNull SwitchView slSwitchSws, @NonNull EditText slThankcontentSws,
      @NonNull TitleBar slTitlebarSws) {
    this.rootView = rootView;
    this.enterThank = enterThank;
    this.openThank = openThank;
    this.setOpenThank = setOpenThank;
    this.slLimitSws = slLimitSws;
    this.slSavebtnSws = slSavebtnSws;
    this.slSwitchSws = slSwitchSws;
    this.slThankcontentSws = slThankcontentSws;
    this.slTitlebarSws = slTitlebarSws;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivitySetwelcomespeechBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivitySetwelcomespeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout root itself and not
    // the parent.
    View root = inflater.inflate(R.layout.sl_activity_setwelcomespeech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivitySetwelcomespeechBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. If only the limit text view is absent, the three
    // lookups before it succeed and the break leaves id at R.id.sl_limit_sws.
    missingId: {
      id = R.id.enter_thank;
      TextView enterThank = rootView.findViewById(id);
      if (enterThank == null) {
        break missingId;
      }

      id = R.id.open_thank;
      TextView openThank = rootView.findViewById(id);
      if (openThank == null) {
        break missingId;
      }

      id = R.id.set_open_thank;
      TextView setOpenThank = rootView.findViewById(id);
      if (setOpenThank == null) {
        break missingId;
      }

      id = R.id.sl_limit_sws;
      TextView slLimitSws = rootView.findViewById(id);
      if (slLimitSws == null) {
        break missingId;
      }

      id = R.id.sl_savebtn_sws;
      TextView slSavebtnSws = rootView.findViewById(id);
      if (slSavebtnSws == null) {
        break missingId;
      }

      id = R.id.sl_switch_sws;
      // findViewById is generic, so if the view with this ID is not a SwitchView, the assignment
      // fails with ClassCastException rather than with the missing-ID error.
      SwitchView slSwitchSws = rootView.findViewById(id);
      if (slSwitchSws == null) {
        break missingId;
      }

      id = R.id.sl_thankcontent_sws;
      EditText slThankcontentSws = rootView.findViewById(id);
      if (slThankcontentSws == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_sws;
      TitleBar slTitlebarSws = rootView.findViewById(id);
      if (slTitlebarSws == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and every one is non-null here.
      return new SlActivitySetwelcomespeechBinding((ConstraintLayout) rootView, enterThank,
          openThank, setOpenThank, slLimitSws, slSavebtnSws, slSwitchSws, slThankcontentSws,
          slTitlebarSws);
    }
    // Reached only after a break; the message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
