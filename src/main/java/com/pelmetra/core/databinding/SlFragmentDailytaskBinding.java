/*
 * Binds R.layout.sl_fragment_dailytask: a NestedScrollView root holding the TextView activity, the
 * SigninProgressBar slActiveprogressDtp and the RecyclerView slDailytaskrvDtp. inflate creates the
 * layout and hands its root to bind. bind finds the three views in that order and throws, naming
 * the first missing one, if any lookup returns null.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.signinprogressbar.SigninProgressBar;

public final class SlFragmentDailytaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView activity;

  /**
   * A view with this ID whose class is not SigninProgressBar fails the unchecked cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final SigninProgressBar slActiveprogressDtp;

  @NonNull
  public final RecyclerView slDailytaskrvDtp;

  private SlFragmentDailytaskBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView activity, @NonNull SigninProgressBar slActiveprogressDtp,
      @NonNull RecyclerView slDailytaskrvDtp) {
    this.rootView = rootView;
    this.activity = activity;
    this.slActiveprogressDtp = slActiveprogressDtp;
    this.slDailytaskrvDtp = slDailytaskrvDtp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentDailytaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentDailytaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs to search
    // and cast.
    View root = inflater.inflate(R.layout.sl_fragment_dailytask, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentDailytaskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Example: with activity present but sl_activeprogress_dtp absent, the second check breaks
      // out, id holds R.id.sl_activeprogress_dtp, and the error names it.
      id = R.id.activity;
      TextView activity = rootView.findViewById(id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.sl_activeprogress_dtp;
      SigninProgressBar slActiveprogressDtp = rootView.findViewById(id);
      if (slActiveprogressDtp == null) {
        break missingId;
      }

      id = R.id.sl_dailytaskrv_dtp;
      RecyclerView slDailytaskrvDtp = rootView.findViewById(id);
      if (slDailytaskrvDtp == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new SlFragmentDailytaskBinding((NestedScrollView) rootView, activity,
          slActiveprogressDtp, slDailytaskrvDtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
