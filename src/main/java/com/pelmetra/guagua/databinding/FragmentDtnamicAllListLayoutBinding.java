/*
 * Binds the fragment_dtnamic_all_list_layout layout to a ConstraintLayout root, a RecyclerView and
 * a SmartRefreshLayout from the scwang refresh library. inflate builds the tree without attaching
 * it through the inflater, then passes the root to bind. bind finds recyclerView_all and then srl.
 * It returns a binding only when both are present and otherwise throws with the missing id's name.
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

public final class FragmentDtnamicAllListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAll;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentDtnamicAllListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAll, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.recyclerViewAll = recyclerViewAll;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDtnamicAllListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDtnamicAllListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dtnamic_all_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDtnamicAllListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView_all;
      RecyclerView recyclerViewAll = rootView.findViewById(id);
      if (recyclerViewAll == null) {
        break missingId;
      }

      id = R.id.srl;
      // If the view with id srl here is not a SmartRefreshLayout, the inferred cast throws
      // ClassCastException instead of returning null.
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentDtnamicAllListLayoutBinding((ConstraintLayout) rootView, recyclerViewAll,
          srl);
    }
    // Reports whichever id failed first, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
