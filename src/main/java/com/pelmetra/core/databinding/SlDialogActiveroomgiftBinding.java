/*
 * Binds the views of the sl_dialog_activeroomgift layout to typed, non-null fields, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up twelve child ids in a fixed order and calls the private constructor
 * only after all of them are found. If any id is absent, bind throws and no binding is created.
 * Each instance holds references into one inflated tree and does no further work after
 * construction.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.TextDrawable;

public final class SlDialogActiveroomgiftBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor sets each public view field once, from a lookup in bind that succeeded, so
   * none of them is null on a returned binding.
   */
  @NonNull
  public final ImageView slArrowArg;

  @NonNull
  public final TextDrawable slBlanceArg;

  @NonNull
  public final TextView slGiftnumArg;

  @NonNull
  public final TextView slGivebtnArg;

  /**
   * Typed as a plain View, so a view of any class under R.id.sl_numbar_arg passes the lookup.
   */
  @NonNull
  public final View slNumbarArg;

  @NonNull
  public final RecyclerView slOnmicuserrv;

  @NonNull
  public final ImageView slRecharcegiftImg;

  @NonNull
  public final TextView slRechargebtn;

  @NonNull
  public final TextView slRechargebtnTips;

  @NonNull
  public final LinearLayout slSendlist;

  @NonNull
  public final TabLayout slTablayoutFgs;

  @NonNull
  public final ViewPager slVpFgs;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private SlDialogActiveroomgiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slArrowArg, @NonNull TextDrawable slBlanceArg,
      @NonNull TextView slGiftnumArg, @NonNull TextView slGivebtnArg, @NonNull View slNumbarArg,
      @NonNull RecyclerView slOnmicuserrv, @NonNull ImageView slRecharcegiftImg,
      @NonNull TextView slRechargebtn, @NonNull TextView slRechargebtnTips,
      @NonNull LinearLayout slSendlist, @NonNull TabLayout slTablayoutFgs,
      @NonNull ViewPager slVpFgs) {
    this.rootView = rootView;
    this.slArrowArg = slArrowArg;
    this.slBlanceArg = slBlanceArg;
    this.slGiftnumArg = slGiftnumArg;
    this.slGivebtnArg = slGivebtnArg;
    this.slNumbarArg = slNumbarArg;
    this.slOnmicuserrv = slOnmicuserrv;
    this.slRecharcegiftImg = slRecharcegiftImg;
    this.slRechargebtn = slRechargebtn;
    this.slRechargebtnTips = slRechargebtnTips;
    this.slSendlist = slSendlist;
    this.slTablayoutFgs = slTablayoutFgs;
    this.slVpFgs = slVpFgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogActiveroomgiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogActiveroomgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params while inflate
    // still returns the new root; passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.sl_dialog_activeroomgift, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, as long as its root is a ConstraintLayout; a
   * different root type throws ClassCastException at the final cast, even after every lookup has
   * passed.
   */
  @NonNull
  public static SlDialogActiveroomgiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. The id is stored before each lookup so
      // the code after the block can name the one that failed. For example, if sl_arrow_arg and
      // sl_blance_arg are found but sl_giftnum_arg is not, id holds R.id.sl_giftnum_arg and the
      // later ids are never checked.
      id = R.id.sl_arrow_arg;
      ImageView slArrowArg = rootView.findViewById(id);
      if (slArrowArg == null) {
        break missingId;
      }

      id = R.id.sl_blance_arg;
      // TextDrawable is a project class. If a view of another class sits under this id, the
      // generic findViewById result fails its cast with ClassCastException instead of taking the
      // missing-id path.
      TextDrawable slBlanceArg = rootView.findViewById(id);
      if (slBlanceArg == null) {
        break missingId;
      }

      id = R.id.sl_giftnum_arg;
      TextView slGiftnumArg = rootView.findViewById(id);
      if (slGiftnumArg == null) {
        break missingId;
      }

      id = R.id.sl_givebtn_arg;
      TextView slGivebtnArg = rootView.findViewById(id);
      if (slGivebtnArg == null) {
        break missingId;
      }

      id = R.id.sl_numbar_arg;
      View slNumbarArg = rootView.findViewById(id);
      if (slNumbarArg == null) {
        break missingId;
      }

      id = R.id.sl_onmicuserrv;
      RecyclerView slOnmicuserrv = rootView.findViewById(id);
      if (slOnmicuserrv == null) {
        break missingId;
      }

      id = R.id.sl_recharcegift_img;
      ImageView slRecharcegiftImg = rootView.findViewById(id);
      if (slRecharcegiftImg == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn;
      TextView slRechargebtn = rootView.findViewById(id);
      if (slRechargebtn == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn_tips;
      TextView slRechargebtnTips = rootView.findViewById(id);
      if (slRechargebtnTips == null) {
        break missingId;
      }

      id = R.id.sl_sendlist;
      LinearLayout slSendlist = rootView.findViewById(id);
      if (slSendlist == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_fgs;
      TabLayout slTablayoutFgs = rootView.findViewById(id);
      if (slTablayoutFgs == null) {
        break missingId;
      }

      id = R.id.sl_vp_fgs;
      ViewPager slVpFgs = rootView.findViewById(id);
      if (slVpFgs == null) {
        break missingId;
      }

      return new SlDialogActiveroomgiftBinding((ConstraintLayout) rootView, slArrowArg,
          slBlanceArg, slGiftnumArg, slGivebtnArg, slNumbarArg, slOnmicuserrv, slRecharcegiftImg,
          slRechargebtn, slRechargebtnTips, slSendlist, slTablayoutFgs, slVpFgs);
    }
    // getResourceName returns the full package:type/entry name, so the message names the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
