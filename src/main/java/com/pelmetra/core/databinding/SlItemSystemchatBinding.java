/*
 * Binds the sl_item_systemchat layout: a ConstraintLayout root holding an ImageView, a
 * RelativeLayout and a TextView, each found by id. The fields are final and set once in the
 * private constructor. Every instance therefore comes from bind, reached directly or through
 * inflate, and reflects the tree passed to it.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemSystemchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFc;

  @NonNull
  public final RelativeLayout slChatbubbleSc;

  @NonNull
  public final TextView slChatcontentSc;

  private SlItemSystemchatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slAvatarFc,
      @NonNull RelativeLayout slChatbubbleSc, @NonNull TextView slChatcontentSc) {
    this.rootView = rootView;
    this.slAvatarFc = slAvatarFc;
    this.slChatbubbleSc = slChatbubbleSc;
    this.slChatcontentSc = slChatcontentSc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemSystemchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemSystemchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root. Attaching is done by addView, so
    // it still happens only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sl_item_systemchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemSystemchatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_avatar_fc;
      ImageView slAvatarFc = rootView.findViewById(id);
      if (slAvatarFc == null) {
        break missingId;
      }

      // The lookup searches the whole subtree of the root, so slChatcontentSc is found wherever it
      // sits, not only inside the bubble.
      id = R.id.sl_chatbubble_sc;
      RelativeLayout slChatbubbleSc = rootView.findViewById(id);
      if (slChatbubbleSc == null) {
        break missingId;
      }

      id = R.id.sl_chatcontent_sc;
      TextView slChatcontentSc = rootView.findViewById(id);
      if (slChatcontentSc == null) {
        break missingId;
      }

      // Because the root is cast, a layout whose top element is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new SlItemSystemchatBinding((ConstraintLayout) rootView, slAvatarFc, slChatbubbleSc,
          slChatcontentSc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
