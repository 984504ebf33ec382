/*
 * Binds the views of layout sl_activity_solomall to typed final fields so callers skip their own
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id in a fixed order and hands all fifteen, plus the root cast to
 * ConstraintLayout, to the private constructor. An absent id ends binding with a
 * NullPointerException naming it, so an instance exists only when every child was found.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivitySolomallBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot; bind casts it to ConstraintLayout, so
   * a layout with any other root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarSm;

  @NonNull
  public final SVGAImageView slAvatarframeSm;

  /**
   * Typed as plain View, like slPreviewbg, so bind only checks that some view carries the id,
   * whatever its class.
   */
  @NonNull
  public final View slBottombg;

  @NonNull
  public final ImageView slBubblepreviewSm;

  @NonNull
  public final FrameLayout slCarcontainerSm;

  @NonNull
  public final FrameLayout slCarpreviewSm;

  @NonNull
  public final TextView slDressupbtnSm;

  @NonNull
  public final Group slDressupbtngroup;

  @NonNull
  public final Group slHeaddressgroup;

  @NonNull
  public final ImageView slLightpreviewSm;

  @NonNull
  public final View slPreviewbg;

  @NonNull
  public final Group slPreviewgroup;

  @NonNull
  public final TabLayout slTablayoutSm;

  @NonNull
  public final TitleBar slTitlebarSm;

  @NonNull
  public final ViewPager slVpSm;

  private SlActivitySolomallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarSm, @NonNull SVGAImageView slAvatarframeSm,
      @NonNull View slBottombg, @NonNull ImageView slBubblepreviewSm,
      @NonNull FrameLayout slCarcontainerSm, @NonNull FrameLayout slCarpreviewSm,
      @NonNull TextView slDressupbtnSm, @NonNull Group slDressupbtngroup,
      @NonNull Group slHeaddressgroup, @NonNull ImageView slLightpreviewSm,
      @NonNull View slPreviewbg, @NonNull Group slPreviewgroup, @NonNull TabLayout slTablayoutSm,
      @NonNull TitleBar slTitlebarSm, @NonNull ViewPager slVpSm) {
    this.rootView = rootView;
    this.slAvatarSm = slAvatarSm;
    this.slAvatarframeSm = slAvatarframeSm;
    this.slBottombg = slBottombg;
    this.slBubblepreviewSm = slBubblepreviewSm;
    this.slCarcontainerSm = slCarcontainerSm;
    this.slCarpreviewSm = slCarpreviewSm;
    this.slDressupbtnSm = slDressupbtnSm;
    this.slDressupbtngroup = slDressupbtngroup;
    this.slHeaddressgroup = slHeaddressgroup;
    this.slLightpreviewSm = slLightpreviewSm;
    this.slPreviewbg = slPreviewbg;
    this.slPreviewgroup = slPreviewgroup;
    this.slTablayoutSm = slTablayoutSm;
    this.slTitlebarSm = slTitlebarSm;
    this.slVpSm = slVpSm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root's layout_ attributes get no parent to
   * build layout params from.
   */
  @NonNull
  public static SlActivitySolomallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false so parent only supplies layout params, then adds the root itself
   * when asked; parent must be non-null then. addView runs before bind, so a missing id throws
   * with the root already in parent.
   */
  @NonNull
  public static SlActivitySolomallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_solomall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById's result is cast to each local's type, so a view with the right id but another
   * class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static SlActivitySolomallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // E.g. sl_avatar_sm found but sl_avatarframe_sm absent: the second check breaks with id =
    // R.id.sl_avatarframe_sm, and later ids are never looked up.
    missingId: {
      id = R.id.sl_avatar_sm;
      ImageView slAvatarSm = rootView.findViewById(id);
      if (slAvatarSm == null) {
        break missingId;
      }

      id = R.id.sl_avatarframe_sm;
      SVGAImageView slAvatarframeSm = rootView.findViewById(id);
      if (slAvatarframeSm == null) {
        break missingId;
      }

      id = R.id.sl_bottombg;
      View slBottombg = rootView.findViewById(id);
      if (slBottombg == null) {
        break missingId;
      }

      id = R.id.sl_bubblepreview_sm;
      ImageView slBubblepreviewSm = rootView.findViewById(id);
      if (slBubblepreviewSm == null) {
        break missingId;
      }

      id = R.id.sl_carcontainer_sm;
      FrameLayout slCarcontainerSm = rootView.findViewById(id);
      if (slCarcontainerSm == null) {
        break missingId;
      }

      id = R.id.sl_carpreview_sm;
      FrameLayout slCarpreviewSm = rootView.findViewById(id);
      if (slCarpreviewSm == null) {
        break missingId;
      }

      id = R.id.sl_dressupbtn_sm;
      TextView slDressupbtnSm = rootView.findViewById(id);
      if (slDressupbtnSm == null) {
        break missingId;
      }

      id = R.id.sl_dressupbtngroup;
      Group slDressupbtngroup = rootView.findViewById(id);
      if (slDressupbtngroup == null) {
        break missingId;
      }

      id = R.id.sl_headdressgroup;
      Group slHeaddressgroup = rootView.findViewById(id);
      if (slHeaddressgroup == null) {
        break missingId;
      }

      id = R.id.sl_lightpreview_sm;
      ImageView slLightpreviewSm = rootView.findViewById(id);
      if (slLightpreviewSm == null) {
        break missingId;
      }

      id = R.id.sl_previewbg;
      View slPreviewbg = rootView.findViewById(id);
      if (slPreviewbg == null) {
        break missingId;
      }

      id = R.id.sl_previewgroup;
      Group slPreviewgroup = rootView.findViewById(id);
      if (slPreviewgroup == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_sm;
      TabLayout slTablayoutSm = rootView.findViewById(id);
      if (slTablayoutSm == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_sm;
      TitleBar slTitlebarSm = rootView.findViewById(id);
      if (slTitlebarSm == null) {
        break missingId;
      }

      id = R.id.sl_vp_sm;
      ViewPager slVpSm = rootView.findViewById(id);
      if (slVpSm == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new SlActivitySolomallBinding((ConstraintLayout) rootView, slAvatarSm,
          slAvatarframeSm, slBottombg, slBubblepreviewSm, slCarcontainerSm, slCarpreviewSm,
          slDressupbtnSm, slDressupbtngroup, slHeaddressgroup, slLightpreviewSm, slPreviewbg,
          slPreviewgroup, slTablayoutSm, slTitlebarSm, slVpSm);
    }
    // getResourceName gives a name of the form package:id/entry, e.g. ending in
    // id/sl_avatarframe_sm, and throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
