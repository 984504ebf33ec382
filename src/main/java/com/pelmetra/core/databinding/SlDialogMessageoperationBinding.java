/*
 * Binds layout sl_dialog_messageoperation to a LinearLayout root and three TextViews. inflate
 * creates the view tree, then bind looks up each child by ID in field order. bind builds the
 * binding only once all three are found, and otherwise throws a NullPointerException naming the
 * first absent view.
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

public final class SlDialogMessageoperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slCancelbtn;

  @NonNull
  public final TextView slClearallbtn;

  @NonNull
  public final TextView slOnekeyreadbtn;

  private SlDialogMessageoperationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slCancelbtn, @NonNull TextView slClearallbtn,
      @NonNull TextView slOnekeyreadbtn) {
    this.rootView = rootView;
    this.slCancelbtn = slCancelbtn;
    this.slClearallbtn = slClearallbtn;
    this.slOnekeyreadbtn = slOnekeyreadbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMessageoperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMessageoperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps root as the layout's own top view.
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_messageoperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMessageoperationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the shared error code, with id
    // left at the ID that failed. For example, a missing sl_clearallbtn breaks out with id equal
    // to R.id.sl_clearallbtn.
    missingId: {
      id = R.id.sl_cancelbtn;
      TextView slCancelbtn = rootView.findViewById(id);
      if (slCancelbtn == null) {
        break missingId;
      }

      id = R.id.sl_clearallbtn;
      TextView slClearallbtn = rootView.findViewById(id);
      if (slClearallbtn == null) {
        break missingId;
      }

      id = R.id.sl_onekeyreadbtn;
      TextView slOnekeyreadbtn = rootView.findViewById(id);
      if (slOnekeyreadbtn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new SlDialogMessageoperationBinding((LinearLayout) rootView, slCancelbtn,
          slClearallbtn, slOnekeyreadbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
