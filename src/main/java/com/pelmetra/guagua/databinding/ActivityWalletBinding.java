/*
 * Holds typed references to the views of the activity_wallet layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by ID and either
 * builds the holder or throws, naming the first child it could not find. Once built, the
 * references never change, and getRoot returns the ConstraintLayout at the top.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.WalletTabView;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardv;

  @NonNull
  public final RecyclerView recyclerViewDate;

  @NonNull
  public final WalletTabView tabView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View vDate;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the object.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardv,
      @NonNull RecyclerView recyclerViewDate, @NonNull WalletTabView tabView,
      @NonNull TitleBar titleBar, @NonNull View vDate, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardv = cardv;
    this.recyclerViewDate = recyclerViewDate;
    this.tabView = tabView;
    this.titleBar = titleBar;
    this.vDate = vDate;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the caller must attach getRoot() wherever it belongs.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a given parent still
    // supplies its LayoutParams. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labelled block leaves id
    // holding the first view that was not found. For example, if cardv is present but
    // recyclerView_date is not, id equals R.id.recyclerView_date and the later lookups are
    // skipped.
    missingId: {
      id = R.id.cardv;
      CardView cardv = rootView.findViewById(id);
      if (cardv == null) {
        break missingId;
      }

      id = R.id.recyclerView_date;
      RecyclerView recyclerViewDate = rootView.findViewById(id);
      if (recyclerViewDate == null) {
        break missingId;
      }

      id = R.id.tab_view;
      WalletTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_date;
      View vDate = rootView.findViewById(id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's top ConstraintLayout; any other view type makes
      // it throw ClassCastException.
      return new ActivityWalletBinding((ConstraintLayout) rootView, cardv, recyclerViewDate,
          tabView, titleBar, vDate, viewpager);
    }
    // This is reached only through a break; getResourceName turns the numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
