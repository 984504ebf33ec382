/*
 * Binds a layout with a ConstraintLayout root to four children: an ImageView, two TextViews and an
 * SVGAImageView from the svgaplayer library. Creation always goes through bind, which checks the
 * four ids one after another and constructs the holder only when all are present. Every public
 * field is therefore non-null for the life of the instance. Whether the root ends up attached
 * depends on the attachToParent flag of the three-argument inflate.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

public final class SlItemRoombackgroundlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slDeletebtnRgbl;

  @NonNull
  public final TextView slPreviewbtnRbgl;

  /**
   * Held as an SVGAImageView rather than an ImageView, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final SVGAImageView slRoombgcoverRbgl;

  @NonNull
  public final TextView slSettingbtnRbgl;

  private SlItemRoombackgroundlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slDeletebtnRgbl, @NonNull TextView slPreviewbtnRbgl,
      @NonNull SVGAImageView slRoombgcoverRbgl, @NonNull TextView slSettingbtnRbgl) {
    this.rootView = rootView;
    this.slDeletebtnRgbl = slDeletebtnRgbl;
    this.slPreviewbtnRbgl = slPreviewbtnRbgl;
    this.slRoombgcoverRbgl = slRoombgcoverRbgl;
    this.slSettingbtnRbgl = slSettingbtnRbgl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoombackgroundlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoombackgroundlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_roombackgroundlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoombackgroundlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order: delete, preview, cover, setting. If preview and setting are
    // both absent, the block exits at preview and the message names only that id.
    missingId: {
      id = R.id.sl_deletebtn_rgbl;
      ImageView slDeletebtnRgbl = rootView.findViewById(id);
      if (slDeletebtnRgbl == null) {
        break missingId;
      }

      id = R.id.sl_previewbtn_rbgl;
      TextView slPreviewbtnRbgl = rootView.findViewById(id);
      if (slPreviewbtnRbgl == null) {
        break missingId;
      }

      id = R.id.sl_roombgcover_rbgl;
      SVGAImageView slRoombgcoverRbgl = rootView.findViewById(id);
      if (slRoombgcoverRbgl == null) {
        break missingId;
      }

      id = R.id.sl_settingbtn_rbgl;
      TextView slSettingbtnRbgl = rootView.findViewById(id);
      if (slSettingbtnRbgl == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast on the root has not been checked
      // before this point.
      return new SlItemRoombackgroundlistBinding((ConstraintLayout) rootView, slDeletebtnRgbl,
          slPreviewbtnRbgl, slRoombgcoverRbgl, slSettingbtnRbgl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
