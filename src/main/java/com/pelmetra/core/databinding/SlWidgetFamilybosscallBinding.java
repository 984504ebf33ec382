/*
 * Binds R.layout.sl_widget_familybosscall, whose root must be a ConstraintLayout, to a holder
 * exposing the single TextView slCountdownFbc. Both inflate overloads end in bind, which throws a
 * NullPointerException naming sl_countdown_fbc if that id is absent from the tree.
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

public final class SlWidgetFamilybosscallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCountdownFbc;

  private SlWidgetFamilybosscallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCountdownFbc) {
    this.rootView = rootView;
    this.slCountdownFbc = slCountdownFbc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetFamilybosscallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetFamilybosscallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, this throws at parent.addView. With a parent
    // and false, the view gets layout params from that parent but is left unattached for the
    // caller to add.
    View root = inflater.inflate(R.layout.sl_widget_familybosscall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetFamilybosscallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block's break carries id out to the resource-name lookup below, which is the
    // only path that reaches the throw.
    missingId: {
      id = R.id.sl_countdown_fbc;
      TextView slCountdownFbc = rootView.findViewById(id);
      if (slCountdownFbc == null) {
        break missingId;
      }

      return new SlWidgetFamilybosscallBinding((ConstraintLayout) rootView, slCountdownFbc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
