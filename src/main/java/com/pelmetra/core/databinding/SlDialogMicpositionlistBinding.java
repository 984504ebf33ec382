/*
 * Binds layout sl_dialog_micpositionlist to a LinearLayout root holding a TextView and a
 * RecyclerView. inflate creates the tree and bind looks up both children by ID. bind returns a
 * binding only when both exist and otherwise throws a NullPointerException naming the missing ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogMicpositionlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slCancelbtnMpl;

  @NonNull
  public final RecyclerView slMicpositionRv;

  /**
   * Private, so bind is the only way to create an instance, and both children have already been
   * checked there.
   */
  private SlDialogMicpositionlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slCancelbtnMpl, @NonNull RecyclerView slMicpositionRv) {
    this.rootView = rootView;
    this.slCancelbtnMpl = slCancelbtnMpl;
    this.slMicpositionRv = slMicpositionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMicpositionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMicpositionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so root is its own top view. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_micpositionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMicpositionlistBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, the cancel view is checked first. If both views are absent, only
    // sl_cancelbtn_mpl is named.
    missingId: {
      id = R.id.sl_cancelbtn_mpl;
      TextView slCancelbtnMpl = rootView.findViewById(id);
      if (slCancelbtnMpl == null) {
        break missingId;
      }

      id = R.id.sl_micposition_rv;
      RecyclerView slMicpositionRv = rootView.findViewById(id);
      if (slMicpositionRv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new SlDialogMicpositionlistBinding((LinearLayout) rootView, slCancelbtnMpl,
          slMicpositionRv);
    }
    // id still holds the ID of the lookup that failed, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
