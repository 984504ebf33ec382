/*
 * Inflates or wraps the sworn message item layout, rooted in a RelativeLayout, and keeps typed
 * references to three TextViews and a NiceImageView from the core widget package. Each inflate
 * overload finishes by calling bind. bind resolves the four required ids in order, throws with the
 * name of the first one absent, and otherwise casts the root and builds the instance.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.guagua.R;

public final class ItemSwornMsgLayoutBinding implements ViewBinding {
  /**
   * Private root exposed by getRoot as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final NiceImageView slAvatarPi;

  private ItemSwornMsgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView contentTv, @NonNull TextView refuseTv,
      @NonNull NiceImageView slAvatarPi) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.contentTv = contentTv;
    this.refuseTv = refuseTv;
    this.slAvatarPi = slAvatarPi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwornMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwornMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent gives layout params only and bind always gets the
    // item root.
    View root = inflater.inflate(R.layout.item_sworn_msg_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwornMsgLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If content_tv is missing, agree_tv has already been found, id holds R.id.content_tv when
      // the block is left, and refuse_tv and sl_avatar_pi are not looked up.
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
      // The found view must be a NiceImageView or a subclass to match the field type.
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ItemSwornMsgLayoutBinding((RelativeLayout) rootView, agreeTv, contentTv, refuseTv,
          slAvatarPi);
    }
    // Builds the exception message from the resource name of the id that was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
