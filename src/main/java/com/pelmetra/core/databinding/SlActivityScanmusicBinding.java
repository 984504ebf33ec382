/*
 * Binds the four child views of the sl_activity_scanmusic layout to typed public fields of one
 * object. Callers either use an inflate overload, which inflates the layout and passes its root to
 * bind, or call bind on a view tree they already have. bind looks up each child by ID in
 * declaration order and stops at the first one that is absent. Only a successful pass reaches the
 * private constructor, so a returned instance always holds all four views.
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

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityScanmusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slMusiciconSm;

  @NonNull
  public final RecyclerView slMusicrvSm;

  @NonNull
  public final TextView slScanmusicbtnSm;

  @NonNull
  public final TitleBar slTitlebarSm;

  private SlActivityScanmusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slMusiciconSm, @NonNull RecyclerView slMusicrvSm,
      @NonNull TextView slScanmusicbtnSm, @NonNull TitleBar slTitlebarSm) {
    this.rootView = rootView;
    this.slMusiciconSm = slMusiciconSm;
    this.slMusicrvSm = slMusicrvSm;
    this.slScanmusicbtnSm = slScanmusicbtnSm;
    this.slTitlebarSm = slTitlebarSm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityScanmusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityScanmusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and bind receives the view it expects; when attachToParent is true the next
    // lines attach it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_scanmusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityScanmusicBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it still names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.sl_musicicon_sm;
      ImageView slMusiciconSm = rootView.findViewById(id);
      if (slMusiciconSm == null) {
        break missingId;
      }

      id = R.id.sl_musicrv_sm;
      RecyclerView slMusicrvSm = rootView.findViewById(id);
      if (slMusicrvSm == null) {
        break missingId;
      }

      id = R.id.sl_scanmusicbtn_sm;
      TextView slScanmusicbtnSm = rootView.findViewById(id);
      if (slScanmusicbtnSm == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_sm;
      TitleBar slTitlebarSm = rootView.findViewById(id);
      if (slTitlebarSm == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException here
      // instead of the missing-ID error.
      return new SlActivityScanmusicBinding((ConstraintLayout) rootView, slMusiciconSm,
          slMusicrvSm, slScanmusicbtnSm, slTitlebarSm);
    }
    // getResourceName gives the full package:type/entry name; for example, if only the image view
    // is absent, the message names R.id.sl_musicicon_sm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
