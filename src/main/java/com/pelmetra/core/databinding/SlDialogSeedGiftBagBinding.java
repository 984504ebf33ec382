/*
 * Exposes three children of the sl_dialog_seed_gift_bag layout under a ConstraintLayout root: a
 * plain View, a RecyclerView and an ImageView. Instances come from inflate, which calls bind, or
 * from bind directly with an existing hierarchy. bind either returns an instance with all three
 * set or throws naming the first absent id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

@SuppressWarnings("unchecked")
public final class SlDialogSeedGiftBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so nothing beyond View methods is available without a cast.
   */
  @NonNull
  public final View slSeedBgV;

  /**
   * Returned without a layout manager or adapter; the caller must attach both before items can
   * show.
   */
  @NonNull
  public final RecyclerView slSeedsRv;

  @NonNull
  public final ImageView slTakeImg;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private SlDialogSeedGiftBagBinding(@NonNull ConstraintLayout rootView, @NonNull View slSeedBgV,
      @NonNull RecyclerView slSeedsRv, @NonNull ImageView slTakeImg) {
    this.rootView = rootView;
    this.slSeedBgV = slSeedBgV;
    this.slSeedsRv = slSeedsRv;
    this.slTakeImg = slTakeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogSeedGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogSeedGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the branch below decides that, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_seed_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogSeedGiftBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out, leaving id set to the missing view's id.
    missingId: {
      id = R.id.sl_seed_bg_v;
      View slSeedBgV = rootView.findViewById(id);
      if (slSeedBgV == null) {
        break missingId;
      }

      id = R.id.sl_seeds_rv;
      RecyclerView slSeedsRv = rootView.findViewById(id);
      if (slSeedsRv == null) {
        break missingId;
      }

      id = R.id.sl_take_img;
      // findViewById with a mismatched view class fails at this assignment with ClassCastException
      // rather than returning null.
      ImageView slTakeImg = rootView.findViewById(id);
      if (slTakeImg == null) {
        break missingId;
      }

      return new SlDialogSeedGiftBagBinding((ConstraintLayout) rootView, slSeedBgV, slSeedsRv,
          slTakeImg);
    }
    // Converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
