/*
 * Binds the dialog_input_layout tree. The ConstraintLayout root also serves as the clBack field,
 * so clBack and getRoot() return the same view. bind checks two children, etInput and then
 * tvCommit. It throws a NullPointerException naming the first one missing.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCommit;

  private DialogInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull EditText etInput, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.etInput = etInput;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added by hand and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as clBack without a lookup, so only a wrong root type can fail here, as
      // ClassCastException.
      ConstraintLayout clBack = (ConstraintLayout) rootView;

      // id is assigned before each lookup; since both breaks follow an assignment, id is always
      // set when read after the block.
      id = R.id.et_input;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = (TextView) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // clBack fills both the rootView and clBack parameters, so the two fields alias the root.
      return new DialogInputLayoutBinding(clBack, clBack, etInput, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
