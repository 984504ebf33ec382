/*
 * Wraps a view tree inflated from sl_item_dyniclayout's layout resource sl_item_dynamiclayout and
 * exposes thirteen of its descendants as public final fields, together with the ConstraintLayout
 * root. Callers get an instance in one of two ways: from inflate, which builds a fresh tree and
 * hands it to bind, or from bind directly on a tree that already exists. bind resolves every id
 * before the constructor runs, so an instance exists only when all thirteen views were found, and
 * each field is then non-null. The binding keeps view references only and holds no other state.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.DynamicAlbumLayout;
import com.pelmetra.core.widget.SL_FoldTextView.FoldTextView;
import com.pelmetra.core.widget.videoview.stateview.PrepareView;

public final class SlItemDynamiclayoutBinding implements ViewBinding {
  /**
   * The root as passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerline;

  @NonNull
  public final DynamicAlbumLayout slAlbumrvDy;

  @NonNull
  public final ImageView slAvatarDy;

  @NonNull
  public final SVGAImageView slAvatarframeDy;

  @NonNull
  public final FrameLayout slContentlayout;

  @NonNull
  public final TextView slGenderandageDy;

  @NonNull
  public final TextView slLocationDy;

  @NonNull
  public final TextView slNicknameDy;

  @NonNull
  public final FrameLayout slPlayerContainer;

  @NonNull
  public final FoldTextView slTextcontetnDy;

  @NonNull
  public final TextView slUploaddateDy;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references by id inside the root.
   */
  @NonNull
  public final Group slUserinfogroup;

  @NonNull
  public final PrepareView slVideoviewDy;

  /**
   * Private so that every instance passes through bind, which is what guarantees the non-null
   * arguments.
   */
  private SlItemDynamiclayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerline, @NonNull DynamicAlbumLayout slAlbumrvDy,
      @NonNull ImageView slAvatarDy, @NonNull SVGAImageView slAvatarframeDy,
      @NonNull FrameLayout slContentlayout, @NonNull TextView slGenderandageDy,
      @NonNull TextView slLocationDy, @NonNull TextView slNicknameDy,
      @NonNull FrameLayout slPlayerContainer, @NonNull FoldTextView slTextcontetnDy,
      @NonNull TextView slUploaddateDy, @NonNull Group slUserinfogroup,
      @NonNull PrepareView slVideoviewDy) {
    this.rootView = rootView;
    this.dividerline = dividerline;
    this.slAlbumrvDy = slAlbumrvDy;
    this.slAvatarDy = slAvatarDy;
    this.slAvatarframeDy = slAvatarframeDy;
    this.slContentlayout = slContentlayout;
    this.slGenderandageDy = slGenderandageDy;
    this.slLocationDy = slLocationDy;
    this.slNicknameDy = slNicknameDy;
    this.slPlayerContainer = slPlayerContainer;
    this.slTextcontetnDy = slTextcontetnDy;
    this.slUploaddateDy = slUploaddateDy;
    this.slUserinfogroup = slUserinfogroup;
    this.slVideoviewDy = slVideoviewDy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no ViewGroup to build layout params from, and
   * the layout_ attributes on the root element are not applied; use the three-argument form when
   * the tree will go into a known container.
   */
  @NonNull
  public static SlItemDynamiclayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater with attach set to false, so the root receives layout
   * params generated from that parent while attaching, if asked for, is done by the addView below;
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static SlItemDynamiclayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_dynamiclayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Looks up the thirteen ids in field order with findViewById, which also checks the root itself
   * and returns the first match in its subtree. Each result is assigned to a typed local, so a
   * view of another class under the same id throws ClassCastException, and a root that is not a
   * ConstraintLayout fails at the cast in the return.
   */
  @NonNull
  public static SlItemDynamiclayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found;
      // for example, if sl_location_dy is absent, the first six lookups succeed and id still holds
      // R.id.sl_location_dy when control leaves the block.
      id = R.id.dividerline;
      View dividerline = rootView.findViewById(id);
      if (dividerline == null) {
        break missingId;
      }

      id = R.id.sl_albumrv_dy;
      DynamicAlbumLayout slAlbumrvDy = rootView.findViewById(id);
      if (slAlbumrvDy == null) {
        break missingId;
      }

      id = R.id.sl_avatar_dy;
      ImageView slAvatarDy = rootView.findViewById(id);
      if (slAvatarDy == null) {
        break missingId;
      }

      id = R.id.sl_avatarframe_dy;
      SVGAImageView slAvatarframeDy = rootView.findViewById(id);
      if (slAvatarframeDy == null) {
        break missingId;
      }

      id = R.id.sl_contentlayout;
      FrameLayout slContentlayout = rootView.findViewById(id);
      if (slContentlayout == null) {
        break missingId;
      }

      id = R.id.sl_genderandage_dy;
      TextView slGenderandageDy = rootView.findViewById(id);
      if (slGenderandageDy == null) {
        break missingId;
      }

      id = R.id.sl_location_dy;
      TextView slLocationDy = rootView.findViewById(id);
      if (slLocationDy == null) {
        break missingId;
      }

      id = R.id.sl_nickname_dy;
      TextView slNicknameDy = rootView.findViewById(id);
      if (slNicknameDy == null) {
        break missingId;
      }

      id = R.id.sl_player_container;
      FrameLayout slPlayerContainer = rootView.findViewById(id);
      if (slPlayerContainer == null) {
        break missingId;
      }

      id = R.id.sl_textcontetn_dy;
      FoldTextView slTextcontetnDy = rootView.findViewById(id);
      if (slTextcontetnDy == null) {
        break missingId;
      }

      id = R.id.sl_uploaddate_dy;
      TextView slUploaddateDy = rootView.findViewById(id);
      if (slUploaddateDy == null) {
        break missingId;
      }

      id = R.id.sl_userinfogroup;
      Group slUserinfogroup = rootView.findViewById(id);
      if (slUserinfogroup == null) {
        break missingId;
      }

      id = R.id.sl_videoview_dy;
      PrepareView slVideoviewDy = rootView.findViewById(id);
      if (slVideoviewDy == null) {
        break missingId;
      }

      return new SlItemDynamiclayoutBinding((ConstraintLayout) rootView, dividerline,
          slAlbumrvDy, slAvatarDy, slAvatarframeDy, slContentlayout, slGenderandageDy,
          slLocationDy, slNicknameDy, slPlayerContainer, slTextcontetnDy, slUploaddateDy,
          slUserinfogroup, slVideoviewDy);
    }
    // getResourceName yields the full package:type/entry name of the id, so the message points at
    // the exact resource; it throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return of bind and of both inflate
    // methods true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
