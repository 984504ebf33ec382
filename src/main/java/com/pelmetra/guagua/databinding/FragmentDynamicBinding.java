/*
 * Binds the fragment_dynamic layout to a ConstraintLayout root, a TextView, a DynamicTabView
 * custom widget and a ViewPager2. The inflate overloads create the tree and pass its root to bind.
 * bind resolves btn_release, top_tab_view and vp in that order. It either returns a binding with
 * all three set or throws naming the first id that could not be found.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.DynamicTabView;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final DynamicTabView topTabView;

  @NonNull
  public final ViewPager2 vp;

  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRelease,
      @NonNull DynamicTabView topTabView, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.topTabView = topTabView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached; the caller decides where the root goes, for example by returning
    // it from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not parent. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_release;
      TextView btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.top_tab_view;
      // The view under top_tab_view must be a DynamicTabView. Any other type fails the inferred
      // cast with ClassCastException.
      DynamicTabView topTabView = rootView.findViewById(id);
      if (topTabView == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout, since it is cast here.
      return new FragmentDynamicBinding((ConstraintLayout) rootView, btnRelease, topTabView, vp);
    }
    // Turns the failed int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
