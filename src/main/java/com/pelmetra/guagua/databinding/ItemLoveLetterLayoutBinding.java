/*
 * Wraps the item_love_letter_layout view tree and holds its RelativeLayout root plus nine children
 * found by id: six TextViews, two NiceImageViews and one ImageView. Both inflate overloads inflate
 * the layout and pass the root to bind. bind returns a binding only when all nine ids resolve, so
 * no field of a constructed instance is null. When an id is absent, bind throws with that id's
 * resource name instead.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.guagua.R;

public final class ItemLoveLetterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView refuseTv;

  /**
   * Typed as the custom NiceImageView. If the view with id sl_avatar_pi is of another class, the
   * assignment in bind fails with ClassCastException; the same holds for sl_cpavatar_pi.
   */
  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final TextView slLeftcpTv;

  @NonNull
  public final ImageView slMiddleImg;

  @NonNull
  public final TextView slRightcpTv;

  @NonNull
  public final TextView timeTv;

  private ItemLoveLetterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView contentTv, @NonNull TextView refuseTv,
      @NonNull NiceImageView slAvatarPi, @NonNull NiceImageView slCpavatarPi,
      @NonNull TextView slLeftcpTv, @NonNull ImageView slMiddleImg, @NonNull TextView slRightcpTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.contentTv = contentTv;
    this.refuseTv = refuseTv;
    this.slAvatarPi = slAvatarPi;
    this.slCpavatarPi = slCpavatarPi;
    this.slLeftcpTv = slLeftcpTv;
    this.slMiddleImg = slMiddleImg;
    this.slRightcpTv = slRightcpTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveLetterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveLetterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params. addView does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_love_letter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoveLetterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Checks run in the order agree_tv, content_tv, refuse_tv, sl_avatar_pi, sl_cpavatar_pi,
    // sl_leftcp_tv, sl_middle_img, sl_rightcp_tv, time_tv. With refuse_tv and time_tv both absent,
    // the error names refuse_tv.
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuseTv = rootView.findViewById(id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_cpavatar_pi;
      NiceImageView slCpavatarPi = rootView.findViewById(id);
      if (slCpavatarPi == null) {
        break missingId;
      }

      id = R.id.sl_leftcp_tv;
      TextView slLeftcpTv = rootView.findViewById(id);
      if (slLeftcpTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_img;
      ImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_rightcp_tv;
      TextView slRightcpTv = rootView.findViewById(id);
      if (slRightcpTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Unlike the sibling bindings, this cast requires a RelativeLayout root, so a layout with a
      // ConstraintLayout root would throw ClassCastException here.
      return new ItemLoveLetterLayoutBinding((RelativeLayout) rootView, agreeTv, contentTv,
          refuseTv, slAvatarPi, slCpavatarPi, slLeftcpTv, slMiddleImg, slRightcpTv, timeTv);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name, so the
    // message ends in, for example, id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
