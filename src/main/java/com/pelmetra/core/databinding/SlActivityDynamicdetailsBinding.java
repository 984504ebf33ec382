/*
 * Gives typed access to the views of the sl_activity_dynamicdetails layout, whose LinearLayout
 * root holds eleven required children: a DynamicAlbumLayout, two ImageViews, two FrameLayouts,
 * five TextViews and a TitleBar. inflate creates the tree and forwards its root to bind. bind
 * looks each child up by ID in alphabetical order of the field names and builds the binding only
 * when all eleven are found. Otherwise it throws a NullPointerException naming the first missing
 * ID, so no binding ever holds a null field.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.DynamicAlbumLayout;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityDynamicdetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamicAlbumLayout slAlbumrvDd;

  @NonNull
  public final ImageView slAvatarDd;

  @NonNull
  public final FrameLayout slContentlayout;

  @NonNull
  public final TextView slGenderandageDd;

  @NonNull
  public final ImageView slInroomiconDd;

  @NonNull
  public final TextView slLocationDd;

  @NonNull
  public final TextView slNicknameDd;

  @NonNull
  public final FrameLayout slPlayerContainer;

  @NonNull
  public final TextView slTextcontetnDd;

  @NonNull
  public final TitleBar slTitlebarDd;

  @NonNull
  public final TextView slUploaddateDd;

  private SlActivityDynamicdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicAlbumLayout slAlbumrvDd, @NonNull ImageView slAvatarDd,
      @NonNull FrameLayout slContentlayout, @NonNull TextView slGenderandageDd,
      @NonNull ImageView slInroomiconDd, @NonNull TextView slLocationDd,
      @NonNull TextView slNicknameDd, @NonNull FrameLayout slPlayerContainer,
      @NonNull TextView slTextcontetnDd, @NonNull TitleBar slTitlebarDd,
      @NonNull TextView slUploaddateDd) {
    this.rootView = rootView;
    this.slAlbumrvDd = slAlbumrvDd;
    this.slAvatarDd = slAvatarDd;
    this.slContentlayout = slContentlayout;
    this.slGenderandageDd = slGenderandageDd;
    this.slInroomiconDd = slInroomiconDd;
    this.slLocationDd = slLocationDd;
    this.slNicknameDd = slNicknameDd;
    this.slPlayerContainer = slPlayerContainer;
    this.slTextcontetnDd = slTextcontetnDd;
    this.slTitlebarDd = slTitlebarDd;
    this.slUploaddateDd = slUploaddateDd;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use the root's LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityDynamicdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityDynamicdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional attach happens through addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sl_activity_dynamicdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityDynamicdetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break carries the missing ID out of the block. If
    // every view through sl_nickname_dd is found but sl_player_container is not, the message names
    // sl_player_container.
    missingId: {
      id = R.id.sl_albumrv_dd;
      // findViewById's return type is inferred from the variable. A view of another class under
      // this ID fails with a ClassCastException here rather than a null result.
      DynamicAlbumLayout slAlbumrvDd = rootView.findViewById(id);
      if (slAlbumrvDd == null) {
        break missingId;
      }

      id = R.id.sl_avatar_dd;
      ImageView slAvatarDd = rootView.findViewById(id);
      if (slAvatarDd == null) {
        break missingId;
      }

      id = R.id.sl_contentlayout;
      FrameLayout slContentlayout = rootView.findViewById(id);
      if (slContentlayout == null) {
        break missingId;
      }

      id = R.id.sl_genderandage_dd;
      TextView slGenderandageDd = rootView.findViewById(id);
      if (slGenderandageDd == null) {
        break missingId;
      }

      id = R.id.sl_inroomicon_dd;
      ImageView slInroomiconDd = rootView.findViewById(id);
      if (slInroomiconDd == null) {
        break missingId;
      }

      id = R.id.sl_location_dd;
      TextView slLocationDd = rootView.findViewById(id);
      if (slLocationDd == null) {
        break missingId;
      }

      id = R.id.sl_nickname_dd;
      TextView slNicknameDd = rootView.findViewById(id);
      if (slNicknameDd == null) {
        break missingId;
      }

      id = R.id.sl_player_container;
      FrameLayout slPlayerContainer = rootView.findViewById(id);
      if (slPlayerContainer == null) {
        break missingId;
      }

      id = R.id.sl_textcontetn_dd;
      TextView slTextcontetnDd = rootView.findViewById(id);
      if (slTextcontetnDd == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_dd;
      TitleBar slTitlebarDd = rootView.findViewById(id);
      if (slTitlebarDd == null) {
        break missingId;
      }

      id = R.id.sl_uploaddate_dd;
      TextView slUploaddateDd = rootView.findViewById(id);
      if (slUploaddateDd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the inflated layout's root
      // to be a LinearLayout.
      return new SlActivityDynamicdetailsBinding((LinearLayout) rootView, slAlbumrvDd, slAvatarDd,
          slContentlayout, slGenderandageDd, slInroomiconDd, slLocationDd, slNicknameDd,
          slPlayerContainer, slTextcontetnDd, slTitlebarDd, slUploaddateDd);
    }
    // Runs only after a break. The resource name, not the integer ID, is placed in the message so
    // the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
