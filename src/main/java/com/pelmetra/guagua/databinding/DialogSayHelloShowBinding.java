/*
 * Binds the dialog_say_hello_show layout to typed fields: its root RelativeLayout and five child
 * views, among them a RecyclerView and three TextViews. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by id and either returns a fully
 * filled binding or throws, naming the first id it could not find. The constructor is private and
 * is called only from bind, so every public field is non-null once a binding exists.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogSayHelloShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clMiddle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSayHelloTitle;

  @NonNull
  public final TextView tvSkip;

  private DialogSayHelloShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clMiddle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvRecharge, @NonNull TextView tvSayHelloTitle, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.clMiddle = clMiddle;
    this.recyclerView = recyclerView;
    this.tvRecharge = tvRecharge;
    this.tvSayHelloTitle = tvSayHelloTitle;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hand this root, not a child, to whatever hosts the dialog, because the bound fields all live
    // inside it.
    return rootView;
  }

  @NonNull
  public static DialogSayHelloShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps only the layout attributes the inflater can apply without
    // a parent, and nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHelloShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent, which is the view bind needs. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, or the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_say_hello_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHelloShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_middle;
      RelativeLayout clMiddle = rootView.findViewById(id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_say_hello_title;
      TextView tvSayHelloTitle = rootView.findViewById(id);
      if (tvSayHelloTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, for
      // example when bind is called on one of the children.
      return new DialogSayHelloShowBinding((RelativeLayout) rootView, clMiddle, recyclerView,
          tvRecharge, tvSayHelloTitle, tvSkip);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // shows a readable id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
