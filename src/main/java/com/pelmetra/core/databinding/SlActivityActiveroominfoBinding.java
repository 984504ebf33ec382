/*
 * Binds the sl_activity_activeroominfo layout: a ConstraintLayout root with thirteen bound
 * children. Among them are an AppBarLayout, a RecyclerView, a SmartRefreshLayout with a
 * MaterialHeader, and a view with id sl_anchoritem that is wrapped in its own
 * SlItemCollectlistBinding. inflate creates the tree and passes the root to bind, which checks
 * each id in a fixed order and builds the binding only once all are found. The first absent id
 * ends bind with a NullPointerException naming it, so a partial binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityActiveroominfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAnchor;

  /**
   * Holds the nested binding made from the sl_anchoritem view rather than the view itself; reach
   * that view's contents through this binding's own fields.
   */
  @NonNull
  public final SlItemCollectlistBinding slAnchoritem;

  @NonNull
  public final FrameLayout slAnchorlayout;

  @NonNull
  public final AppBarLayout slAppbarAri;

  @NonNull
  public final TextView slCollectlistnumAri;

  @NonNull
  public final TextView slCollectnumAri;

  @NonNull
  public final RecyclerView slCollectrvAri;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final ImageView slRoomcoverAri;

  @NonNull
  public final TextView slRoomidAri;

  @NonNull
  public final TextView slRoomnameAri;

  @NonNull
  public final TitleBar slTitlebarAri;

  private SlActivityActiveroominfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAnchor, @NonNull SlItemCollectlistBinding slAnchoritem,
      @NonNull FrameLayout slAnchorlayout, @NonNull AppBarLayout slAppbarAri,
      @NonNull TextView slCollectlistnumAri, @NonNull TextView slCollectnumAri,
      @NonNull RecyclerView slCollectrvAri, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull ImageView slRoomcoverAri,
      @NonNull TextView slRoomidAri, @NonNull TextView slRoomnameAri,
      @NonNull TitleBar slTitlebarAri) {
    this.rootView = rootView;
    this.slAnchor = slAnchor;
    this.slAnchoritem = slAnchoritem;
    this.slAnchorlayout = slAnchorlayout;
    this.slAppbarAri = slAppbarAri;
    this.slCollectlistnumAri = slCollectlistnumAri;
    this.slCollectnumAri = slCollectnumAri;
    this.slCollectrvAri = slCollectrvAri;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRoomcoverAri = slRoomcoverAri;
    this.slRoomidAri = slRoomidAri;
    this.slRoomnameAri = slRoomnameAri;
    this.slTitlebarAri = slTitlebarAri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityActiveroominfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityActiveroominfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: with false, inflate returns this layout's root rather than
    // parent, so bind receives the right view, while a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.sl_activity_activeroominfo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the view is added only after inflation so that the inflate call
      // above can return the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityActiveroominfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups stop at the first null; e.g. if sl_collectrv_ari is absent, the six lookups before
    // it have passed, id holds R.id.sl_collectrv_ari and the constructor is never reached.
    missingId: {
      id = R.id.sl_anchor;
      TextView slAnchor = rootView.findViewById(id);
      if (slAnchor == null) {
        break missingId;
      }

      id = R.id.sl_anchoritem;
      View slAnchoritem = rootView.findViewById(id);
      if (slAnchoritem == null) {
        break missingId;
      }
      // Runs straight after the null check, so the nested binding exists before later ids are
      // looked up; anything its bind throws propagates out of this method uncaught.
      SlItemCollectlistBinding binding_slAnchoritem = SlItemCollectlistBinding.bind(slAnchoritem);

      id = R.id.sl_anchorlayout;
      FrameLayout slAnchorlayout = rootView.findViewById(id);
      if (slAnchorlayout == null) {
        break missingId;
      }

      id = R.id.sl_appbar_ari;
      AppBarLayout slAppbarAri = rootView.findViewById(id);
      if (slAppbarAri == null) {
        break missingId;
      }

      id = R.id.sl_collectlistnum_ari;
      TextView slCollectlistnumAri = rootView.findViewById(id);
      if (slCollectlistnumAri == null) {
        break missingId;
      }

      id = R.id.sl_collectnum_ari;
      TextView slCollectnumAri = rootView.findViewById(id);
      if (slCollectnumAri == null) {
        break missingId;
      }

      id = R.id.sl_collectrv_ari;
      RecyclerView slCollectrvAri = rootView.findViewById(id);
      if (slCollectrvAri == null) {
        break missingId;
      }

      // The MaterialHeader and the SmartRefreshLayout are found by their own ids, each from the
      // root, and each must be present.
      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_roomcover_ari;
      ImageView slRoomcoverAri = rootView.findViewById(id);
      if (slRoomcoverAri == null) {
        break missingId;
      }

      id = R.id.sl_roomid_ari;
      TextView slRoomidAri = rootView.findViewById(id);
      if (slRoomidAri == null) {
        break missingId;
      }

      id = R.id.sl_roomname_ari;
      TextView slRoomnameAri = rootView.findViewById(id);
      if (slRoomnameAri == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ari;
      TitleBar slTitlebarAri = rootView.findViewById(id);
      if (slTitlebarAri == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several neighbours share the type
      // TextView, so swapping two of them would still compile yet put each field on the wrong
      // view. The root cast needs a ConstraintLayout.
      return new SlActivityActiveroominfoBinding((ConstraintLayout) rootView, slAnchor,
          binding_slAnchoritem, slAnchorlayout, slAppbarAri, slCollectlistnumAri, slCollectnumAri,
          slCollectrvAri, slRefreshheader, slRefreshlayout, slRoomcoverAri, slRoomidAri,
          slRoomnameAri, slTitlebarAri);
    }
    // id is whichever of the thirteen lookups failed; getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
