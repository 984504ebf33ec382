/*
 * Binds the views of the layout sl_widget_player_videoprepare, whose root is a ConstraintLayout,
 * to six typed final fields. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each child by id in a fixed order; slNetWarningWp is itself a FrameLayout
 * container found among them. It either returns a binding with every field filled or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetPlayerVideoprepareBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView slContinuebtnWp;

  @NonNull
  public final ProgressBar slLoadingWp;

  @NonNull
  public final FrameLayout slNetWarningWp;

  @NonNull
  public final ImageView slStartplaybtnVp;

  @NonNull
  public final ImageView slVideocoverVp;

  private SlWidgetPlayerVideoprepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView slContinuebtnWp, @NonNull ProgressBar slLoadingWp,
      @NonNull FrameLayout slNetWarningWp, @NonNull ImageView slStartplaybtnVp,
      @NonNull ImageView slVideocoverVp) {
    this.rootView = rootView;
    this.message = message;
    this.slContinuebtnWp = slContinuebtnWp;
    this.slLoadingWp = slLoadingWp;
    this.slNetWarningWp = slNetWarningWp;
    this.slStartplaybtnVp = slStartplaybtnVp;
    this.slVideocoverVp = slVideocoverVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetPlayerVideoprepareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetPlayerVideoprepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.sl_widget_player_videoprepare, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetPlayerVideoprepareBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The first lookup uses the id message, which must exist in this layout like the sl_ ids
      // below; if it is absent, bind throws before any other view is checked.
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sl_continuebtn_wp;
      TextView slContinuebtnWp = rootView.findViewById(id);
      if (slContinuebtnWp == null) {
        break missingId;
      }

      id = R.id.sl_loading_wp;
      // The view at this id must be a ProgressBar or subclass; a different class throws
      // ClassCastException here instead of the missing-view exception.
      ProgressBar slLoadingWp = rootView.findViewById(id);
      if (slLoadingWp == null) {
        break missingId;
      }

      id = R.id.sl_net_warning_wp;
      FrameLayout slNetWarningWp = rootView.findViewById(id);
      if (slNetWarningWp == null) {
        break missingId;
      }

      id = R.id.sl_startplaybtn_vp;
      ImageView slStartplaybtnVp = rootView.findViewById(id);
      if (slStartplaybtnVp == null) {
        break missingId;
      }

      id = R.id.sl_videocover_vp;
      ImageView slVideocoverVp = rootView.findViewById(id);
      if (slVideocoverVp == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the layout root must be a ConstraintLayout for
      // this cast.
      return new SlWidgetPlayerVideoprepareBinding((ConstraintLayout) rootView, message,
          slContinuebtnWp, slLoadingWp, slNetWarningWp, slStartplaybtnVp, slVideocoverVp);
    }
    // getResourceName returns a name of the form package:id/entry. For example, a missing
    // sl_videocover_vp gives a message ending in ":id/sl_videocover_vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
