/*
 * Binds the sl_item_commonchat layout to typed fields. inflate builds the view tree and passes the
 * root to bind. bind finds seven views by ID: an ImageView, a RelativeLayout, two TextViews, an
 * SVGAImageView, an IdentityView and a ConstraintLayout Group. It stores them with the root in a
 * new instance. If any ID is absent, bind throws a NullPointerException that names it, so a
 * constructed instance always has all fields set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.identity.IdentityView;

public final class SlItemCommonchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarCc;

  @NonNull
  public final RelativeLayout slChatbubbleCc;

  @NonNull
  public final TextView slChatcontentCc;

  @NonNull
  public final SVGAImageView slFrameCc;

  @NonNull
  public final IdentityView slIdentityCc;

  @NonNull
  public final TextView slNameCc;

  /**
   * A ConstraintLayout Group is a helper whose visibility setting is applied to the views it
   * references, not a container holding them.
   */
  @NonNull
  public final Group slUserinfogroup;

  private SlItemCommonchatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarCc, @NonNull RelativeLayout slChatbubbleCc,
      @NonNull TextView slChatcontentCc, @NonNull SVGAImageView slFrameCc,
      @NonNull IdentityView slIdentityCc, @NonNull TextView slNameCc,
      @NonNull Group slUserinfogroup) {
    this.rootView = rootView;
    this.slAvatarCc = slAvatarCc;
    this.slChatbubbleCc = slChatbubbleCc;
    this.slChatcontentCc = slChatcontentCc;
    this.slFrameCc = slFrameCc;
    this.slIdentityCc = slIdentityCc;
    this.slNameCc = slNameCc;
    this.slUserinfogroup = slUserinfogroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemCommonchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemCommonchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, addView does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.sl_item_commonchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemCommonchatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, each one setting id first; the first null breaks out with that
    // ID still in id.
    missingId: {
      id = R.id.sl_avatar_cc;
      ImageView slAvatarCc = rootView.findViewById(id);
      if (slAvatarCc == null) {
        break missingId;
      }

      id = R.id.sl_chatbubble_cc;
      RelativeLayout slChatbubbleCc = rootView.findViewById(id);
      if (slChatbubbleCc == null) {
        break missingId;
      }

      id = R.id.sl_chatcontent_cc;
      TextView slChatcontentCc = rootView.findViewById(id);
      if (slChatcontentCc == null) {
        break missingId;
      }

      id = R.id.sl_frame_cc;
      // findViewById casts to the declared type, so a view of another class under this ID throws a
      // ClassCastException rather than breaking to the missing-ID path.
      SVGAImageView slFrameCc = rootView.findViewById(id);
      if (slFrameCc == null) {
        break missingId;
      }

      id = R.id.sl_identity_cc;
      IdentityView slIdentityCc = rootView.findViewById(id);
      if (slIdentityCc == null) {
        break missingId;
      }

      id = R.id.sl_name_cc;
      TextView slNameCc = rootView.findViewById(id);
      if (slNameCc == null) {
        break missingId;
      }

      id = R.id.sl_userinfogroup;
      Group slUserinfogroup = rootView.findViewById(id);
      if (slUserinfogroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast to ConstraintLayout can
      // still fail if the layout's root is another type.
      return new SlItemCommonchatBinding((ConstraintLayout) rootView, slAvatarCc, slChatbubbleCc,
          slChatcontentCc, slFrameCc, slIdentityCc, slNameCc, slUserinfogroup);
    }
    // For example, if sl_identity_cc is absent, four lookups succeed and the message names
    // sl_identity_cc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
