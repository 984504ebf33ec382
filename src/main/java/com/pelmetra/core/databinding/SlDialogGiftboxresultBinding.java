/*
 * Holds references to the SquareFrameLayout, SVGAImageView and RecyclerView children of the
 * sl_dialog_giftboxresult layout. inflate builds the tree and passes it to bind, which looks the
 * three up in that order. It either returns a binding with all three set or throws a
 * NullPointerException naming the first absent ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.SquareFrameLayout;

public final class SlDialogGiftboxresultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareFrameLayout slContainer;

  @NonNull
  public final SVGAImageView slGiftboxcover;

  @NonNull
  public final RecyclerView slGiftboxrv;

  private SlDialogGiftboxresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareFrameLayout slContainer, @NonNull SVGAImageView slGiftboxcover,
      @NonNull RecyclerView slGiftboxrv) {
    this.rootView = rootView;
    this.slContainer = slContainer;
    this.slGiftboxcover = slGiftboxcover;
    this.slGiftboxrv = slGiftboxrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogGiftboxresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogGiftboxresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_dialog_giftboxresult, parent, false);
    // With attachToParent true, parent must be non-null; the view is added only after inflation,
    // so the returned value is always the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogGiftboxresultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_container;
      SquareFrameLayout slContainer = rootView.findViewById(id);
      if (slContainer == null) {
        break missingId;
      }

      id = R.id.sl_giftboxcover;
      // The view under sl_giftboxcover must be an SVGAImageView or a subclass; another class fails
      // the cast with ClassCastException, not the missing-view error.
      SVGAImageView slGiftboxcover = rootView.findViewById(id);
      if (slGiftboxcover == null) {
        break missingId;
      }

      id = R.id.sl_giftboxrv;
      RecyclerView slGiftboxrv = rootView.findViewById(id);
      if (slGiftboxrv == null) {
        break missingId;
      }

      return new SlDialogGiftboxresultBinding((ConstraintLayout) rootView, slContainer,
          slGiftboxcover, slGiftboxrv);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName throws Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
