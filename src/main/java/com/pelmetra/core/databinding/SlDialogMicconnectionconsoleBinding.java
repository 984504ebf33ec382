/*
 * Binds layout sl_dialog_micconnectionconsole to a ConstraintLayout root with three ImageViews and
 * two TextViews. Either inflate overload produces the view tree and passes its root to bind. bind
 * checks the five IDs one after another, returns a fully populated binding only when all are
 * present, and otherwise throws naming the first missing ID. The fields are final and set once, so
 * the binding stays tied to the one view tree it was built from.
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

public final class SlDialogMicconnectionconsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarMcc;

  @NonNull
  public final TextView slConnectedtimeMcc;

  @NonNull
  public final ImageView slHangupbtnMcc;

  @NonNull
  public final ImageView slMicbtnMcc;

  @NonNull
  public final TextView slNicknameMcc;

  /**
   * Private, so bind alone creates instances, and every argument has already been confirmed
   * non-null there.
   */
  private SlDialogMicconnectionconsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarMcc, @NonNull TextView slConnectedtimeMcc,
      @NonNull ImageView slHangupbtnMcc, @NonNull ImageView slMicbtnMcc,
      @NonNull TextView slNicknameMcc) {
    this.rootView = rootView;
    this.slAvatarMcc = slAvatarMcc;
    this.slConnectedtimeMcc = slConnectedtimeMcc;
    this.slHangupbtnMcc = slHangupbtnMcc;
    this.slMicbtnMcc = slMicbtnMcc;
    this.slNicknameMcc = slNicknameMcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMicconnectionconsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMicconnectionconsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. The separate
    // addView call performs the attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_micconnectionconsole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMicconnectionconsoleBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: the avatar is checked first and the nickname last, so when
    // several views are absent the earliest in this sequence is named.
    missingId: {
      id = R.id.sl_avatar_mcc;
      ImageView slAvatarMcc = rootView.findViewById(id);
      if (slAvatarMcc == null) {
        break missingId;
      }

      id = R.id.sl_connectedtime_mcc;
      TextView slConnectedtimeMcc = rootView.findViewById(id);
      if (slConnectedtimeMcc == null) {
        break missingId;
      }

      id = R.id.sl_hangupbtn_mcc;
      ImageView slHangupbtnMcc = rootView.findViewById(id);
      if (slHangupbtnMcc == null) {
        break missingId;
      }

      id = R.id.sl_micbtn_mcc;
      // The result of findViewById is cast to the variable's type, so a view with this ID that is
      // not an ImageView throws ClassCastException instead of being reported as missing.
      ImageView slMicbtnMcc = rootView.findViewById(id);
      if (slMicbtnMcc == null) {
        break missingId;
      }

      id = R.id.sl_nickname_mcc;
      TextView slNicknameMcc = rootView.findViewById(id);
      if (slNicknameMcc == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new SlDialogMicconnectionconsoleBinding((ConstraintLayout) rootView, slAvatarMcc,
          slConnectedtimeMcc, slHangupbtnMcc, slMicbtnMcc, slNicknameMcc);
    }
    // id still holds the failed ID, which getResourceName turns into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
