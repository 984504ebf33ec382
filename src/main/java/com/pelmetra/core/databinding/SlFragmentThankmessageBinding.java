/*
 * Binds the single RecyclerView of the sl_fragment_thankmessage layout and exposes it together
 * with the root ConstraintLayout. inflate builds the view tree and passes it to bind, which throws
 * a NullPointerException naming the id when the RecyclerView is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentThankmessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slThanrvTm;

  private SlFragmentThankmessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slThanrvTm) {
    this.rootView = rootView;
    this.slThanrvTm = slThanrvTm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentThankmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only contributes layout params, and attaching happens through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SlFragmentThankmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_thankmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to check, a plain if does the work of the labeled block used by the
   * multi-view bindings. The root is then cast to ConstraintLayout.
   */
  @NonNull
  public static SlFragmentThankmessageBinding bind(@NonNull View rootView) {
    int id = R.id.sl_thanrv_tm;
    RecyclerView slThanrvTm = rootView.findViewById(id);
    if (slThanrvTm == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SlFragmentThankmessageBinding((ConstraintLayout) rootView, slThanrvTm);
  }
}
