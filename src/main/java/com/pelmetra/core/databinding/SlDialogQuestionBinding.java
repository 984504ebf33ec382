/*
 * Wraps the sl_dialog_question layout, exposing six required children, typed as View, TextView or
 * AppCompatEditText, beneath a ConstraintLayout root. inflate builds the layout and always
 * finishes through bind, which resolves the children in a fixed order and stops at the first one
 * that is absent. The fields are final and filled only by the private constructor, so each binding
 * stays tied to the one view tree it was built from.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView slAskbtnQ;

  @NonNull
  public final TextView slCancelbtnQ;

  @NonNull
  public final TextView slLimitQ;

  @NonNull
  public final AppCompatEditText slQuestionQ;

  @NonNull
  public final TextView slTipQ;

  private SlDialogQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView slAskbtnQ, @NonNull TextView slCancelbtnQ, @NonNull TextView slLimitQ,
      @NonNull AppCompatEditText slQuestionQ, @NonNull TextView slTipQ) {
    this.rootView = rootView;
    this.bg = bg;
    this.slAskbtnQ = slAskbtnQ;
    this.slCancelbtnQ = slCancelbtnQ;
    this.slLimitQ = slLimitQ;
    this.slQuestionQ = slQuestionQ;
    this.slTipQ = slTipQ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout root itself;
    // attachToParent true then adds it to parent, and a null parent would fail at addView.
    View root = inflater.inflate(R.layout.sl_dialog_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found, skipping the constructor call entirely.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sl_askbtn_q;
      TextView slAskbtnQ = rootView.findViewById(id);
      if (slAskbtnQ == null) {
        break missingId;
      }

      id = R.id.sl_cancelbtn_q;
      TextView slCancelbtnQ = rootView.findViewById(id);
      if (slCancelbtnQ == null) {
        break missingId;
      }

      id = R.id.sl_limit_q;
      TextView slLimitQ = rootView.findViewById(id);
      if (slLimitQ == null) {
        break missingId;
      }

      id = R.id.sl_question_q;
      // findViewById returns a generic type, so the assignment checks the class: a view with this
      // id that is not an AppCompatEditText throws ClassCastException rather than breaking out.
      AppCompatEditText slQuestionQ = rootView.findViewById(id);
      if (slQuestionQ == null) {
        break missingId;
      }

      id = R.id.sl_tip_q;
      TextView slTipQ = rootView.findViewById(id);
      if (slTipQ == null) {
        break missingId;
      }

      return new SlDialogQuestionBinding((ConstraintLayout) rootView, bg, slAskbtnQ, slCancelbtnQ,
          slLimitQ, slQuestionQ, slTipQ);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // reports a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
