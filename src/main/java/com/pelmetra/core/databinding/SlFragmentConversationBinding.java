/*
 * Binds R.layout.sl_fragment_conversation: a NestedScrollView root holding the RecyclerView
 * slContactrvCv and the FrameLayout slContainerCv. A caller gets the binding from inflate, which
 * inflates the layout and then calls bind, or from bind on an existing root. Both views must
 * exist, or bind throws with the name of the missing ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentConversationBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that class and bind casts the given root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView slContactrvCv;

  @NonNull
  public final FrameLayout slContainerCv;

  private SlFragmentConversationBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView slContactrvCv, @NonNull FrameLayout slContainerCv) {
    this.rootView = rootView;
    this.slContactrvCv = slContactrvCv;
    this.slContainerCv = slContainerCv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.sl_fragment_conversation, parent, false);
    // A null parent here throws when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentConversationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Example: if slContactrvCv is found but slContainerCv is not, id is left at
      // R.id.sl_container_cv and that name goes into the message.
      id = R.id.sl_contactrv_cv;
      RecyclerView slContactrvCv = rootView.findViewById(id);
      if (slContactrvCv == null) {
        break missingId;
      }

      id = R.id.sl_container_cv;
      FrameLayout slContainerCv = rootView.findViewById(id);
      if (slContainerCv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even after both
      // lookups have passed.
      return new SlFragmentConversationBinding((NestedScrollView) rootView, slContactrvCv,
          slContainerCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
