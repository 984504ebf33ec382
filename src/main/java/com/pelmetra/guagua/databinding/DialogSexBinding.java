/*
 * Binds the dialog_sex layout to typed fields: its root LinearLayout and three TextViews. inflate
 * builds the view tree and passes the root to bind. bind looks up the cancel, man and woman views
 * in that order. It returns a populated binding only when all three are present; otherwise it
 * throws with the name of the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTvCancel;

  @NonNull
  public final TextView buttonTvMan;

  @NonNull
  public final TextView buttonTvWoman;

  private DialogSexBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonTvCancel,
      @NonNull TextView buttonTvMan, @NonNull TextView buttonTvWoman) {
    this.rootView = rootView;
    this.buttonTvCancel = buttonTvCancel;
    this.buttonTvMan = buttonTvMan;
    this.buttonTvWoman = buttonTvWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attachment leaves the caller to place the root, for example
    // as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with attachment it would return parent
    // rather than the layout root. attachToParent true therefore requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_tv_cancel;
      TextView buttonTvCancel = rootView.findViewById(id);
      if (buttonTvCancel == null) {
        break missingId;
      }

      id = R.id.button_tv_man;
      TextView buttonTvMan = rootView.findViewById(id);
      if (buttonTvMan == null) {
        break missingId;
      }

      id = R.id.button_tv_woman;
      TextView buttonTvWoman = rootView.findViewById(id);
      if (buttonTvWoman == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSexBinding((LinearLayout) rootView, buttonTvCancel, buttonTvMan,
          buttonTvWoman);
    }
    // If, say, button_tv_man is absent, lookup stops there, and the message names that id even if
    // button_tv_woman is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
