/*
 * Binds the sl_activity_handbook layout to eleven typed view fields. Among them are two
 * RecyclerViews, an SVGAImageView, a NiceImageView, several ImageViews and TextViews, and a title
 * bar. The inflate overloads create the tree and call bind, which resolves the eleven ids one
 * after another and calls the private constructor only when none is missing. getRoot hands back
 * the ConstraintLayout root, and the children are reached through the public final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityHandbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarHb;

  @NonNull
  public final SVGAImageView slAvatarframeHb;

  @NonNull
  public final RecyclerView slHandbookrvHb;

  @NonNull
  public final ImageView slHbBg;

  @NonNull
  public final ImageView slLightbg;

  @NonNull
  public final TextView slLightnumHb;

  @NonNull
  public final ImageView slNextbtnHb;

  @NonNull
  public final TextView slNicknameHb;

  @NonNull
  public final ImageView slPreviousbtnHb;

  @NonNull
  public final RecyclerView slTablervHb;

  @NonNull
  public final TitleBar slTitlebarHb;

  private SlActivityHandbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarHb, @NonNull SVGAImageView slAvatarframeHb,
      @NonNull RecyclerView slHandbookrvHb, @NonNull ImageView slHbBg, @NonNull ImageView slLightbg,
      @NonNull TextView slLightnumHb, @NonNull ImageView slNextbtnHb,
      @NonNull TextView slNicknameHb, @NonNull ImageView slPreviousbtnHb,
      @NonNull RecyclerView slTablervHb, @NonNull TitleBar slTitlebarHb) {
    this.rootView = rootView;
    this.slAvatarHb = slAvatarHb;
    this.slAvatarframeHb = slAvatarframeHb;
    this.slHandbookrvHb = slHandbookrvHb;
    this.slHbBg = slHbBg;
    this.slLightbg = slLightbg;
    this.slLightnumHb = slLightnumHb;
    this.slNextbtnHb = slNextbtnHb;
    this.slNicknameHb = slNicknameHb;
    this.slPreviousbtnHb = slPreviousbtnHb;
    this.slTablervHb = slTablervHb;
    this.slTitlebarHb = slTitlebarHb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root is left detached and builds no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.sl_activity_handbook, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true ends in
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityHandbookBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in a fixed order: if sl_lightbg and sl_titlebar_hb are both absent, the
    // break after sl_lightbg fires first and id stays at R.id.sl_lightbg.
    missingId: {
      id = R.id.sl_avatar_hb;
      // findViewById's generic result is cast to the declared NiceImageView type, so a different
      // view class under sl_avatar_hb throws ClassCastException here.
      NiceImageView slAvatarHb = rootView.findViewById(id);
      if (slAvatarHb == null) {
        break missingId;
      }

      id = R.id.sl_avatarframe_hb;
      // The same rule applies to the SVGAImageView: the declared type must match the view class in
      // the layout.
      SVGAImageView slAvatarframeHb = rootView.findViewById(id);
      if (slAvatarframeHb == null) {
        break missingId;
      }

      id = R.id.sl_handbookrv_hb;
      RecyclerView slHandbookrvHb = rootView.findViewById(id);
      if (slHandbookrvHb == null) {
        break missingId;
      }

      id = R.id.sl_hb_bg;
      ImageView slHbBg = rootView.findViewById(id);
      if (slHbBg == null) {
        break missingId;
      }

      id = R.id.sl_lightbg;
      ImageView slLightbg = rootView.findViewById(id);
      if (slLightbg == null) {
        break missingId;
      }

      id = R.id.sl_lightnum_hb;
      TextView slLightnumHb = rootView.findViewById(id);
      if (slLightnumHb == null) {
        break missingId;
      }

      id = R.id.sl_nextbtn_hb;
      ImageView slNextbtnHb = rootView.findViewById(id);
      if (slNextbtnHb == null) {
        break missingId;
      }

      id = R.id.sl_nickname_hb;
      TextView slNicknameHb = rootView.findViewById(id);
      if (slNicknameHb == null) {
        break missingId;
      }

      id = R.id.sl_previousbtn_hb;
      ImageView slPreviousbtnHb = rootView.findViewById(id);
      if (slPreviousbtnHb == null) {
        break missingId;
      }

      id = R.id.sl_tablerv_hb;
      RecyclerView slTablervHb = rootView.findViewById(id);
      if (slTablervHb == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_hb;
      TitleBar slTitlebarHb = rootView.findViewById(id);
      if (slTitlebarHb == null) {
        break missingId;
      }

      // All eleven views were found; the only remaining way to fail is the cast of a root that is
      // not a ConstraintLayout.
      return new SlActivityHandbookBinding((ConstraintLayout) rootView, slAvatarHb, slAvatarframeHb,
          slHandbookrvHb, slHbBg, slLightbg, slLightnumHb, slNextbtnHb, slNicknameHb,
          slPreviousbtnHb, slTablervHb, slTitlebarHb);
    }
    // getResourceName yields the package:id/entry form, so the message names the layout id, such
    // as the sl_lightbg entry in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
