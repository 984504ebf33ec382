/*
 * Binds the views of the sl_dialog_activelist layout. inflate builds the tree and passes its root
 * to bind. bind resolves the bg, sl_activerv_al and sl_closebtn_al ids in that order and returns a
 * binding only when all three are present; otherwise it throws, naming the first missing id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogActivelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final RecyclerView slActivervAl;

  @NonNull
  public final ImageView slClosebtnAl;

  private SlDialogActivelistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull RecyclerView slActivervAl, @NonNull ImageView slClosebtnAl) {
    this.rootView = rootView;
    this.bg = bg;
    this.slActivervAl = slActivervAl;
    this.slClosebtnAl = slClosebtnAl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogActivelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogActivelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_activelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogActivelistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sl_activerv_al;
      RecyclerView slActivervAl = rootView.findViewById(id);
      if (slActivervAl == null) {
        break missingId;
      }

      id = R.id.sl_closebtn_al;
      ImageView slClosebtnAl = rootView.findViewById(id);
      if (slClosebtnAl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all three lookups
      // succeed.
      return new SlDialogActivelistBinding((ConstraintLayout) rootView, bg, slActivervAl,
          slClosebtnAl);
    }
    // Only a break reaches this line, so the last stored id names the view that was missing,
    // expanded by getResourceName to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
