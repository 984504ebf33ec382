/*
 * Wraps the sl_item_attendant_no_peoplelayout layout, whose only bound child is a TextView. bind
 * looks it up once under the given root and throws with its resource name if it is absent. Both
 * inflate methods feed their inflated root into bind.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemAttendantNoPeoplelayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slContentTv;

  private SlItemAttendantNoPeoplelayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slContentTv) {
    this.rootView = rootView;
    this.slContentTv = slContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAttendantNoPeoplelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAttendantNoPeoplelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the view passed to bind is the inflated root. Attaching follows by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_attendant_no_peoplelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAttendantNoPeoplelayoutBinding bind(@NonNull View rootView) {
    int id = R.id.sl_content_tv;

    TextView slContentTv = rootView.findViewById(id);

    // Fails before the ConstraintLayout cast, so a missing view is reported even when the root
    // type is also wrong.
    if (slContentTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SlItemAttendantNoPeoplelayoutBinding((ConstraintLayout) rootView, slContentTv);
  }
}
