/*
 * Holds typed references to the views of the sl_activity_conversationlist layout: its
 * ConstraintLayout root, a FrameLayout and a TitleBar. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by ID and creates the instance through the
 * private constructor. If a child is missing, bind throws instead of returning a half-filled
 * binding.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityConversationlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout slConversationCl;

  @NonNull
  public final TitleBar slTitlebarCl;

  private SlActivityConversationlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slConversationCl, @NonNull TitleBar slTitlebarCl) {
    this.rootView = rootView;
    this.slConversationCl = slConversationCl;
    this.slTitlebarCl = slTitlebarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityConversationlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityConversationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
    // while attaching is left to the attachToParent branch below. That branch needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sl_activity_conversationlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityConversationlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set again before each lookup, so after a break it still holds the ID that was not
    // found. If sl_titlebar_cl were absent, the exception would name that resource.
    missingId: {
      id = R.id.sl_conversation_cl;
      FrameLayout slConversationCl = rootView.findViewById(id);
      if (slConversationCl == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_cl;
      TitleBar slTitlebarCl = rootView.findViewById(id);
      if (slTitlebarCl == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout, and any other root type fails here with a ClassCastException.
      return new SlActivityConversationlistBinding((ConstraintLayout) rootView, slConversationCl,
          slTitlebarCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
