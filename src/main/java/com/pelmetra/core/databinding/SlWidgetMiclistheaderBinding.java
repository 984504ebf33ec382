/*
 * Binds the sl_widget_miclistheader layout, a LinearLayout containing three MICUserPositionView
 * children, and exposes them as fields. bind looks each one up by id and throws if any is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.MICUserPositionView;

public final class SlWidgetMiclistheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MICUserPositionView micOneonetwoV;

  @NonNull
  public final MICUserPositionView micOnethreefourV;

  @NonNull
  public final MICUserPositionView micZeroV;

  private SlWidgetMiclistheaderBinding(@NonNull LinearLayout rootView,
      @NonNull MICUserPositionView micOneonetwoV, @NonNull MICUserPositionView micOnethreefourV,
      @NonNull MICUserPositionView micZeroV) {
    this.rootView = rootView;
    this.micOneonetwoV = micOneonetwoV;
    this.micOnethreefourV = micOnethreefourV;
    this.micZeroV = micZeroV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetMiclistheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetMiclistheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. If attachToParent is true, the root is added
    // afterwards with the single-argument addView, which places it after parent's existing
    // children.
    View root = inflater.inflate(R.layout.sl_widget_miclistheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetMiclistheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById is generic, and its type is inferred from the MICUserPositionView variable. A
      // view of another class under this id therefore throws ClassCastException at the assignment.
      id = R.id.mic_oneonetwo_v;
      MICUserPositionView micOneonetwoV = rootView.findViewById(id);
      if (micOneonetwoV == null) {
        break missingId;
      }

      id = R.id.mic_onethreefour_v;
      MICUserPositionView micOnethreefourV = rootView.findViewById(id);
      if (micOnethreefourV == null) {
        break missingId;
      }

      id = R.id.mic_zero_v;
      MICUserPositionView micZeroV = rootView.findViewById(id);
      if (micZeroV == null) {
        break missingId;
      }

      // Only three non-null lookups reach this line. The root cast assumes a LinearLayout.
      return new SlWidgetMiclistheaderBinding((LinearLayout) rootView, micOneonetwoV,
          micOnethreefourV, micZeroV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
