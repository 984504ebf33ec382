/*
 * Binds R.layout.sl_widget_followorfanta, a ConstraintLayout root with three TextViews and an
 * ImageView, to public final fields. The inflate overloads create the tree and pass it to bind,
 * and bind can also be given an existing root. Lookups run in field order, and the first missing
 * id is reported by resource name in a NullPointerException. A broken layout therefore fails when
 * it is bound rather than when a field is first used.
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

public final class SlWidgetFolloworfantaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAnchornameFof;

  @NonNull
  public final ImageView slAvatarFof;

  @NonNull
  public final TextView slBtnOfo;

  @NonNull
  public final TextView slDesFof;

  private SlWidgetFolloworfantaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAnchornameFof, @NonNull ImageView slAvatarFof,
      @NonNull TextView slBtnOfo, @NonNull TextView slDesFof) {
    this.rootView = rootView;
    this.slAnchornameFof = slAnchornameFof;
    this.slAvatarFof = slAvatarFof;
    this.slBtnOfo = slBtnOfo;
    this.slDesFof = slDesFof;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetFolloworfantaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes are not applied as
    // LayoutParams; the caller's container decides them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetFolloworfantaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_widget_followorfanta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetFolloworfantaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before calling findViewById, which searches rootView itself as well as
    // its descendants. A break exits with id still naming the absent view. For example, a tree
    // lacking only sl_des_fof passes three checks and reports that one.
    missingId: {
      id = R.id.sl_anchorname_fof;
      TextView slAnchornameFof = rootView.findViewById(id);
      if (slAnchornameFof == null) {
        break missingId;
      }

      id = R.id.sl_avatar_fof;
      ImageView slAvatarFof = rootView.findViewById(id);
      if (slAvatarFof == null) {
        break missingId;
      }

      id = R.id.sl_btn_ofo;
      TextView slBtnOfo = rootView.findViewById(id);
      if (slBtnOfo == null) {
        break missingId;
      }

      id = R.id.sl_des_fof;
      TextView slDesFof = rootView.findViewById(id);
      if (slDesFof == null) {
        break missingId;
      }

      return new SlWidgetFolloworfantaBinding((ConstraintLayout) rootView, slAnchornameFof,
          slAvatarFof, slBtnOfo, slDesFof);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
