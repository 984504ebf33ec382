/*
 * Inflates or binds sl_item_forbiddenspeech, holding a ConstraintLayout root with an ImageView and
 * two TextViews. Instances come only from bind, reached directly or through either inflate
 * overload, and carry non-null references to all three views.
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

public final class SlItemForbiddenspeechBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFs;

  @NonNull
  public final TextView slForbiddenbtnFs;

  @NonNull
  public final TextView slNameFs;

  private SlItemForbiddenspeechBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFs, @NonNull TextView slForbiddenbtnFs,
      @NonNull TextView slNameFs) {
    this.rootView = rootView;
    this.slAvatarFs = slAvatarFs;
    this.slForbiddenbtnFs = slForbiddenbtnFs;
    this.slNameFs = slNameFs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemForbiddenspeechBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached and the inflater ignores the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemForbiddenspeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_forbiddenspeech, parent, false);
    // A null parent with attachToParent true throws here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemForbiddenspeechBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The search order is avatar, forbiddenbtn, name. For example, with sl_forbiddenbtn_fs absent,
    // sl_name_fs is skipped and the message names sl_forbiddenbtn_fs.
    missingId: {
      id = R.id.sl_avatar_fs;
      ImageView slAvatarFs = rootView.findViewById(id);
      if (slAvatarFs == null) {
        break missingId;
      }

      id = R.id.sl_forbiddenbtn_fs;
      TextView slForbiddenbtnFs = rootView.findViewById(id);
      if (slForbiddenbtnFs == null) {
        break missingId;
      }

      id = R.id.sl_name_fs;
      TextView slNameFs = rootView.findViewById(id);
      if (slNameFs == null) {
        break missingId;
      }

      // Only reached after all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new SlItemForbiddenspeechBinding((ConstraintLayout) rootView, slAvatarFs,
          slForbiddenbtnFs, slNameFs);
    }
    // Converts the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
