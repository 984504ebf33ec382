/*
 * Binds a task list item layout: a ConstraintLayout root holding a button-like text, a
 * RecyclerView and a title text. Both inflate overloads end in bind, which finds the three
 * children by id in order and constructs the binding only when all are found. If one is missing,
 * bind throws a NullPointerException naming that id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemPlaymatetasklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slReceivedbtnFl;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, so the caller has to
   * supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView slTaskrewardrvFs;

  @NonNull
  public final TextView slTasktitleTv;

  private SlItemPlaymatetasklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slReceivedbtnFl, @NonNull RecyclerView slTaskrewardrvFs,
      @NonNull TextView slTasktitleTv) {
    this.rootView = rootView;
    this.slReceivedbtnFl = slReceivedbtnFl;
    this.slTaskrewardrvFs = slTaskrewardrvFs;
    this.slTasktitleTv = slTasktitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPlaymatetasklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPlaymatetasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true. That
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_playmatetasklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPlaymatetasklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The search stops at the first null in this order: if sl_receivedbtn_fl is absent, the other
    // two views are never looked up.
    missingId: {
      id = R.id.sl_receivedbtn_fl;
      TextView slReceivedbtnFl = rootView.findViewById(id);
      if (slReceivedbtnFl == null) {
        break missingId;
      }

      id = R.id.sl_taskrewardrv_fs;
      RecyclerView slTaskrewardrvFs = rootView.findViewById(id);
      if (slTaskrewardrvFs == null) {
        break missingId;
      }

      id = R.id.sl_tasktitle_tv;
      TextView slTasktitleTv = rootView.findViewById(id);
      if (slTasktitleTv == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new SlItemPlaymatetasklistBinding((ConstraintLayout) rootView, slReceivedbtnFl,
          slTaskrewardrvFs, slTasktitleTv);
    }
    // Only a break leads here, so id is the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
