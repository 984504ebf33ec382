/*
 * Inflates or binds sl_item_fangroup, whose root is a SwipeItemLayout rather than a
 * ConstraintLayout; a ConstraintLayout with ID main is found beneath it with the other views.
 * getRoot returns the SwipeItemLayout type, so callers can use its methods without casting.
 * Construction goes inflate, then bind, then the private constructor, and bind throws before
 * constructing if any of the six views is absent.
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
import com.pelmetra.core.widget.SwipeItemLayout;

public final class SlItemFangroupBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView slAvatarFg;

  @NonNull
  public final FangroupNameplate slFangrouplevelFg;

  @NonNull
  public final ImageView slInroomFg;

  @NonNull
  public final TextView slNameFg;

  @NonNull
  public final TextView slQutiebtnFg;

  private SlItemFangroupBinding(@NonNull SwipeItemLayout rootView, @NonNull ConstraintLayout main,
      @NonNull ImageView slAvatarFg, @NonNull FangroupNameplate slFangrouplevelFg,
      @NonNull ImageView slInroomFg, @NonNull TextView slNameFg, @NonNull TextView slQutiebtnFg) {
    this.rootView = rootView;
    this.main = main;
    this.slAvatarFg = slAvatarFg;
    this.slFangrouplevelFg = slFangrouplevelFg;
    this.slInroomFg = slInroomFg;
    this.slNameFg = slNameFg;
    this.slQutiebtnFg = slQutiebtnFg;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFangroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFangroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root, which bind later casts to SwipeItemLayout; with
    // attachToRoot true, the parent would come back instead.
    View root = inflater.inflate(R.layout.sl_item_fangroup, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFangroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // main is checked first, so when it is missing its ID is reported even if other views are
      // also absent.
      id = R.id.main;
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.sl_avatar_fg;
      ImageView slAvatarFg = rootView.findViewById(id);
      if (slAvatarFg == null) {
        break missingId;
      }

      id = R.id.sl_fangrouplevel_fg;
      FangroupNameplate slFangrouplevelFg = rootView.findViewById(id);
      if (slFangrouplevelFg == null) {
        break missingId;
      }

      id = R.id.sl_inroom_fg;
      ImageView slInroomFg = rootView.findViewById(id);
      if (slInroomFg == null) {
        break missingId;
      }

      id = R.id.sl_name_fg;
      TextView slNameFg = rootView.findViewById(id);
      if (slNameFg == null) {
        break missingId;
      }

      id = R.id.sl_qutiebtn_fg;
      TextView slQutiebtnFg = rootView.findViewById(id);
      if (slQutiebtnFg == null) {
        break missingId;
      }

      // The root is cast to SwipeItemLayout without a check, so binding a view of any other type
      // fails with ClassCastException, and only after all six lookups have succeeded.
      return new SlItemFangroupBinding((SwipeItemLayout) rootView, main, slAvatarFg,
          slFangrouplevelFg, slInroomFg, slNameFg, slQutiebtnFg);
    }
    // The resource name of the failed id builds the message, so it reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
