/*
 * Holds typed references to the views of the sl_item_skillview layout: a FrameLayout root and one
 * SkillLevelView with id sl_skillview_sv. Both inflate overloads funnel into bind, which looks up
 * that child and returns an immutable holder, or throws if the child is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SkillLevelView;

public final class SlItemSkillviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkillLevelView slSkillviewSv;

  private SlItemSkillviewBinding(@NonNull FrameLayout rootView,
      @NonNull SkillLevelView slSkillviewSv) {
    this.rootView = rootView;
    this.slSkillviewSv = slSkillviewSv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemSkillviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemSkillviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the addView call below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_skillview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemSkillviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_skillview_sv;
      SkillLevelView slSkillviewSv = rootView.findViewById(id);
      if (slSkillviewSv == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a FrameLayout fails here with
      // ClassCastException.
      return new SlItemSkillviewBinding((FrameLayout) rootView, slSkillviewSv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
