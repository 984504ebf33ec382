/*
 * Wraps a layout with a ConstraintLayout root and six children, two ImageViews and four TextViews,
 * giving each a public final field. Instances come only from bind, reached directly or through
 * either inflate overload. bind checks six ids one after another; the first missing one ends the
 * search and becomes the message of a NullPointerException. Because the fields are final and set
 * once, a new root view needs a new call to bind rather than reuse of this object.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemRoomgiftrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slGiftcoverRgr;

  @NonNull
  public final TextView slGiftnamenumRgr;

  @NonNull
  public final TextView slGiftsenttimeRgr;

  @NonNull
  public final TextView slReceiveusernameRgr;

  @NonNull
  public final TextView slSendusernameRgr;

  @NonNull
  public final ImageView slUseravatarRgr;

  /**
   * Only bind calls this, passing the six children in the same order it looked them up.
   */
  private SlItemRoomgiftrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slGiftcoverRgr, @NonNull TextView slGiftnamenumRgr,
      @NonNull TextView slGiftsenttimeRgr, @NonNull TextView slReceiveusernameRgr,
      @NonNull TextView slSendusernameRgr, @NonNull ImageView slUseravatarRgr) {
    this.rootView = rootView;
    this.slGiftcoverRgr = slGiftcoverRgr;
    this.slGiftnamenumRgr = slGiftnamenumRgr;
    this.slGiftsenttimeRgr = slGiftsenttimeRgr;
    this.slReceiveusernameRgr = slReceiveusernameRgr;
    this.slSendusernameRgr = slSendusernameRgr;
    this.slUseravatarRgr = slUseravatarRgr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoomgiftrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoomgiftrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from attaching, so the addView that follows is the
    // only place the root joins the parent and it is never added twice.
    View root = inflater.inflate(R.layout.sl_item_roomgiftrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoomgiftrecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With six lookups, a layout lacking both the sender name and the user avatar ids reports the
    // sender name, because that lookup runs fifth and the avatar lookup sixth.
    missingId: {
      id = R.id.sl_giftcover_rgr;
      ImageView slGiftcoverRgr = rootView.findViewById(id);
      if (slGiftcoverRgr == null) {
        break missingId;
      }

      id = R.id.sl_giftnamenum_rgr;
      TextView slGiftnamenumRgr = rootView.findViewById(id);
      if (slGiftnamenumRgr == null) {
        break missingId;
      }

      id = R.id.sl_giftsenttime_rgr;
      TextView slGiftsenttimeRgr = rootView.findViewById(id);
      if (slGiftsenttimeRgr == null) {
        break missingId;
      }

      id = R.id.sl_receiveusername_rgr;
      TextView slReceiveusernameRgr = rootView.findViewById(id);
      if (slReceiveusernameRgr == null) {
        break missingId;
      }

      id = R.id.sl_sendusername_rgr;
      TextView slSendusernameRgr = rootView.findViewById(id);
      if (slSendusernameRgr == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_rgr;
      ImageView slUseravatarRgr = rootView.findViewById(id);
      if (slUseravatarRgr == null) {
        break missingId;
      }

      // The root is cast without a check. The earlier lookups succeed on any root type, so a root
      // that is not a ConstraintLayout passes them and fails only here.
      return new SlItemRoomgiftrecordBinding((ConstraintLayout) rootView, slGiftcoverRgr,
          slGiftnamenumRgr, slGiftsenttimeRgr, slReceiveusernameRgr, slSendusernameRgr,
          slUseravatarRgr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
