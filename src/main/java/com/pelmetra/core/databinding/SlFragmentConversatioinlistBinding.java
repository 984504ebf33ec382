/*
 * Binds R.layout.sl_fragment_conversatioinlist, whose LinearLayout root holds one required
 * FrameLayout, slConversationCl. inflate creates the layout and calls bind, which finds that view
 * or throws naming its ID.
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

public final class SlFragmentConversatioinlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout slConversationCl;

  private SlFragmentConversatioinlistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout slConversationCl) {
    this.rootView = rootView;
    this.slConversationCl = slConversationCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentConversatioinlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentConversatioinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind casts to
    // LinearLayout; attaching, if requested, happens afterwards.
    View root = inflater.inflate(R.layout.sl_fragment_conversatioinlist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentConversatioinlistBinding bind(@NonNull View rootView) {
    // With a single view there is no chain of lookups, so the check throws directly and no
    // labelled block is needed.
    int id = R.id.sl_conversation_cl;
    FrameLayout slConversationCl = rootView.findViewById(id);
    if (slConversationCl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new SlFragmentConversatioinlistBinding((LinearLayout) rootView, slConversationCl);
  }
}
