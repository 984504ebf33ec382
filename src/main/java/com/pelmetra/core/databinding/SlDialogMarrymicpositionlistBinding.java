/*
 * Binds layout sl_dialog_marrymicpositionlist to typed fields: a LinearLayout root and five
 * TextViews, one cancel view and four numbered position views. inflate builds the tree, and bind
 * walks the five IDs in declaration order. bind returns a binding only when every view exists and
 * otherwise throws a NullPointerException naming the missing ID. Callers hold the binding and use
 * its public final fields and getRoot in place of repeated lookups.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogMarrymicpositionlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slCancelbtnMpl;

  @NonNull
  public final TextView slMicposition1Mp;

  @NonNull
  public final TextView slMicposition2Mp;

  @NonNull
  public final TextView slMicposition3Mp;

  @NonNull
  public final TextView slMicposition4Mp;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private SlDialogMarrymicpositionlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slCancelbtnMpl, @NonNull TextView slMicposition1Mp,
      @NonNull TextView slMicposition2Mp, @NonNull TextView slMicposition3Mp,
      @NonNull TextView slMicposition4Mp) {
    this.rootView = rootView;
    this.slCancelbtnMpl = slCancelbtnMpl;
    this.slMicposition1Mp = slMicposition1Mp;
    this.slMicposition2Mp = slMicposition2Mp;
    this.slMicposition3Mp = slMicposition3Mp;
    this.slMicposition4Mp = slMicposition4Mp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMarrymicpositionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMarrymicpositionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so root stays the layout's top view.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_marrymicpositionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMarrymicpositionlistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: cancel first, then positions 1 to 4. The first null stops the
    // search, so if both sl_micposition2_mp and sl_micposition4_mp are missing, only
    // sl_micposition2_mp is reported.
    missingId: {
      id = R.id.sl_cancelbtn_mpl;
      TextView slCancelbtnMpl = rootView.findViewById(id);
      if (slCancelbtnMpl == null) {
        break missingId;
      }

      id = R.id.sl_micposition1_mp;
      TextView slMicposition1Mp = rootView.findViewById(id);
      if (slMicposition1Mp == null) {
        break missingId;
      }

      id = R.id.sl_micposition2_mp;
      TextView slMicposition2Mp = rootView.findViewById(id);
      if (slMicposition2Mp == null) {
        break missingId;
      }

      id = R.id.sl_micposition3_mp;
      TextView slMicposition3Mp = rootView.findViewById(id);
      if (slMicposition3Mp == null) {
        break missingId;
      }

      id = R.id.sl_micposition4_mp;
      TextView slMicposition4Mp = rootView.findViewById(id);
      if (slMicposition4Mp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new SlDialogMarrymicpositionlistBinding((LinearLayout) rootView, slCancelbtnMpl,
          slMicposition1Mp, slMicposition2Mp, slMicposition3Mp, slMicposition4Mp);
    }
    // id still holds the failed lookup's ID, and getResourceName converts it to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
