/*
 * Binds the sl_widget_recycleview layout, a FrameLayout holding a single RecyclerView, so callers
 * get the list through slRecyclerview and the frame through getRoot.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetRecycleviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView slRecyclerview;

  private SlWidgetRecycleviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView slRecyclerview) {
    this.rootView = rootView;
    this.slRecyclerview = slRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_widget_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetRecycleviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is missing, the block is left and the exception
      // below names sl_recyclerview.
      id = R.id.sl_recyclerview;
      RecyclerView slRecyclerview = rootView.findViewById(id);
      if (slRecyclerview == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The RecyclerView may be nested at any depth, since
      // findViewById searches the whole subtree.
      return new SlWidgetRecycleviewBinding((FrameLayout) rootView, slRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
