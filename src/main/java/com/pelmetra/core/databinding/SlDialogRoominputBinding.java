/*
 * Holds the three child views of the inflated sl_dialog_roominput layout together with its
 * ConstraintLayout root. Both inflate methods end in bind, which looks each child up by id and
 * throws if any is absent, so a returned instance has every field set.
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

@SuppressWarnings("unchecked")
public final class SlDialogRoominputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText kkContentRi;

  @NonNull
  public final TextView kkSendbtnRi;

  @NonNull
  public final TextView slSwitchbtnRi;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private SlDialogRoominputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText kkContentRi, @NonNull TextView kkSendbtnRi,
      @NonNull TextView slSwitchbtnRi) {
    this.rootView = rootView;
    this.kkContentRi = kkContentRi;
    this.kkSendbtnRi = kkSendbtnRi;
    this.slSwitchbtnRi = slSwitchbtnRi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoominputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoominputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false still lets the parent supply layout params, while
    // adding the view stays under the explicit check below.
    View root = inflater.inflate(R.layout.sl_dialog_roominput, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoominputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so breaking out leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.kk_content_ri;
      EditText kkContentRi = rootView.findViewById(id);
      if (kkContentRi == null) {
        break missingId;
      }

      id = R.id.kk_sendbtn_ri;
      TextView kkSendbtnRi = rootView.findViewById(id);
      if (kkSendbtnRi == null) {
        break missingId;
      }

      id = R.id.sl_switchbtn_ri;
      TextView slSwitchbtnRi = rootView.findViewById(id);
      if (slSwitchbtnRi == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new SlDialogRoominputBinding((ConstraintLayout) rootView, kkContentRi, kkSendbtnRi,
          slSwitchbtnRi);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
