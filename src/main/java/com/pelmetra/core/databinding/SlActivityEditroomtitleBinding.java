/*
 * Wraps the sl_activity_editroomtitle layout: a ConstraintLayout root with two TextViews, an
 * AppCompatEditText and a TitleBar. The inflate overloads produce the view tree and pass its root
 * to bind. bind resolves the four children by ID and either returns a fully populated binding or
 * throws, naming the first child it could not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityEditroomtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slName;

  @NonNull
  public final AppCompatEditText slRoomnameedtErt;

  @NonNull
  public final TextView slRoomnamelimitErt;

  @NonNull
  public final TitleBar slTitlebarErt;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private SlActivityEditroomtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slName, @NonNull AppCompatEditText slRoomnameedtErt,
      @NonNull TextView slRoomnamelimitErt, @NonNull TitleBar slTitlebarErt) {
    this.rootView = rootView;
    this.slName = slName;
    this.slRoomnameedtErt = slRoomnameedtErt;
    this.slRoomnamelimitErt = slRoomnamelimitErt;
    this.slTitlebarErt = slTitlebarErt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityEditroomtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityEditroomtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters during inflation. Attaching is left to
    // the attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.sl_activity_editroomtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityEditroomtitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress. A break therefore leaves the missing
    // child's ID for the exception: if sl_name is found but sl_roomnameedt_ert is not, the message
    // names sl_roomnameedt_ert.
    missingId: {
      id = R.id.sl_name;
      TextView slName = rootView.findViewById(id);
      if (slName == null) {
        break missingId;
      }

      id = R.id.sl_roomnameedt_ert;
      // The variable's type fixes findViewById's result type, so this view must be an
      // AppCompatEditText or a subclass of it.
      AppCompatEditText slRoomnameedtErt = rootView.findViewById(id);
      if (slRoomnameedtErt == null) {
        break missingId;
      }

      id = R.id.sl_roomnamelimit_ert;
      TextView slRoomnamelimitErt = rootView.findViewById(id);
      if (slRoomnamelimitErt == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ert;
      TitleBar slTitlebarErt = rootView.findViewById(id);
      if (slTitlebarErt == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new SlActivityEditroomtitleBinding((ConstraintLayout) rootView, slName,
          slRoomnameedtErt, slRoomnamelimitErt, slTitlebarErt);
    }
    // Converts the numeric ID into its resource name so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
