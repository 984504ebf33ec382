/*
 * Inflates R.layout.activity_sociaty, whose root is a LinearLayout, and binds two children, a
 * RecyclerView and a TitleBar, into final fields through the same inflate, bind and constructor
 * path. bind checks recyclerView before title_bar and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivitySociatyBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TitleBar titleBar;

private ActivitySociatyBinding(@NonNull LinearLayout rootView,
    @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
  this.rootView = rootView;
  this.recyclerView = recyclerView;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySociatyBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySociatyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attachToRoot false lets the root take layout params from parent without
  // being added to it. The addView below does the attaching and needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_sociaty, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySociatyBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.recyclerView;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.title_bar;
    TitleBar titleBar = rootView.findViewById(id);
    if (titleBar == null) {
      break missingId;
    }

    // Throws ClassCastException if the root given to bind is not a LinearLayout. This happens only
    // after both lookups have succeeded.
    return new ActivitySociatyBinding((LinearLayout) rootView, recyclerView, titleBar);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
