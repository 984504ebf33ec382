/*
 * Binds sl_item_familychat into seven typed fields under its ConstraintLayout root, among them two
 * SVGAImageView fields, a RelativeLayout and an IdentityView. Callers either inflate a new tree,
 * which is then passed to bind, or call bind on an existing one. bind constructs the object only
 * when all seven lookups succeed, so each field is non-null for the binding's whole life. No other
 * state is kept, and getRoot returns the same root that bind received.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.identity.IdentityView;

public final class SlItemFamilychatBinding implements ViewBinding {
  /**
   * Stored as received by bind; the cast there is what gives it the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFc;

  @NonNull
  public final RelativeLayout slChatbubbleFc;

  @NonNull
  public final TextView slChatcontentFc;

  /**
   * slFrameFc and slSvtitleFc share the SVGAImageView type but are distinct views under separate
   * ids.
   */
  @NonNull
  public final SVGAImageView slFrameFc;

  @NonNull
  public final IdentityView slIdentityFc;

  @NonNull
  public final TextView slNameFc;

  @NonNull
  public final SVGAImageView slSvtitleFc;

  private SlItemFamilychatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slAvatarFc,
      @NonNull RelativeLayout slChatbubbleFc, @NonNull TextView slChatcontentFc,
      @NonNull SVGAImageView slFrameFc, @NonNull IdentityView slIdentityFc,
      @NonNull TextView slNameFc, @NonNull SVGAImageView slSvtitleFc) {
    this.rootView = rootView;
    this.slAvatarFc = slAvatarFc;
    this.slChatbubbleFc = slChatbubbleFc;
    this.slChatcontentFc = slChatcontentFc;
    this.slFrameFc = slFrameFc;
    this.slIdentityFc = slIdentityFc;
    this.slNameFc = slNameFc;
    this.slSvtitleFc = slSvtitleFc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root's layout_
   * attributes are not applied.
   */
  @NonNull
  public static SlItemFamilychatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilychatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching; the addView below is the only place the root
    // joins the parent.
    View root = inflater.inflate(R.layout.sl_item_familychat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the seven ids in field order; each typed local doubles as a cast, so a view of the
   * wrong class throws ClassCastException rather than breaking out of the block.
   */
  @NonNull
  public static SlItemFamilychatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_avatar_fc;
      ImageView slAvatarFc = rootView.findViewById(id);
      if (slAvatarFc == null) {
        break missingId;
      }

      // Declared RelativeLayout, so a different ViewGroup type under sl_chatbubble_fc fails the
      // cast here.
      id = R.id.sl_chatbubble_fc;
      RelativeLayout slChatbubbleFc = rootView.findViewById(id);
      if (slChatbubbleFc == null) {
        break missingId;
      }

      id = R.id.sl_chatcontent_fc;
      TextView slChatcontentFc = rootView.findViewById(id);
      if (slChatcontentFc == null) {
        break missingId;
      }

      id = R.id.sl_frame_fc;
      SVGAImageView slFrameFc = rootView.findViewById(id);
      if (slFrameFc == null) {
        break missingId;
      }

      id = R.id.sl_identity_fc;
      IdentityView slIdentityFc = rootView.findViewById(id);
      if (slIdentityFc == null) {
        break missingId;
      }

      id = R.id.sl_name_fc;
      TextView slNameFc = rootView.findViewById(id);
      if (slNameFc == null) {
        break missingId;
      }

      id = R.id.sl_svtitle_fc;
      SVGAImageView slSvtitleFc = rootView.findViewById(id);
      if (slSvtitleFc == null) {
        break missingId;
      }

      return new SlItemFamilychatBinding((ConstraintLayout) rootView, slAvatarFc, slChatbubbleFc,
          slChatcontentFc, slFrameFc, slIdentityFc, slNameFc, slSvtitleFc);
    }
    // The message carries the full resource name of whichever id failed first; for example, it
    // names the sl_frame_fc entry when the first three lookups succeed and the fourth returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
