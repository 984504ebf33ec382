/*
 * Wraps the views of the activity_more_topic layout: inflate builds the layout and hands its root
 * to bind, which looks up the RecyclerView, the refresh layout and the title bar by id. bind
 * stores them with the ConstraintLayout root in final fields, and callers then read those fields
 * directly. A view that cannot be found stops binding with a NullPointerException.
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

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class ActivityMoreTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMoreTopic;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMoreTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewMoreTopic, @NonNull SmartRefreshLayout srl,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerViewMoreTopic = recyclerViewMoreTopic;
    this.srl = srl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's own top view, not
    // the parent; a given parent only supplies layout parameters, and attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_more_topic, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here, which is why the
      // one-argument inflate passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView_more_topic;
      RecyclerView recyclerViewMoreTopic = rootView.findViewById(id);
      if (recyclerViewMoreTopic == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException even after all three lookups have succeeded.
      return new ActivityMoreTopicBinding((ConstraintLayout) rootView, recyclerViewMoreTopic, srl,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
