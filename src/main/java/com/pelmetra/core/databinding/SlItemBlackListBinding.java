/*
 * Binds slAvatarFl, slNameFl and slRemoveblockTv from the sl_item_black_list layout to final
 * fields. Inflating through either inflate method leads to bind, as does passing an existing view
 * directly. bind finds the three children by id under the root and, if one is missing, throws
 * naming the first absent one before any instance exists.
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

public final class SlItemBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFl;

  @NonNull
  public final TextView slNameFl;

  @NonNull
  public final TextView slRemoveblockTv;

  private SlItemBlackListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slAvatarFl,
      @NonNull TextView slNameFl, @NonNull TextView slRemoveblockTv) {
    this.rootView = rootView;
    this.slAvatarFl = slAvatarFl;
    this.slNameFl = slNameFl;
    this.slRemoveblockTv = slRemoveblockTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is the layout root that bind needs. Attaching,
    // when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemBlackListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order avatar, name, remove-block. If only sl_removeblock_tv is absent,
    // the break skips to the throw after two successful lookups, with id holding its id.
    missingId: {
      id = R.id.sl_avatar_fl;
      ImageView slAvatarFl = rootView.findViewById(id);
      if (slAvatarFl == null) {
        break missingId;
      }

      id = R.id.sl_name_fl;
      TextView slNameFl = rootView.findViewById(id);
      if (slNameFl == null) {
        break missingId;
      }

      id = R.id.sl_removeblock_tv;
      TextView slRemoveblockTv = rootView.findViewById(id);
      if (slRemoveblockTv == null) {
        break missingId;
      }

      return new SlItemBlackListBinding((ConstraintLayout) rootView, slAvatarFl, slNameFl,
          slRemoveblockTv);
    }
    // Resolves the failed int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
