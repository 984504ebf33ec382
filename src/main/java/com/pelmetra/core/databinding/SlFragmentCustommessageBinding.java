/*
 * Binds R.layout.sl_fragment_custommessage: a ConstraintLayout root with the RecyclerView slCmrvCm
 * and the TextView slSubmitbtnCm. inflate creates the layout and passes the root to bind. bind
 * looks up both views in turn and either builds the binding or throws for the first ID it cannot
 * find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentCustommessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slCmrvCm;

  @NonNull
  public final TextView slSubmitbtnCm;

  private SlFragmentCustommessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slCmrvCm, @NonNull TextView slSubmitbtnCm) {
    this.rootView = rootView;
    this.slCmrvCm = slCmrvCm;
    this.slSubmitbtnCm = slSubmitbtnCm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentCustommessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentCustommessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the returned view the
    // layout root for bind.
    View root = inflater.inflate(R.layout.sl_fragment_custommessage, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentCustommessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // If slCmrvCm is absent, the check breaks out at once and slSubmitbtnCm is never looked up,
      // so only the first missing ID is reported.
      id = R.id.sl_cmrv_cm;
      RecyclerView slCmrvCm = rootView.findViewById(id);
      if (slCmrvCm == null) {
        break missingId;
      }

      id = R.id.sl_submitbtn_cm;
      TextView slSubmitbtnCm = rootView.findViewById(id);
      if (slSubmitbtnCm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SlFragmentCustommessageBinding((ConstraintLayout) rootView, slCmrvCm,
          slSubmitbtnCm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
