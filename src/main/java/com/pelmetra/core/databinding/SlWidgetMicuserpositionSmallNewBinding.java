/*
 * Binds the views of the layout sl_widget_micuserposition_small_new to typed final fields, so
 * callers do not have to look them up themselves. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind finds the four child views by id and passes them,
 * with the root, to the private constructor. bind either returns a binding whose fields are all
 * filled or throws a NullPointerException naming the first id it could not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.WaveView;

public final class SlWidgetMicuserpositionSmallNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slClosemicMup;

  @NonNull
  public final SVGAImageView slFrameMup;

  @NonNull
  public final NiceImageView slUseravatarMup;

  @NonNull
  public final WaveView slVoicewvMup;

  private SlWidgetMicuserpositionSmallNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slClosemicMup, @NonNull SVGAImageView slFrameMup,
      @NonNull NiceImageView slUseravatarMup, @NonNull WaveView slVoicewvMup) {
    this.rootView = rootView;
    this.slClosemicMup = slClosemicMup;
    this.slFrameMup = slFrameMup;
    this.slUseravatarMup = slUseravatarMup;
    this.slVoicewvMup = slVoicewvMup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetMicuserpositionSmallNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetMicuserpositionSmallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, and that is the view bind expects. parent still supplies layout parameters when
    // it is non-null. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.sl_widget_micuserposition_small_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetMicuserpositionSmallNewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.sl_closemic_mup;
      ImageView slClosemicMup = rootView.findViewById(id);
      if (slClosemicMup == null) {
        break missingId;
      }

      id = R.id.sl_frame_mup;
      SVGAImageView slFrameMup = rootView.findViewById(id);
      if (slFrameMup == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_mup;
      NiceImageView slUseravatarMup = rootView.findViewById(id);
      if (slUseravatarMup == null) {
        break missingId;
      }

      id = R.id.sl_voicewv_mup;
      WaveView slVoicewvMup = rootView.findViewById(id);
      if (slVoicewvMup == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout's root element
      // to be a ConstraintLayout; any other root type throws ClassCastException here.
      return new SlWidgetMicuserpositionSmallNewBinding((ConstraintLayout) rootView, slClosemicMup,
          slFrameMup, slUseravatarMup, slVoicewvMup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
