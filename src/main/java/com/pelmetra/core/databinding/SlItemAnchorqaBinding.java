/*
 * Binds one row of a layout with an ImageView and four TextViews under a ConstraintLayout root.
 * The inflate overloads create the row and hand it to bind, which looks up the five children one
 * after another. bind keeps the current ID so the first missing view can be named in the error.
 * Once built, the binding cannot change and only exposes the views.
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

public final class SlItemAnchorqaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAnswerbtnAqa;

  @NonNull
  public final ImageView slAvatarAqa;

  @NonNull
  public final TextView slContentAqa;

  @NonNull
  public final TextView slNicknameAqa;

  @NonNull
  public final TextView slRanknumAqa;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private SlItemAnchorqaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAnswerbtnAqa, @NonNull ImageView slAvatarAqa,
      @NonNull TextView slContentAqa, @NonNull TextView slNicknameAqa,
      @NonNull TextView slRanknumAqa) {
    this.rootView = rootView;
    this.slAnswerbtnAqa = slAnswerbtnAqa;
    this.slAvatarAqa = slAvatarAqa;
    this.slContentAqa = slContentAqa;
    this.slNicknameAqa = slNicknameAqa;
    this.slRanknumAqa = slRanknumAqa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAnchorqaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAnchorqaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives this row the parent's layout params
    // while the caller decides when to add it.
    View root = inflater.inflate(R.layout.sl_item_anchorqa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAnchorqaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      // Each step overwrites id before searching. For example, if sl_content_aqa is absent, id
      // holds it when the break jumps out, and the two views already found are discarded.
      id = R.id.sl_answerbtn_aqa;
      TextView slAnswerbtnAqa = rootView.findViewById(id);
      if (slAnswerbtnAqa == null) {
        break missingId;
      }

      id = R.id.sl_avatar_aqa;
      ImageView slAvatarAqa = rootView.findViewById(id);
      if (slAvatarAqa == null) {
        break missingId;
      }

      id = R.id.sl_content_aqa;
      TextView slContentAqa = rootView.findViewById(id);
      if (slContentAqa == null) {
        break missingId;
      }

      id = R.id.sl_nickname_aqa;
      TextView slNicknameAqa = rootView.findViewById(id);
      if (slNicknameAqa == null) {
        break missingId;
      }

      id = R.id.sl_ranknum_aqa;
      TextView slRanknumAqa = rootView.findViewById(id);
      if (slRanknumAqa == null) {
        break missingId;
      }

      return new SlItemAnchorqaBinding((ConstraintLayout) rootView, slAnswerbtnAqa, slAvatarAqa,
          slContentAqa, slNicknameAqa, slRanknumAqa);
    }
    // Runs only after a break; a successful bind has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
