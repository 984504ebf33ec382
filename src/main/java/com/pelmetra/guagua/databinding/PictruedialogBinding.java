/*
 * Gives typed access to the views of one pictruedialog tree: a LinearLayout root and three
 * TextViews. inflate builds the tree and passes the root to bind. bind creates the object only
 * after all three ids are found; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class PictruedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSetHead;

  private PictruedialogBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonTvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvSetHead) {
    this.rootView = rootView;
    this.buttonTvCancel = buttonTvCancel;
    this.tvDelete = tvDelete;
    this.tvSetHead = tvSetHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictruedialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictruedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not parent. A true attachToParent
    // then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.pictruedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictruedialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Example: with button_tv_cancel present but tv_delete absent, the second check breaks, id
    // remains R.id.tv_delete, and tv_set_head is never looked up.
    missingId: {
      id = R.id.button_tv_cancel;
      TextView buttonTvCancel = rootView.findViewById(id);
      if (buttonTvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_set_head;
      TextView tvSetHead = rootView.findViewById(id);
      if (tvSetHead == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new PictruedialogBinding((LinearLayout) rootView, buttonTvCancel, tvDelete, tvSetHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
