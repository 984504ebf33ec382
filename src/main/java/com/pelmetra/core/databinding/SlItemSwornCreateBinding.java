/*
 * Wraps the sl_item_sworn_create layout, exposing its ConstraintLayout root and an SVGAImageView
 * found by id sl_giftcover_fgs. inflate builds the view tree and hands it to bind. bind resolves
 * the child and returns the holder, or throws a NullPointerException naming the absent id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

public final class SlItemSwornCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView slGiftcoverFgs;

  @NonNull
  public final ConstraintLayout slGiftitembgFgs;

  private SlItemSwornCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView slGiftcoverFgs, @NonNull ConstraintLayout slGiftitembgFgs) {
    this.rootView = rootView;
    this.slGiftcoverFgs = slGiftcoverFgs;
    this.slGiftitembgFgs = slGiftitembgFgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemSwornCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemSwornCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root the parent's layout
    // params. The root is added to the parent only when attachToParent is set, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.sl_item_sworn_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemSwornCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_giftcover_fgs;
      SVGAImageView slGiftcoverFgs = rootView.findViewById(id);
      if (slGiftcoverFgs == null) {
        break missingId;
      }

      // slGiftitembgFgs needs no lookup because it is the root view itself, so this field and
      // getRoot() return the same object.
      ConstraintLayout slGiftitembgFgs = (ConstraintLayout) rootView;

      return new SlItemSwornCreateBinding((ConstraintLayout) rootView, slGiftcoverFgs,
          slGiftitembgFgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
