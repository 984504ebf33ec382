/*
 * Holds the three required views of the sl_item_signinprogressbar layout: two image views and a
 * text view. bind checks the IDs in order and either builds the holder around the ConstraintLayout
 * root or throws naming the first ID it could not find. The inflate overloads only inflate the
 * layout and delegate to bind.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemSigninprogressbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView slIconSip;

  public final TextView slTextSip;

  public final ImageView slUnreceiveiconSip;

  private SlItemSigninprogressbarBinding(ConstraintLayout rootView, ImageView slIconSip,
      TextView slTextSip, ImageView slUnreceiveiconSip) {
    this.rootView = rootView;
    this.slIconSip = slIconSip;
    this.slTextSip = slTextSip;
    this.slUnreceiveiconSip = slUnreceiveiconSip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemSigninprogressbarBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  public static SlItemSigninprogressbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached so bind receives the item root; attachment follows through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_signinprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSigninprogressbarBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_icon_sip;
      ImageView slIconSip = rootView.findViewById(id);
      if (slIconSip == null) {
        break missingId;
      }

      id = R.id.sl_text_sip;
      TextView slTextSip = rootView.findViewById(id);
      if (slTextSip == null) {
        break missingId;
      }

      id = R.id.sl_unreceiveicon_sip;
      ImageView slUnreceiveiconSip = rootView.findViewById(id);
      if (slUnreceiveiconSip == null) {
        break missingId;
      }

      return new SlItemSigninprogressbarBinding((ConstraintLayout) rootView, slIconSip, slTextSip,
          slUnreceiveiconSip);
    }
    // Example: a layout missing sl_unreceiveicon_sip passes the first two checks and reports that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
