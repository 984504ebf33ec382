/*
 * Gives typed access to one sl_dialog_inviteactivereceivecash tree: its ConstraintLayout root, the
 * TextViews cancelbtn, realnamebtn and tip, and the ImageView icon. inflate builds the tree and
 * hands the root to bind. bind looks up the four ids in a fixed order and creates the binding only
 * when all of them are present.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class SlDialogInviteactivereceivecashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelbtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView realnamebtn;

  @NonNull
  public final TextView tip;

  private SlDialogInviteactivereceivecashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelbtn, @NonNull ImageView icon, @NonNull TextView realnamebtn,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.icon = icon;
    this.realnamebtn = realnamebtn;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogInviteactivereceivecashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogInviteactivereceivecashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, so bind sees
    // the right tree. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sl_dialog_inviteactivereceivecash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogInviteactivereceivecashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Example: if icon and tip are both missing, the break at the icon check leaves id as
    // R.id.icon, so only icon is reported and tip is never looked up.
    missingId: {
      id = R.id.cancelbtn;
      TextView cancelbtn = rootView.findViewById(id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.realnamebtn;
      TextView realnamebtn = rootView.findViewById(id);
      if (realnamebtn == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new SlDialogInviteactivereceivecashBinding((ConstraintLayout) rootView, cancelbtn,
          icon, realnamebtn, tip);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
