/*
 * Builds a holder for a layout with a ConstraintLayout root and two ImageViews, either by
 * inflating the layout or by wrapping a view that is already inflated. The one-argument inflate
 * passes a null parent and does not attach. The three-argument one may add the root to a parent.
 * Both finish in bind, which resolves each id and throws a NullPointerException naming the first
 * one it cannot find.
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

import com.pelmetra.core.R;

public final class SlItemReportpictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slDeletebtnRp;

  @NonNull
  public final ImageView slReportpicRp;

  private SlItemReportpictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slDeletebtnRp, @NonNull ImageView slReportpicRp) {
    this.rootView = rootView;
    this.slDeletebtnRp = slDeletebtnRp;
    this.slReportpicRp = slReportpicRp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemReportpictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, so the
    // caller must supply layout params when adding the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemReportpictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_reportpicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemReportpictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_deletebtn_rp;
      // findViewById searches the root and all its descendants, so each lookup only needs the id
      // to exist somewhere in this tree.
      ImageView slDeletebtnRp = rootView.findViewById(id);
      if (slDeletebtnRp == null) {
        break missingId;
      }

      id = R.id.sl_reportpic_rp;
      ImageView slReportpicRp = rootView.findViewById(id);
      if (slReportpicRp == null) {
        break missingId;
      }

      return new SlItemReportpictureBinding((ConstraintLayout) rootView, slDeletebtnRp,
          slReportpicRp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
