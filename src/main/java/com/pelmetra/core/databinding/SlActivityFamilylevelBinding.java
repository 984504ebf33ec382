/*
 * Binds the sl_activity_familylevel layout, whose root is a LinearLayout, to six typed fields.
 * inflate inflates the layout, optionally adds it to a parent, and then delegates to bind. bind
 * finds each id in order and either returns a complete binding or throws naming the first id it
 * could not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

/**
 * Created only by bind, so all six view fields and the root are non-null.
 */
public final class SlActivityFamilylevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentlevel;

  @NonNull
  public final ImageView slFamilylevelFl;

  @NonNull
  public final ImageView slLevelexplainFl;

  @NonNull
  public final TextView slLevelvalueFl;

  /**
   * The binding sets no progress or maximum, so the bar keeps whatever the layout XML gives it.
   */
  @NonNull
  public final ProgressBar slProgressbar;

  @NonNull
  public final TitleBar slTitlebarFl;

  private SlActivityFamilylevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentlevel, @NonNull ImageView slFamilylevelFl,
      @NonNull ImageView slLevelexplainFl, @NonNull TextView slLevelvalueFl,
      @NonNull ProgressBar slProgressbar, @NonNull TitleBar slTitlebarFl) {
    this.rootView = rootView;
    this.currentlevel = currentlevel;
    this.slFamilylevelFl = slFamilylevelFl;
    this.slLevelexplainFl = slLevelexplainFl;
    this.slLevelvalueFl = slLevelvalueFl;
    this.slProgressbar = slProgressbar;
    this.slTitlebarFl = slTitlebarFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilylevelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilylevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the LinearLayout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.sl_activity_familylevel, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFamilylevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id holding the missing id. For example, if sl_progressbar
    // is absent, the first four lookups pass and the message names sl_progressbar.
    missingId: {
      id = R.id.currentlevel;
      TextView currentlevel = rootView.findViewById(id);
      if (currentlevel == null) {
        break missingId;
      }

      id = R.id.sl_familylevel_fl;
      ImageView slFamilylevelFl = rootView.findViewById(id);
      if (slFamilylevelFl == null) {
        break missingId;
      }

      id = R.id.sl_levelexplain_fl;
      ImageView slLevelexplainFl = rootView.findViewById(id);
      if (slLevelexplainFl == null) {
        break missingId;
      }

      id = R.id.sl_levelvalue_fl;
      TextView slLevelvalueFl = rootView.findViewById(id);
      if (slLevelvalueFl == null) {
        break missingId;
      }

      id = R.id.sl_progressbar;
      ProgressBar slProgressbar = rootView.findViewById(id);
      if (slProgressbar == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_fl;
      TitleBar slTitlebarFl = rootView.findViewById(id);
      if (slTitlebarFl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new SlActivityFamilylevelBinding((LinearLayout) rootView, currentlevel,
          slFamilylevelFl, slLevelexplainFl, slLevelvalueFl, slProgressbar, slTitlebarFl);
    }
    // This is reached only through a break. The numeric id becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
