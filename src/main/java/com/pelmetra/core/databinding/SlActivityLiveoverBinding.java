/*
 * Binds the sl_activity_liveover layout, rooted in a ConstraintLayout, to eleven typed child
 * views: two Groups, two ImageViews, six TextViews and a RecyclerView. Both inflate overloads end
 * in bind. bind resolves every id under the given root in field order and returns a binding only
 * when all of them are found; otherwise it throws. The fields are final and public, so callers
 * read the views directly, and the binding holds no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlActivityLiveoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. Toggling
   * slAnchorgroupLo or slAudiencegroupLo therefore shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group slAnchorgroupLo;

  @NonNull
  public final Group slAudiencegroupLo;

  @NonNull
  public final ImageView slBackbtnLo;

  @NonNull
  public final TextView slInteractionnumLo;

  @NonNull
  public final TextView slListenersnumLo;

  @NonNull
  public final TextView slLivedurationLo;

  @NonNull
  public final TextView slNewfansLo;

  @NonNull
  public final RecyclerView slRecommendroomrvLo;

  @NonNull
  public final ImageView slRoomcoverIcon;

  @NonNull
  public final TextView slRoomnameLo;

  @NonNull
  public final TextView slRoomprofitLo;

  private SlActivityLiveoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group slAnchorgroupLo, @NonNull Group slAudiencegroupLo,
      @NonNull ImageView slBackbtnLo, @NonNull TextView slInteractionnumLo,
      @NonNull TextView slListenersnumLo, @NonNull TextView slLivedurationLo,
      @NonNull TextView slNewfansLo, @NonNull RecyclerView slRecommendroomrvLo,
      @NonNull ImageView slRoomcoverIcon, @NonNull TextView slRoomnameLo,
      @NonNull TextView slRoomprofitLo) {
    this.rootView = rootView;
    this.slAnchorgroupLo = slAnchorgroupLo;
    this.slAudiencegroupLo = slAudiencegroupLo;
    this.slBackbtnLo = slBackbtnLo;
    this.slInteractionnumLo = slInteractionnumLo;
    this.slListenersnumLo = slListenersnumLo;
    this.slLivedurationLo = slLivedurationLo;
    this.slNewfansLo = slNewfansLo;
    this.slRecommendroomrvLo = slRecommendroomrvLo;
    this.slRoomcoverIcon = slRoomcoverIcon;
    this.slRoomnameLo = slRoomnameLo;
    this.slRoomprofitLo = slRoomprofitLo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityLiveoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root's
    // layout_ attributes are then not applied, and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityLiveoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attach true, inflate would return parent
    // instead of the new root, so attaching happens below and bind receives the root.
    View root = inflater.inflate(R.layout.sl_activity_liveover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityLiveoverBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after a break, it still holds the id of the failed
    // lookup and can be turned into a name below.
    int id;
    missingId: {
      // Lookups stop at the first miss. A tree missing both sl_newfans_lo and sl_roomname_lo
      // reports only sl_newfans_lo, the seventh of the eleven checks.
      id = R.id.sl_anchorgroup_lo;
      Group slAnchorgroupLo = rootView.findViewById(id);
      if (slAnchorgroupLo == null) {
        break missingId;
      }

      id = R.id.sl_audiencegroup_lo;
      Group slAudiencegroupLo = rootView.findViewById(id);
      if (slAudiencegroupLo == null) {
        break missingId;
      }

      id = R.id.sl_backbtn_lo;
      ImageView slBackbtnLo = rootView.findViewById(id);
      if (slBackbtnLo == null) {
        break missingId;
      }

      id = R.id.sl_interactionnum_lo;
      TextView slInteractionnumLo = rootView.findViewById(id);
      if (slInteractionnumLo == null) {
        break missingId;
      }

      id = R.id.sl_listenersnum_lo;
      TextView slListenersnumLo = rootView.findViewById(id);
      if (slListenersnumLo == null) {
        break missingId;
      }

      id = R.id.sl_liveduration_lo;
      TextView slLivedurationLo = rootView.findViewById(id);
      if (slLivedurationLo == null) {
        break missingId;
      }

      id = R.id.sl_newfans_lo;
      TextView slNewfansLo = rootView.findViewById(id);
      if (slNewfansLo == null) {
        break missingId;
      }

      id = R.id.sl_recommendroomrv_lo;
      RecyclerView slRecommendroomrvLo = rootView.findViewById(id);
      if (slRecommendroomrvLo == null) {
        break missingId;
      }

      id = R.id.sl_roomcover_icon;
      ImageView slRoomcoverIcon = rootView.findViewById(id);
      if (slRoomcoverIcon == null) {
        break missingId;
      }

      id = R.id.sl_roomname_lo;
      TextView slRoomnameLo = rootView.findViewById(id);
      if (slRoomnameLo == null) {
        break missingId;
      }

      id = R.id.sl_roomprofit_lo;
      TextView slRoomprofitLo = rootView.findViewById(id);
      if (slRoomprofitLo == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. A root of another type throws
      // ClassCastException even when all the children were found.
      return new SlActivityLiveoverBinding((ConstraintLayout) rootView, slAnchorgroupLo,
          slAudiencegroupLo, slBackbtnLo, slInteractionnumLo, slListenersnumLo, slLivedurationLo,
          slNewfansLo, slRecommendroomrvLo, slRoomcoverIcon, slRoomnameLo, slRoomprofitLo);
    }
    // getResourceName yields the full package:type/entry name, so the message points to the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
