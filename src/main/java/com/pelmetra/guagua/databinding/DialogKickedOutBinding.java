/*
 * Binds the dialog_kicked_out tree: a ConstraintLayout root and four children, a ConstraintLayout
 * card, TextViews iKnow and tvHint, and a plain View view2. bind looks them up in that order. bind
 * returns only when all four are found; otherwise it throws a NullPointerException naming the
 * first id missing.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogKickedOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View view2;

  private DialogKickedOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull TextView iKnow, @NonNull TextView tvHint,
      @NonNull View view2) {
    this.rootView = rootView;
    this.card = card;
    this.iKnow = iKnow;
    this.tvHint = tvHint;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKickedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKickedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_kicked_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKickedOutBinding bind(@NonNull View rootView) {
    // Set before every lookup so the exception below names the view that was null. For example,
    // with tv_hint absent, card and i_know are found and the message names tv_hint.
    int id;
    missingId: {
      // card is a child found by id, separate from the root, so it can be missing and take the
      // exception path.
      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.i_know;
      TextView iKnow = (TextView) rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is typed as View, so no cast is made and any view type with this id is accepted.
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only with all four children non-null; casting the root throws ClassCastException
      // if it is not a ConstraintLayout.
      return new DialogKickedOutBinding((ConstraintLayout) rootView, card, iKnow, tvHint, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
