/*
 * Binds the views of the sl_activity_messagesoundsetting layout to typed final fields. inflate
 * creates the layout and passes its root to bind, and bind looks up six ids in order. An instance
 * is built only if all six are found; otherwise the first missing id's resource name is thrown in
 * a NullPointerException.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SwitchView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityMessagesoundsettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cashBack;

  @NonNull
  public final TextView othermsg;

  @NonNull
  public final SwitchView slCashbackswitchMss;

  @NonNull
  public final SwitchView slOthermsgswitchMss;

  @NonNull
  public final TitleBar slTitlebarMss;

  @NonNull
  public final TextView soundnotify;

  /**
   * Private, so only bind creates instances, and every field has already been checked for null.
   */
  private SlActivityMessagesoundsettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashBack, @NonNull TextView othermsg,
      @NonNull SwitchView slCashbackswitchMss, @NonNull SwitchView slOthermsgswitchMss,
      @NonNull TitleBar slTitlebarMss, @NonNull TextView soundnotify) {
    this.rootView = rootView;
    this.cashBack = cashBack;
    this.othermsg = othermsg;
    this.slCashbackswitchMss = slCashbackswitchMss;
    this.slOthermsgswitchMss = slOthermsgswitchMss;
    this.slTitlebarMss = slTitlebarMss;
    this.soundnotify = soundnotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMessagesoundsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMessagesoundsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, is returned and bound.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.sl_activity_messagesoundsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMessagesoundsettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this block happens only through a break. The code after it therefore always
    // reports the id of the first failed lookup.
    missingId: {
      id = R.id.cash_back;
      TextView cashBack = rootView.findViewById(id);
      if (cashBack == null) {
        break missingId;
      }

      id = R.id.othermsg;
      TextView othermsg = rootView.findViewById(id);
      if (othermsg == null) {
        break missingId;
      }

      id = R.id.sl_cashbackswitch_mss;
      SwitchView slCashbackswitchMss = rootView.findViewById(id);
      if (slCashbackswitchMss == null) {
        break missingId;
      }

      id = R.id.sl_othermsgswitch_mss;
      SwitchView slOthermsgswitchMss = rootView.findViewById(id);
      if (slOthermsgswitchMss == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_mss;
      TitleBar slTitlebarMss = rootView.findViewById(id);
      if (slTitlebarMss == null) {
        break missingId;
      }

      id = R.id.soundnotify;
      TextView soundnotify = rootView.findViewById(id);
      if (soundnotify == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new SlActivityMessagesoundsettingBinding((ConstraintLayout) rootView, cashBack,
          othermsg, slCashbackswitchMss, slOthermsgswitchMss, slTitlebarMss, soundnotify);
    }
    // For example, if cash_back and othermsg are found but sl_cashbackswitch_mss is not, id still
    // holds that third id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
