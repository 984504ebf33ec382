/*
 * Binds the sl_activity_activeroomsetting layout, a LinearLayout root with two TextViews and a
 * TitleBar. inflate creates the layout and passes its root to bind. bind looks the three views up
 * by id and returns a binding holding them, or throws a NullPointerException naming the first id
 * that is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityActiveroomsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slRoominfobtnRs;

  @NonNull
  public final TextView slRoomwelcombtnRs;

  @NonNull
  public final TitleBar slTitlebarArs;

  private SlActivityActiveroomsettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slRoominfobtnRs, @NonNull TextView slRoomwelcombtnRs,
      @NonNull TitleBar slTitlebarArs) {
    this.rootView = rootView;
    this.slRoominfobtnRs = slRoominfobtnRs;
    this.slRoomwelcombtnRs = slRoomwelcombtnRs;
    this.slTitlebarArs = slTitlebarArs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityActiveroomsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityActiveroomsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's root instead of parent, which bind requires;
    // parent, if given, only lends its LayoutParams until the explicit addView below.
    View root = inflater.inflate(R.layout.sl_activity_activeroomsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityActiveroomsettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Order is roominfobtn, roomwelcombtn, then titlebar; if only sl_titlebar_ars is missing, both
    // TextView lookups succeed first and id ends at R.id.sl_titlebar_ars.
    missingId: {
      id = R.id.sl_roominfobtn_rs;
      TextView slRoominfobtnRs = rootView.findViewById(id);
      if (slRoominfobtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roomwelcombtn_rs;
      TextView slRoomwelcombtnRs = rootView.findViewById(id);
      if (slRoomwelcombtnRs == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ars;
      TitleBar slTitlebarArs = rootView.findViewById(id);
      if (slTitlebarArs == null) {
        break missingId;
      }

      // The two TextView arguments share a type, so only their order against the constructor's
      // parameters keeps each field on its own view; the root must be a LinearLayout.
      return new SlActivityActiveroomsettingBinding((LinearLayout) rootView, slRoominfobtnRs,
          slRoomwelcombtnRs, slTitlebarArs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
