/*
 * Holds the LinearLayout root of item_collection_card_layout together with a CardView and two
 * ImageViews named front and back. A holder is created through inflate and then bind. bind looks
 * up each child by id in the order back, card, front and builds the holder only when all three
 * exist; otherwise it throws, naming the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemCollectionCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView front;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private ItemCollectionCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CardView card, @NonNull ImageView front) {
    this.rootView = rootView;
    this.back = back;
    this.card = card;
    this.front = front;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; with true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_collection_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole subtree under rootView, so front and back are found whether or
      // not they sit inside card.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.front;
      ImageView front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }

      return new ItemCollectionCardLayoutBinding((LinearLayout) rootView, back, card, front);
    }
    // id still holds the lookup that failed, e.g. R.id.front when back and card were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
