/*
 * Exposes the ConstraintLayout root of sl_item_family_background with an ImageView and a TextView
 * from inside it. Instances come only from bind, which both inflate overloads call after inflating
 * and which requires both views to be present.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemFamilyBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slBackgroundImg;

  @NonNull
  public final TextView slRemoveblockTv;

  private SlItemFamilyBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slBackgroundImg, @NonNull TextView slRemoveblockTv) {
    this.rootView = rootView;
    this.slBackgroundImg = slBackgroundImg;
    this.slRemoveblockTv = slRemoveblockTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so this overload never touches a container.
   */
  @NonNull
  public static SlItemFamilyBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the root is added here
    // before bind runs, so a bind failure leaves it attached.
    View root = inflater.inflate(R.layout.sl_item_family_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up sl_background_img and then sl_removeblock_tv; the first that returns null ends the
   * block, and its id is the one reported.
   */
  @NonNull
  public static SlItemFamilyBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_background_img;
      ImageView slBackgroundImg = rootView.findViewById(id);
      if (slBackgroundImg == null) {
        break missingId;
      }

      id = R.id.sl_removeblock_tv;
      TextView slRemoveblockTv = rootView.findViewById(id);
      if (slRemoveblockTv == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new SlItemFamilyBackgroundBinding((ConstraintLayout) rootView, slBackgroundImg,
          slRemoveblockTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so the @NonNull contract of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
