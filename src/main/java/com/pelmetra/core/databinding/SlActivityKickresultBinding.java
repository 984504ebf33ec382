/*
 * Binds the sl_activity_kickresult layout, a LinearLayout root with two TextViews, to typed
 * fields. inflate builds the view tree and hands it to bind, which looks up each required child
 * and throws if one is absent.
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

public final class SlActivityKickresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slConfirmbtnTip;

  @NonNull
  public final TextView slContentTip;

  private SlActivityKickresultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slConfirmbtnTip, @NonNull TextView slContentTip) {
    this.rootView = rootView;
    this.slConfirmbtnTip = slConfirmbtnTip;
    this.slContentTip = slContentTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityKickresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityKickresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root. Attaching is done
    // separately below, so bind always gets the inflated root itself and never the parent.
    View root = inflater.inflate(R.layout.sl_activity_kickresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityKickresultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single exit for failures: a null lookup breaks out while id still
    // holds the id being searched. For example, a tree lacking sl_content_tip ends in an exception
    // naming that id.
    missingId: {
      id = R.id.sl_confirmbtn_tip;
      TextView slConfirmbtnTip = rootView.findViewById(id);
      if (slConfirmbtnTip == null) {
        break missingId;
      }

      id = R.id.sl_content_tip;
      TextView slContentTip = rootView.findViewById(id);
      if (slContentTip == null) {
        break missingId;
      }

      return new SlActivityKickresultBinding((LinearLayout) rootView, slConfirmbtnTip,
          slContentTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
