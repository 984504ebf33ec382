/*
 * Gives typed access to the ConstraintLayout root and to the RecyclerView, TextView and TitleBar
 * of layout sl_activity_user_albums. inflate builds the tree and defers to bind. bind looks up the
 * three children in a fixed order and constructs the binding only after all are found, so no field
 * is ever null. The fields are final, so a binding keeps the views of a single inflation for its
 * whole life.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityUserAlbumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slReleaseDynamicRv;

  @NonNull
  public final TextView slUploadTv;

  @NonNull
  public final TitleBar titleBar;

  private SlActivityUserAlbumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slReleaseDynamicRv, @NonNull TextView slUploadTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.slReleaseDynamicRv = slReleaseDynamicRv;
    this.slUploadTv = slUploadTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityUserAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to be applied against, and
    // the root is attached nowhere; the caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityUserAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_user_albums, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityUserAlbumsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return. For example, if sl_upload_tv is absent, id
    // keeps R.id.sl_upload_tv, the title_bar lookup is skipped, and the message names
    // sl_upload_tv.
    missingId: {
      id = R.id.sl_release_dynamic_rv;
      RecyclerView slReleaseDynamicRv = rootView.findViewById(id);
      if (slReleaseDynamicRv == null) {
        break missingId;
      }

      id = R.id.sl_upload_tv;
      TextView slUploadTv = rootView.findViewById(id);
      if (slUploadTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting requires the layout's top-level element to be a ConstraintLayout.
      return new SlActivityUserAlbumsBinding((ConstraintLayout) rootView, slReleaseDynamicRv,
          slUploadTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
