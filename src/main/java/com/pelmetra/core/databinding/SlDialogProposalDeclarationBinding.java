/*
 * Holds typed references to the four child views of the sl_dialog_proposal_declaration layout
 * under its ConstraintLayout root. An instance comes either from inflate, which builds the layout
 * and passes its root to bind, or from bind on a view that is already inflated. bind looks up
 * every child by id and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null view.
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

public final class SlDialogProposalDeclarationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText declarationEt;

  @NonNull
  public final TextView maxCount;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvGoToLook;

  private SlDialogProposalDeclarationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText declarationEt, @NonNull TextView maxCount, @NonNull TextView titleTv,
      @NonNull TextView tvGoToLook) {
    this.rootView = rootView;
    this.declarationEt = declarationEt;
    this.maxCount = maxCount;
    this.titleTv = titleTv;
    this.tvGoToLook = tvGoToLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogProposalDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogProposalDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while a
    // non-null parent still shapes its layout params; attaching is then done by hand, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_proposal_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogProposalDeclarationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view: with declaration_et found but max_count absent, the message names max_count.
    missingId: {
      id = R.id.declaration_et;
      EditText declarationEt = rootView.findViewById(id);
      if (declarationEt == null) {
        break missingId;
      }

      id = R.id.max_count;
      TextView maxCount = rootView.findViewById(id);
      if (maxCount == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_go_to_look;
      TextView tvGoToLook = rootView.findViewById(id);
      if (tvGoToLook == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root class throws
      // ClassCastException here instead of the NullPointerException below.
      return new SlDialogProposalDeclarationBinding((ConstraintLayout) rootView, declarationEt,
          maxCount, titleTv, tvGoToLook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
