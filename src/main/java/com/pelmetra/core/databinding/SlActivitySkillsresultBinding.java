/*
 * Binds the sl_activity_skillsresult layout: two text-view buttons, a description text, an
 * SVGAImageView and the root itself. The root appears twice, as the private rootView returned by
 * getRoot and as the public slRootlayout, because slRootlayout is taken from the root without a
 * lookup. inflate creates the unattached tree and calls bind. bind resolves the children in order
 * and throws a NullPointerException naming the first missing ID.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

public final class SlActivitySkillsresultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCounterattackbtnSr;

  /**
   * This is always the same object as rootView; it is set from the cast root and is not found by
   * ID.
   */
  @NonNull
  public final ConstraintLayout slRootlayout;

  @NonNull
  public final SVGAImageView slSkillcoverSr;

  @NonNull
  public final TextView slSkilldesSr;

  @NonNull
  public final TextView slToleratingbtnSr;

  private SlActivitySkillsresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCounterattackbtnSr, @NonNull ConstraintLayout slRootlayout,
      @NonNull SVGAImageView slSkillcoverSr, @NonNull TextView slSkilldesSr,
      @NonNull TextView slToleratingbtnSr) {
    this.rootView = rootView;
    this.slCounterattackbtnSr = slCounterattackbtnSr;
    this.slRootlayout = slRootlayout;
    this.slSkillcoverSr = slSkillcoverSr;
    this.slSkilldesSr = slSkilldesSr;
    this.slToleratingbtnSr = slToleratingbtnSr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivitySkillsresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivitySkillsresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind receives the layout root, which it must be able to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.sl_activity_skillsresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivitySkillsresultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_counterattackbtn_sr;
      TextView slCounterattackbtnSr = rootView.findViewById(id);
      if (slCounterattackbtnSr == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used. The cast runs before the later
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException even when
      // children are also missing.
      ConstraintLayout slRootlayout = (ConstraintLayout) rootView;

      id = R.id.sl_skillcover_sr;
      // The SVGAImageView is found like any other child; nothing here loads or starts an
      // animation.
      SVGAImageView slSkillcoverSr = rootView.findViewById(id);
      if (slSkillcoverSr == null) {
        break missingId;
      }

      id = R.id.sl_skilldes_sr;
      TextView slSkilldesSr = rootView.findViewById(id);
      if (slSkilldesSr == null) {
        break missingId;
      }

      id = R.id.sl_toleratingbtn_sr;
      TextView slToleratingbtnSr = rootView.findViewById(id);
      if (slToleratingbtnSr == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as slRootlayout, so both fields refer
      // to one view.
      return new SlActivitySkillsresultBinding((ConstraintLayout) rootView, slCounterattackbtnSr,
          slRootlayout, slSkillcoverSr, slSkilldesSr, slToleratingbtnSr);
    }
    // Only the four looked-up IDs can reach this message; the root is never looked up, so it is
    // never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
