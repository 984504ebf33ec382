/*
 * Inflates or binds sl_item_findpage, a ConstraintLayout layout with two ImageViews and four
 * TextViews. bind walks the six IDs in order and either constructs the binding with all of them or
 * throws NullPointerException naming the first ID it could not find. Both inflate overloads end in
 * bind.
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

public final class SlItemFindpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAgreebtnFa;

  @NonNull
  public final ImageView slAvatarFp;

  @NonNull
  public final ImageView slBtnviewFp;

  @NonNull
  public final TextView slDesFp;

  @NonNull
  public final TextView slGenderFp;

  @NonNull
  public final TextView slNameFp;

  private SlItemFindpageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView slAgreebtnFa,
      @NonNull ImageView slAvatarFp, @NonNull ImageView slBtnviewFp, @NonNull TextView slDesFp,
      @NonNull TextView slGenderFp, @NonNull TextView slNameFp) {
    this.rootView = rootView;
    this.slAgreebtnFa = slAgreebtnFa;
    this.slAvatarFp = slAvatarFp;
    this.slBtnviewFp = slBtnviewFp;
    this.slDesFp = slDesFp;
    this.slGenderFp = slGenderFp;
    this.slNameFp = slNameFp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFindpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent for resolving its layout parameters; the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFindpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout's root itself. addView below
    // attaches it when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.sl_item_findpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFindpageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // sl_agreebtn_fa is searched first, so it is reported ahead of any other absent ID.
      id = R.id.sl_agreebtn_fa;
      TextView slAgreebtnFa = rootView.findViewById(id);
      if (slAgreebtnFa == null) {
        break missingId;
      }

      id = R.id.sl_avatar_fp;
      ImageView slAvatarFp = rootView.findViewById(id);
      if (slAvatarFp == null) {
        break missingId;
      }

      id = R.id.sl_btnview_fp;
      ImageView slBtnviewFp = rootView.findViewById(id);
      if (slBtnviewFp == null) {
        break missingId;
      }

      id = R.id.sl_des_fp;
      TextView slDesFp = rootView.findViewById(id);
      if (slDesFp == null) {
        break missingId;
      }

      id = R.id.sl_gender_fp;
      TextView slGenderFp = rootView.findViewById(id);
      if (slGenderFp == null) {
        break missingId;
      }

      // This is the last lookup: if only sl_name_fp is missing, the earlier five succeed and the
      // error names sl_name_fp.
      id = R.id.sl_name_fp;
      TextView slNameFp = rootView.findViewById(id);
      if (slNameFp == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SlItemFindpageBinding((ConstraintLayout) rootView, slAgreebtnFa, slAvatarFp,
          slBtnviewFp, slDesFp, slGenderFp, slNameFp);
    }
    // id keeps the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
