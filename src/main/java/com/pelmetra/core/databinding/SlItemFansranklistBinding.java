/*
 * Inflates or binds sl_item_fansranklist, holding a ConstraintLayout root with an ImageView, three
 * TextViews and a FangroupNameplate. Callers obtain an instance only through inflate or bind. The
 * fields are final and set once by the private constructor, so a binding always points at the
 * views of one inflated layout.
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
import com.pelmetra.core.widget.FangroupNameplate;

public final class SlItemFansranklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFrl;

  @NonNull
  public final TextView slClosevalueFrl;

  /**
   * Because the field is typed as FangroupNameplate, the view with this ID must be that class or a
   * subclass; otherwise findViewById's generic result fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final FangroupNameplate slFanlevelFrl;

  @NonNull
  public final TextView slNameFrl;

  @NonNull
  public final TextView slRankFrl;

  private SlItemFansranklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFrl, @NonNull TextView slClosevalueFrl,
      @NonNull FangroupNameplate slFanlevelFrl, @NonNull TextView slNameFrl,
      @NonNull TextView slRankFrl) {
    this.rootView = rootView;
    this.slAvatarFrl = slAvatarFrl;
    this.slClosevalueFrl = slClosevalueFrl;
    this.slFanlevelFrl = slFanlevelFrl;
    this.slNameFrl = slNameFrl;
    this.slRankFrl = slRankFrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFansranklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFansranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters. Attachment, if wanted, happens in the next step,
    // so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.sl_item_fansranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFansranklistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Five lookups run in fixed order: avatar, closevalue, fanlevel, name, rank. The first null
    // aborts the rest.
    missingId: {
      id = R.id.sl_avatar_frl;
      ImageView slAvatarFrl = rootView.findViewById(id);
      if (slAvatarFrl == null) {
        break missingId;
      }

      id = R.id.sl_closevalue_frl;
      TextView slClosevalueFrl = rootView.findViewById(id);
      if (slClosevalueFrl == null) {
        break missingId;
      }

      id = R.id.sl_fanlevel_frl;
      FangroupNameplate slFanlevelFrl = rootView.findViewById(id);
      if (slFanlevelFrl == null) {
        break missingId;
      }

      id = R.id.sl_name_frl;
      TextView slNameFrl = rootView.findViewById(id);
      if (slNameFrl == null) {
        break missingId;
      }

      id = R.id.sl_rank_frl;
      TextView slRankFrl = rootView.findViewById(id);
      if (slRankFrl == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the unchecked cast of the root to
      // ConstraintLayout is the remaining point of failure.
      return new SlItemFansranklistBinding((ConstraintLayout) rootView, slAvatarFrl,
          slClosevalueFrl, slFanlevelFrl, slNameFrl, slRankFrl);
    }
    // getResourceName gives the package-qualified name, so for a missing sl_rank_frl the message
    // ends with id/sl_rank_frl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
