/*
 * Gives typed references into a layout whose ConstraintLayout root holds one ImageView and four
 * TextViews. The inflate overloads differ only in whether a parent supplies layout params and
 * receives the root. Both pass the inflated root to bind, which requires all five children and
 * throws a NullPointerException naming the first absent id. Nothing here reads or writes the
 * views' content; callers fill them through the public fields.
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

public final class SlItemRoomkickoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five child fields and rootView are assigned once in the private constructor and never
   * change, so one instance always refers to the same view tree.
   */
  @NonNull
  public final ImageView slAvatarRko;

  @NonNull
  public final TextView slCloseingdateRko;

  @NonNull
  public final TextView slKickoutcancelbtnRko;

  @NonNull
  public final TextView slOperatorRko;

  @NonNull
  public final TextView slUsernameRko;

  private SlItemRoomkickoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarRko, @NonNull TextView slCloseingdateRko,
      @NonNull TextView slKickoutcancelbtnRko, @NonNull TextView slOperatorRko,
      @NonNull TextView slUsernameRko) {
    this.rootView = rootView;
    this.slAvatarRko = slAvatarRko;
    this.slCloseingdateRko = slCloseingdateRko;
    this.slKickoutcancelbtnRko = slKickoutcancelbtnRko;
    this.slOperatorRko = slOperatorRko;
    this.slUsernameRko = slUsernameRko;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoomkickoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoomkickoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_roomkickout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoomkickoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById accepts a match anywhere in the tree, including the root itself, so the view
      // found need not be a direct child of the root.
      id = R.id.sl_avatar_rko;
      ImageView slAvatarRko = rootView.findViewById(id);
      if (slAvatarRko == null) {
        break missingId;
      }

      id = R.id.sl_closeingdate_rko;
      TextView slCloseingdateRko = rootView.findViewById(id);
      if (slCloseingdateRko == null) {
        break missingId;
      }

      id = R.id.sl_kickoutcancelbtn_rko;
      TextView slKickoutcancelbtnRko = rootView.findViewById(id);
      if (slKickoutcancelbtnRko == null) {
        break missingId;
      }

      id = R.id.sl_operator_rko;
      TextView slOperatorRko = rootView.findViewById(id);
      if (slOperatorRko == null) {
        break missingId;
      }

      id = R.id.sl_username_rko;
      TextView slUsernameRko = rootView.findViewById(id);
      if (slUsernameRko == null) {
        break missingId;
      }

      return new SlItemRoomkickoutBinding((ConstraintLayout) rootView, slAvatarRko,
          slCloseingdateRko, slKickoutcancelbtnRko, slOperatorRko, slUsernameRko);
    }
    // Every failed lookup ends here, so bind never returns a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
