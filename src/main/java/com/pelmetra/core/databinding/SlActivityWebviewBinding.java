/*
 * Binds four views of the sl_activity_webview layout, a list, a bottom view, a title bar and a
 * SoloWebview, under a ConstraintLayout root. It follows the same path as the voice chat room
 * binding: inflate builds the tree, and bind looks up each view in order and throws naming the
 * first missing id. Otherwise bind builds a holder whose fields are all final.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SoloWebview;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slActivelistRv;

  /**
   * Plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View slBottomV;

  @NonNull
  public final TitleBar slTitlebarWv;

  @NonNull
  public final SoloWebview slWebviweWv;

  private SlActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slActivelistRv, @NonNull View slBottomV,
      @NonNull TitleBar slTitlebarWv, @NonNull SoloWebview slWebviweWv) {
    this.rootView = rootView;
    this.slActivelistRv = slActivelistRv;
    this.slBottomV = slBottomV;
    this.slTitlebarWv = slTitlebarWv;
    this.slWebviweWv = slWebviweWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root itself; attachment, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.sl_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_activelist_rv;
      RecyclerView slActivelistRv = rootView.findViewById(id);
      if (slActivelistRv == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_wv;
      TitleBar slTitlebarWv = rootView.findViewById(id);
      if (slTitlebarWv == null) {
        break missingId;
      }

      id = R.id.sl_webviwe_wv;
      SoloWebview slWebviweWv = rootView.findViewById(id);
      if (slWebviweWv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a root of a
      // different type throws ClassCastException here.
      return new SlActivityWebviewBinding((ConstraintLayout) rootView, slActivelistRv, slBottomV,
          slTitlebarWv, slWebviweWv);
    }
    // id still holds the failed lookup's id, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
