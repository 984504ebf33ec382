/*
 * Binds the honor title list layout, R.layout.sl_fragment_honortitlelist, to eight typed child
 * views under a ConstraintLayout root. Callers go through inflate or bind, and every path ends in
 * bind. bind resolves each id in order, throws NullPointerException naming the first absent one,
 * and otherwise builds the binding through the private constructor. The children are four
 * TextViews, an ImageView, a FrameLayout, a nested ConstraintLayout and a RecyclerView.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentHonortitlelistBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and so is slMinetitleCl. They are separate views, and this one
   * is the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAttrnumTv;

  @NonNull
  public final TextView slAttrnumtitleTv;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final FrameLayout slEmptyDu;

  @NonNull
  public final TextView slMinenumTv;

  @NonNull
  public final TextView slMinenumtitleTv;

  /**
   * A ConstraintLayout nested inside the root. It is found by its own id and is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout slMinetitleCl;

  @NonNull
  public final RecyclerView slRecyclerview;

  /**
   * Four parameters are TextView, so the compiler cannot catch a misordered argument among them.
   * Order must match the call in bind.
   */
  private SlFragmentHonortitlelistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAttrnumTv, @NonNull TextView slAttrnumtitleTv,
      @NonNull ImageView slAvatarImg, @NonNull FrameLayout slEmptyDu, @NonNull TextView slMinenumTv,
      @NonNull TextView slMinenumtitleTv, @NonNull ConstraintLayout slMinetitleCl,
      @NonNull RecyclerView slRecyclerview) {
    this.rootView = rootView;
    this.slAttrnumTv = slAttrnumTv;
    this.slAttrnumtitleTv = slAttrnumtitleTv;
    this.slAvatarImg = slAvatarImg;
    this.slEmptyDu = slEmptyDu;
    this.slMinenumTv = slMinenumTv;
    this.slMinenumtitleTv = slMinenumtitleTv;
    this.slMinetitleCl = slMinetitleCl;
    this.slRecyclerview = slRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentHonortitlelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentHonortitlelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here so the returned view is always this layout's root. Attaching is handled
    // separately just below.
    View root = inflater.inflate(R.layout.sl_fragment_honortitlelist, parent, false);
    // A true flag calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentHonortitlelistBinding bind(@NonNull View rootView) {
    // Updated before every findViewById, so a break always leaves the failing id in it.
    int id;
    missingId: {
      // findViewById also checks rootView itself and then searches its subtree. If an id occurs
      // more than once, the first match found is bound.
      id = R.id.sl_attrnum_tv;
      TextView slAttrnumTv = rootView.findViewById(id);
      if (slAttrnumTv == null) {
        break missingId;
      }

      id = R.id.sl_attrnumtitle_tv;
      TextView slAttrnumtitleTv = rootView.findViewById(id);
      if (slAttrnumtitleTv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_empty_du;
      FrameLayout slEmptyDu = rootView.findViewById(id);
      if (slEmptyDu == null) {
        break missingId;
      }

      id = R.id.sl_minenum_tv;
      TextView slMinenumTv = rootView.findViewById(id);
      if (slMinenumTv == null) {
        break missingId;
      }

      id = R.id.sl_minenumtitle_tv;
      TextView slMinenumtitleTv = rootView.findViewById(id);
      if (slMinenumtitleTv == null) {
        break missingId;
      }

      id = R.id.sl_minetitle_cl;
      ConstraintLayout slMinetitleCl = rootView.findViewById(id);
      if (slMinetitleCl == null) {
        break missingId;
      }

      id = R.id.sl_recyclerview;
      RecyclerView slRecyclerview = rootView.findViewById(id);
      if (slRecyclerview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new SlFragmentHonortitlelistBinding((ConstraintLayout) rootView, slAttrnumTv,
          slAttrnumtitleTv, slAvatarImg, slEmptyDu, slMinenumTv, slMinenumtitleTv, slMinetitleCl,
          slRecyclerview);
    }
    // Example: if sl_minenum_tv is absent but the four views before it were found, id is
    // R.id.sl_minenum_tv. The message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
