/*
 * Binds the children of the sl_activity_searchfriendspage layout, one of which is an included
 * layout wrapped in its own binding object rather than stored as a plain view. inflate builds the
 * tree without attaching it, adds it to the parent only on request, and hands the root to bind.
 * bind checks each ID in order and throws on the first one not found. The finished instance holds
 * the root and four bound members, each set once in the constructor.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlActivitySearchfriendspageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCancelbtnSfp;

  @NonNull
  public final ImageView slClearbtnSfp;

  /**
   * Unlike the other fields, this holds a binding object for a nested layout; the views inside
   * that layout are reached through it.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefreshSfp;

  @NonNull
  public final EditText slSearchedtSfp;

  private SlActivitySearchfriendspageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCancelbtnSfp, @NonNull ImageView slClearbtnSfp,
      @NonNull SlWidgetRefreshlayoutBinding slRefreshSfp, @NonNull EditText slSearchedtSfp) {
    this.rootView = rootView;
    this.slCancelbtnSfp = slCancelbtnSfp;
    this.slClearbtnSfp = slClearbtnSfp;
    this.slRefreshSfp = slRefreshSfp;
    this.slSearchedtSfp = slSearchedtSfp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivitySearchfriendspageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivitySearchfriendspageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root that bind expects; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.sl_activity_searchfriendspage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivitySearchfriendspageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block, skips the return and falls through to the throw below, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.sl_cancelbtn_sfp;
      TextView slCancelbtnSfp = rootView.findViewById(id);
      if (slCancelbtnSfp == null) {
        break missingId;
      }

      id = R.id.sl_clearbtn_sfp;
      ImageView slClearbtnSfp = rootView.findViewById(id);
      if (slClearbtnSfp == null) {
        break missingId;
      }

      id = R.id.sl_refresh_sfp;
      // Looked up as a plain View because only its presence is checked here; it is then handed to
      // the nested binding.
      View slRefreshSfp = rootView.findViewById(id);
      if (slRefreshSfp == null) {
        break missingId;
      }
      // There is no catch, so any exception from the nested bind leaves this method unchanged, and
      // the edit text lookup after it never runs.
      SlWidgetRefreshlayoutBinding binding_slRefreshSfp = SlWidgetRefreshlayoutBinding.bind(slRefreshSfp);

      id = R.id.sl_searchedt_sfp;
      EditText slSearchedtSfp = rootView.findViewById(id);
      if (slSearchedtSfp == null) {
        break missingId;
      }

      return new SlActivitySearchfriendspageBinding((ConstraintLayout) rootView, slCancelbtnSfp,
          slClearbtnSfp, binding_slRefreshSfp, slSearchedtSfp);
    }
    // Reached only through a break, so id is always the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
