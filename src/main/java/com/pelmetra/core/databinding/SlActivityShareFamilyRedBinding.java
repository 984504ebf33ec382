/*
 * Binds the sl_activity_share_family_red layout. Its root is a RelativeLayout rather than a
 * ConstraintLayout, so getRoot and the root cast both use that type. One child is an included
 * layout wrapped in SlDialogSharebottomBinding through that class's bind; the rest are text views,
 * image views and a scroll view stored directly. inflate produces the unattached tree, attaches it
 * by hand on request and delegates to bind, which checks each ID in order and throws on the first
 * missing one.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlActivityShareFamilyRedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, so the views of the included layout are reached through this field
   * rather than directly.
   */
  @NonNull
  public final SlDialogSharebottomBinding slBottom;

  @NonNull
  public final TextView slInvitecodeTv;

  @NonNull
  public final ImageView slMiddleImg;

  @NonNull
  public final ImageView slRedShareBg;

  @NonNull
  public final ScrollView slShareRl;

  @NonNull
  public final TextView slUsernameTv;

  @NonNull
  public final ImageView slZcodeImg;

  private SlActivityShareFamilyRedBinding(@NonNull RelativeLayout rootView,
      @NonNull SlDialogSharebottomBinding slBottom, @NonNull TextView slInvitecodeTv,
      @NonNull ImageView slMiddleImg, @NonNull ImageView slRedShareBg,
      @NonNull ScrollView slShareRl, @NonNull TextView slUsernameTv,
      @NonNull ImageView slZcodeImg) {
    this.rootView = rootView;
    this.slBottom = slBottom;
    this.slInvitecodeTv = slInvitecodeTv;
    this.slMiddleImg = slMiddleImg;
    this.slRedShareBg = slRedShareBg;
    this.slShareRl = slShareRl;
    this.slUsernameTv = slUsernameTv;
    this.slZcodeImg = slZcodeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityShareFamilyRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityShareFamilyRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; with attach set to true the inflater
    // would return the parent, and the RelativeLayout cast in bind would be applied to the wrong
    // view.
    View root = inflater.inflate(R.layout.sl_activity_share_family_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityShareFamilyRedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_bottom;
      // Found as a plain View and then passed on; only its presence is checked in this method.
      View slBottom = rootView.findViewById(id);
      if (slBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception from it ends binding
      // before the text, image and scroll views are checked.
      SlDialogSharebottomBinding binding_slBottom = SlDialogSharebottomBinding.bind(slBottom);

      id = R.id.sl_invitecode_tv;
      TextView slInvitecodeTv = rootView.findViewById(id);
      if (slInvitecodeTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_img;
      ImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_red_share_bg;
      ImageView slRedShareBg = rootView.findViewById(id);
      if (slRedShareBg == null) {
        break missingId;
      }

      id = R.id.sl_share_rl;
      ScrollView slShareRl = rootView.findViewById(id);
      if (slShareRl == null) {
        break missingId;
      }

      id = R.id.sl_username_tv;
      TextView slUsernameTv = rootView.findViewById(id);
      if (slUsernameTv == null) {
        break missingId;
      }

      id = R.id.sl_zcode_img;
      ImageView slZcodeImg = rootView.findViewById(id);
      if (slZcodeImg == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires that root type; any other root throws
      // ClassCastException.
      return new SlActivityShareFamilyRedBinding((RelativeLayout) rootView, binding_slBottom,
          slInvitecodeTv, slMiddleImg, slRedShareBg, slShareRl, slUsernameTv, slZcodeImg);
    }
    // For example, a missing scroll view leaves id at R.id.sl_share_rl, and that full name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
