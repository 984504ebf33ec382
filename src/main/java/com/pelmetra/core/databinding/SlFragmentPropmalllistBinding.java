/*
 * Holds typed references to the views of the R.layout.sl_fragment_propmalllist layout, whose root
 * must be a ConstraintLayout. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind looks up five
 * required IDs and passes the results to the private constructor, so a binding exists only when
 * all five were found. The sl_empty view is stored as a nested SlItemDefaultemptyBinding, not as a
 * plain view.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlFragmentPropmalllistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that SlItemDefaultemptyBinding.bind built from the sl_empty view, not the
   * view itself.
   */
  @NonNull
  public final SlItemDefaultemptyBinding slEmpty;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  private SlFragmentPropmalllistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlItemDefaultemptyBinding slEmpty, @NonNull ClassicsFooter slRefreshfooter,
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
  public static SlFragmentPropmalllistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentPropmalllistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // bind always gets the right view; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.sl_fragment_propmalllist, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentPropmalllistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is assigned before each findViewById call, because a break skips everything after the
      // failing check and the catch-all message reads id.
      id = R.id.sl_empty;
      View slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out before the footer and later IDs
      // are checked.
      SlItemDefaultemptyBinding binding_slEmpty = SlItemDefaultemptyBinding.bind(slEmpty);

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

      // Even with all five views found, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SlFragmentPropmalllistBinding((ConstraintLayout) rootView, binding_slEmpty,
          slRefreshfooter, slRefreshheader, slRefreshlayout, slRefreshrv);
    }
    // Example: if sl_refreshfooter is absent, the break leaves id at R.id.sl_refreshfooter,
    // getResourceName turns it into its full resource name for the message, and the header, layout
    // and list IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
