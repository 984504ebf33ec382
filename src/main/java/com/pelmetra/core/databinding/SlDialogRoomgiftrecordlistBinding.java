/*
 * Wraps the sl_dialog_roomgiftrecordlist layout, exposing one required TextView, slTitleRgrl,
 * under a ConstraintLayout root. inflate builds the layout and passes its root to bind, which
 * returns the binding or throws a NullPointerException naming sl_title_rgrl when that view is
 * absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogRoomgiftrecordlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slTitleRgrl;

  private SlDialogRoomgiftrecordlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slTitleRgrl) {
    this.rootView = rootView;
    this.slTitleRgrl = slTitleRgrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoomgiftrecordlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoomgiftrecordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root itself; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sl_dialog_roomgiftrecordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoomgiftrecordlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so sl_title_rgrl is the only id the error path can report.
      id = R.id.sl_title_rgrl;
      TextView slTitleRgrl = rootView.findViewById(id);
      if (slTitleRgrl == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // class.
      return new SlDialogRoomgiftrecordlistBinding((ConstraintLayout) rootView, slTitleRgrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
