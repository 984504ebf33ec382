/*
 * Binds the fragment_all_turnovers layout to a ConstraintLayout root and four children: an
 * ImageView, a SwipeRefreshLayout, a TextView and a RecyclerView. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the children in order and either returns a binding
 * with every field set or throws naming the first id that is absent. Because fields are final and
 * set only in the constructor, a binding always reflects the one tree it was built from.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class FragmentAllTurnoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPunchRecordScreen;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvPunchRecordDate;

  @NonNull
  public final RecyclerView wallFragmentRv;

  private FragmentAllTurnoversBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPunchRecordScreen, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView tvPunchRecordDate, @NonNull RecyclerView wallFragmentRv) {
    this.rootView = rootView;
    this.imgPunchRecordScreen = imgPunchRecordScreen;
    this.srl = srl;
    this.tvPunchRecordDate = tvPunchRecordDate;
    this.wallFragmentRv = wallFragmentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that contains every bound child.
    return rootView;
  }

  @NonNull
  public static FragmentAllTurnoversBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: layout params depend only on the layout itself, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTurnoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so it returns this layout's root, which bind requires.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_all_turnovers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTurnoversBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the root and its descendants. The first null skips the rest and ends
      // at the throw below, so later ids are never checked.
      id = R.id.img_punch_record_screen;
      ImageView imgPunchRecordScreen = rootView.findViewById(id);
      if (imgPunchRecordScreen == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_punch_record_date;
      TextView tvPunchRecordDate = rootView.findViewById(id);
      if (tvPunchRecordDate == null) {
        break missingId;
      }

      id = R.id.wall_fragment_rv;
      RecyclerView wallFragmentRv = rootView.findViewById(id);
      if (wallFragmentRv == null) {
        break missingId;
      }

      // If the root passed to bind is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentAllTurnoversBinding((ConstraintLayout) rootView, imgPunchRecordScreen, srl,
          tvPunchRecordDate, wallFragmentRv);
    }
    // getResourceName gives a package:type/entry string, for example naming srl rather than
    // printing its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
