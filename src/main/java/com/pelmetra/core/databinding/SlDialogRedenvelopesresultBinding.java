/*
 * Binds the sl_dialog_redenvelopesresult layout to five required children: an ImageView, three
 * TextViews and a RecyclerView, all held under a ConstraintLayout root. inflate builds the view
 * tree and passes its root to bind, which resolves each child by id in turn. The first failed
 * lookup ends the search with a NullPointerException naming that id, so a binding is only ever
 * created with all five views present.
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

public final class SlDialogRedenvelopesresultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slBg;

  @NonNull
  public final TextView slClosebtnRer;

  @NonNull
  public final RecyclerView slRedenvelopesrvRer;

  @NonNull
  public final TextView slTip;

  @NonNull
  public final TextView slTitle;

  private SlDialogRedenvelopesresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slBg, @NonNull TextView slClosebtnRer,
      @NonNull RecyclerView slRedenvelopesrvRer, @NonNull TextView slTip,
      @NonNull TextView slTitle) {
    this.rootView = rootView;
    this.slBg = slBg;
    this.slClosebtnRer = slClosebtnRer;
    this.slRedenvelopesrvRer = slRedenvelopesrvRer;
    this.slTip = slTip;
    this.slTitle = slTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRedenvelopesresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRedenvelopesresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; bind always gets the layout root itself, and a
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_redenvelopesresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRedenvelopesresultBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so breaking out leaves it on the first absent view, such
    // as sl_tip when slBg, slClosebtnRer and slRedenvelopesrvRer were found.
    missingId: {
      id = R.id.sl_bg;
      ImageView slBg = rootView.findViewById(id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.sl_closebtn_rer;
      TextView slClosebtnRer = rootView.findViewById(id);
      if (slClosebtnRer == null) {
        break missingId;
      }

      id = R.id.sl_redenvelopesrv_rer;
      // The assignment checks that the found view is a RecyclerView; a different class with this
      // id throws ClassCastException.
      RecyclerView slRedenvelopesrvRer = rootView.findViewById(id);
      if (slRedenvelopesrvRer == null) {
        break missingId;
      }

      id = R.id.sl_tip;
      TextView slTip = rootView.findViewById(id);
      if (slTip == null) {
        break missingId;
      }

      id = R.id.sl_title;
      TextView slTitle = rootView.findViewById(id);
      if (slTitle == null) {
        break missingId;
      }

      // The constructor arguments follow the field order; slClosebtnRer, slTip and slTitle are all
      // TextViews, so their positions matter even though a swap would compile.
      return new SlDialogRedenvelopesresultBinding((ConstraintLayout) rootView, slBg, slClosebtnRer,
          slRedenvelopesrvRer, slTip, slTitle);
    }
    // Only a break reaches here, so getResourceName always gets an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
