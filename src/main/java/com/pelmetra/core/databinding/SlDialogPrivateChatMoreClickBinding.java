/*
 * Gives typed access to the three TextViews of the sl_dialog_private_chat_more_click layout, whose
 * root is a LinearLayout rather than a ConstraintLayout. inflate builds the tree, and bind finds
 * each child by id and returns the binding only when all three are present. getRoot returns the
 * LinearLayout.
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

public final class SlDialogPrivateChatMoreClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slBlockTv;

  @NonNull
  public final TextView slCancelbtnPs;

  @NonNull
  public final TextView slReportTv;

  private SlDialogPrivateChatMoreClickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slBlockTv, @NonNull TextView slCancelbtnPs, @NonNull TextView slReportTv) {
    this.rootView = rootView;
    this.slBlockTv = slBlockTv;
    this.slCancelbtnPs = slCancelbtnPs;
    this.slReportTv = slReportTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPrivateChatMoreClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPrivateChatMoreClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching is done by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_private_chat_more_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPrivateChatMoreClickBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_block_tv;
      TextView slBlockTv = (TextView) rootView.findViewById(id);
      if (slBlockTv == null) {
        break missingId;
      }

      id = R.id.sl_cancelbtn_ps;
      TextView slCancelbtnPs = (TextView) rootView.findViewById(id);
      if (slCancelbtnPs == null) {
        break missingId;
      }

      // Example: when only sl_report_tv is missing, the first two lookups pass and the break here
      // leaves id as sl_report_tv for the error.
      id = R.id.sl_report_tv;
      TextView slReportTv = (TextView) rootView.findViewById(id);
      if (slReportTv == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout here, not a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new SlDialogPrivateChatMoreClickBinding((LinearLayout) rootView, slBlockTv,
          slCancelbtnPs, slReportTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
