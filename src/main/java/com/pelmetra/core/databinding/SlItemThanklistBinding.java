/*
 * Holds the five child views under the ConstraintLayout root of the sl_item_thanklist layout:
 * three ImageViews, a ConstraintLayout Group and a TextView. inflate produces the tree and bind
 * resolves each id in turn. bind constructs the binding only when every view is present, and
 * otherwise throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemThanklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slDeletebtnTl;

  @NonNull
  public final ImageView slEditbtnTl;

  /**
   * A Group is a ConstraintLayout helper rather than a drawn widget, yet it is resolved by
   * findViewById like the other children.
   */
  @NonNull
  public final Group slEditgroup;

  @NonNull
  public final ImageView slSelectTl;

  @NonNull
  public final TextView slThankcontentTl;

  private SlItemThanklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slDeletebtnTl, @NonNull ImageView slEditbtnTl, @NonNull Group slEditgroup,
      @NonNull ImageView slSelectTl, @NonNull TextView slThankcontentTl) {
    this.rootView = rootView;
    this.slDeletebtnTl = slDeletebtnTl;
    this.slEditbtnTl = slEditbtnTl;
    this.slEditgroup = slEditgroup;
    this.slSelectTl = slSelectTl;
    this.slThankcontentTl = slThankcontentTl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemThanklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which the overload below accepts because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemThanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root here, even though the root is not yet added
    // to it.
    View root = inflater.inflate(R.layout.sl_item_thanklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemThanklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_deletebtn_tl;
      ImageView slDeletebtnTl = rootView.findViewById(id);
      if (slDeletebtnTl == null) {
        break missingId;
      }

      id = R.id.sl_editbtn_tl;
      ImageView slEditbtnTl = rootView.findViewById(id);
      if (slEditbtnTl == null) {
        break missingId;
      }

      id = R.id.sl_editgroup;
      Group slEditgroup = rootView.findViewById(id);
      if (slEditgroup == null) {
        break missingId;
      }

      id = R.id.sl_select_tl;
      ImageView slSelectTl = rootView.findViewById(id);
      if (slSelectTl == null) {
        break missingId;
      }

      id = R.id.sl_thankcontent_tl;
      // Reaching this final check means four lookups succeeded, so only a missing
      // sl_thankcontent_tl can still stop the build.
      TextView slThankcontentTl = rootView.findViewById(id);
      if (slThankcontentTl == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new SlItemThanklistBinding((ConstraintLayout) rootView, slDeletebtnTl, slEditbtnTl,
          slEditgroup, slSelectTl, slThankcontentTl);
    }
    // When, for example, the sl_select_tl lookup broke out, the message is the fixed prefix
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
