/*
 * Gives typed access to the views of the gift wall layout, whose root is a ConstraintLayout. The
 * two inflate methods build R.layout.sl_fragment_giftwall and pass its root to bind. bind finds
 * each required child by id and hands them to the private constructor. The binding exposes a
 * SmartRefreshLayout with its header, footer and RecyclerView, plus an empty-state FrameLayout.
 * bind either returns a binding with every field filled or throws.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlFragmentGiftwallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout slEmpty;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  private SlFragmentGiftwallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slEmpty, @NonNull ClassicsFooter slRefreshfooter,
      @NonNull MaterialHeader slRefreshheader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull RecyclerView slRefreshrv) {
    this.rootView = rootView;
    this.slEmpty = slEmpty;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentGiftwallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentGiftwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching. Attaching with true would return the parent rather than this layout's root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.sl_fragment_giftwall, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentGiftwallBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on any break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.sl_empty;
      FrameLayout slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_refreshfooter;
      ClassicsFooter slRefreshfooter = rootView.findViewById(id);
      if (slRefreshfooter == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new SlFragmentGiftwallBinding((ConstraintLayout) rootView, slEmpty, slRefreshfooter,
          slRefreshheader, slRefreshlayout, slRefreshrv);
    }
    // Example: sl_empty is found but sl_refreshfooter is not. The break leaves id at
    // R.id.sl_refreshfooter, so the message ends with that full resource name, ending in
    // id/sl_refreshfooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
