/*
 * Binds the fragment_personal_homepage_list layout, whose root is a FrameLayout, to its
 * RecyclerView and its SmartRefreshLayout container. inflate inflates without attaching,
 * optionally adds the root to the parent, and then calls bind. bind verifies recyclerView and then
 * srl and throws a NullPointerException naming the first ID not found.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class FragmentPersonalHomepageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentPersonalHomepageListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srl = srl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalHomepageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalHomepageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. A null
    // parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.fragment_personal_homepage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalHomepageListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. A different root element throws a
      // ClassCastException even though both children exist.
      return new FragmentPersonalHomepageListBinding((FrameLayout) rootView, recyclerView, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
