/*
 * Binds the sl_widget_refreshlayout layout, with a LinearLayout root, to four views: a TextView, a
 * SmartRefreshLayout, a MaterialHeader and a RecyclerView. inflate and bind share one path: the
 * tree is built, each of the four ids is looked up, and a binding is returned only when all four
 * views exist.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SlWidgetRefreshlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slEmpty;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  private SlWidgetRefreshlayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView slEmpty,
      @NonNull MaterialHeader slRefreshheader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull RecyclerView slRefreshrv) {
    this.rootView = rootView;
    this.slEmpty = slEmpty;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetRefreshlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetRefreshlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always gets the inflated root, never parent, which is why attaching is done with
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.sl_widget_refreshlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetRefreshlayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_empty;
      TextView slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      // The header is looked up from rootView like any other child, so it is found wherever the
      // layout nests it, including inside slRefreshlayout.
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

      // Reached only after the sl_empty, sl_refreshheader, sl_refreshlayout and sl_refreshrv
      // checks all pass. A failure at any of them throws with that id's name instead.
      return new SlWidgetRefreshlayoutBinding((LinearLayout) rootView, slEmpty, slRefreshheader,
          slRefreshlayout, slRefreshrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
