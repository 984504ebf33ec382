/*
 * Wraps the fragment_works_layout view tree so callers get typed, non-null references to its
 * RecyclerView and SmartRefreshLayout instead of repeated lookups. Either inflate overload builds
 * the tree and passes it to bind, which finds each required child by id and then builds the
 * holder. bind can also be called directly on a view that was inflated some other way.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class FragmentWorksLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewWorks;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentWorksLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewWorks, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.recyclerViewWorks = recyclerViewWorks;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot
    // stays false and attaching is done by hand below, so the inflater returns this layout's own
    // root for bind.
    View root = inflater.inflate(R.layout.fragment_works_layout, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload avoids this
    // by passing null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id is set before each search,
    // so the message names the first view that is missing, e.g. srl if recyclerView_works was
    // found but srl was not.
    missingId: {
      id = R.id.recyclerView_works;
      RecyclerView recyclerViewWorks = rootView.findViewById(id);
      if (recyclerViewWorks == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      return new FragmentWorksLayoutBinding((ConstraintLayout) rootView, recyclerViewWorks, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
