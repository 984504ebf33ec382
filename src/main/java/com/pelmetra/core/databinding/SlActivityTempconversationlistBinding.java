/*
 * Gives typed access to the root LinearLayout, a FrameLayout and a TitleBar of layout
 * sl_activity_tempconversationlist. Both inflate overloads create the view tree and pass it to
 * bind. bind finds each child by id and only then builds the instance through the private
 * constructor, so every instance holds views that were all found. getRoot returns the same root
 * view that bind received.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityTempconversationlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout slTempconversationlayoutTml;

  @NonNull
  public final TitleBar slTitlebarTml;

  private SlActivityTempconversationlistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout slTempconversationlayoutTml, @NonNull TitleBar slTitlebarTml) {
    this.rootView = rootView;
    this.slTempconversationlayoutTml = slTempconversationlayoutTml;
    this.slTitlebarTml = slTitlebarTml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityTempconversationlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityTempconversationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while the actual adding is left to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.sl_activity_tempconversationlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityTempconversationlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block early skips the return. id then still holds the view that failed, and the
    // later lookups are never tried.
    missingId: {
      id = R.id.sl_tempconversationlayout_tml;
      FrameLayout slTempconversationlayoutTml = rootView.findViewById(id);
      if (slTempconversationlayoutTml == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_tml;
      TitleBar slTitlebarTml = rootView.findViewById(id);
      if (slTitlebarTml == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new SlActivityTempconversationlistBinding((LinearLayout) rootView,
          slTempconversationlayoutTml, slTitlebarTml);
    }
    // getResourceName turns the failed id into a full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
