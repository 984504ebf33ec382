/*
 * Binds layout sl_dialog_modifyalbum to a LinearLayout root and two TextViews. inflate builds the
 * view tree and bind resolves both children by ID. bind returns a binding only if both are
 * present, so its fields are never null.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogModifyalbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slCancelbtn;

  @NonNull
  public final TextView slDeletebtn;

  /**
   * Private, so instances come only from bind, after both views have passed their null checks.
   */
  private SlDialogModifyalbumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slCancelbtn, @NonNull TextView slDeletebtn) {
    this.rootView = rootView;
    this.slCancelbtn = slCancelbtn;
    this.slDeletebtn = slDeletebtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogModifyalbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogModifyalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then addView, keeps root as the layout's own view. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_modifyalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogModifyalbumBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor, leaving id at the ID of the missing view. For example, a
    // missing sl_deletebtn breaks out with id equal to R.id.sl_deletebtn.
    missingId: {
      id = R.id.sl_cancelbtn;
      TextView slCancelbtn = rootView.findViewById(id);
      if (slCancelbtn == null) {
        break missingId;
      }

      id = R.id.sl_deletebtn;
      TextView slDeletebtn = rootView.findViewById(id);
      if (slDeletebtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new SlDialogModifyalbumBinding((LinearLayout) rootView, slCancelbtn, slDeletebtn);
    }
    // getResourceName converts the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
