/*
 * Wraps one pop_test tree, holding its LinearLayout root and the ListView with id pop_lv. inflate
 * builds the tree and passes the root to bind, which builds the binding only when that ListView is
 * found.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class PopTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popLv;

  private PopTestBinding(@NonNull LinearLayout rootView, @NonNull ListView popLv) {
    this.rootView = rootView;
    this.popLv = popLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root. When attachToParent is true, attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // With a single lookup, a break always leaves id as R.id.pop_lv, so the only possible message
    // names pop_lv.
    missingId: {
      id = R.id.pop_lv;
      ListView popLv = rootView.findViewById(id);
      if (popLv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PopTestBinding((LinearLayout) rootView, popLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
