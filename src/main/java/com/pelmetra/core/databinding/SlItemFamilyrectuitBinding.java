/*
 * Binds the sl_item_familyrectuit layout, a ConstraintLayout root with five TextViews and two
 * ImageViews. The root itself is exposed both through getRoot and through slFamilyitemFr. The
 * inflate overloads create the tree and call bind, which resolves the seven children by ID in a
 * fixed order. It constructs the binding only when all of them are found, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class SlItemFamilyrectuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slApplybtnFr;

  @NonNull
  public final ImageView slFamilycoverFr;

  @NonNull
  public final TextView slFamilydesFr;

  /**
   * This is the same object as the root, because bind assigns it by casting rootView rather than
   * by searching for an ID.
   */
  @NonNull
  public final ConstraintLayout slFamilyitemFr;

  @NonNull
  public final ImageView slFamilylevelFr;

  @NonNull
  public final TextView slFamilynameFr;

  @NonNull
  public final TextView slFamilynumFr;

  @NonNull
  public final TextView slGenderFr;

  private SlItemFamilyrectuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slApplybtnFr, @NonNull ImageView slFamilycoverFr,
      @NonNull TextView slFamilydesFr, @NonNull ConstraintLayout slFamilyitemFr,
      @NonNull ImageView slFamilylevelFr, @NonNull TextView slFamilynameFr,
      @NonNull TextView slFamilynumFr, @NonNull TextView slGenderFr) {
    this.rootView = rootView;
    this.slApplybtnFr = slApplybtnFr;
    this.slFamilycoverFr = slFamilycoverFr;
    this.slFamilydesFr = slFamilydesFr;
    this.slFamilyitemFr = slFamilyitemFr;
    this.slFamilylevelFr = slFamilylevelFr;
    this.slFamilynameFr = slFamilynameFr;
    this.slFamilynumFr = slFamilynumFr;
    this.slGenderFr = slGenderFr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilyrectuitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached, and the root's layout attributes stay unapplied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyrectuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item view, not parent. Attaching happens
    // through addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_item_familyrectuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilyrectuitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks past the return, with id holding the ID just tried. For example, if
    // sl_familylevel_fr were absent, the first three lookups and the root cast would succeed, this
    // lookup would break out, and the name, number and gender views would not be searched.
    missingId: {
      id = R.id.sl_applybtn_fr;
      TextView slApplybtnFr = rootView.findViewById(id);
      if (slApplybtnFr == null) {
        break missingId;
      }

      id = R.id.sl_familycover_fr;
      ImageView slFamilycoverFr = rootView.findViewById(id);
      if (slFamilycoverFr == null) {
        break missingId;
      }

      id = R.id.sl_familydes_fr;
      TextView slFamilydesFr = rootView.findViewById(id);
      if (slFamilydesFr == null) {
        break missingId;
      }

      // This cast cannot break out of the block; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout slFamilyitemFr = (ConstraintLayout) rootView;

      id = R.id.sl_familylevel_fr;
      ImageView slFamilylevelFr = rootView.findViewById(id);
      if (slFamilylevelFr == null) {
        break missingId;
      }

      id = R.id.sl_familyname_fr;
      TextView slFamilynameFr = rootView.findViewById(id);
      if (slFamilynameFr == null) {
        break missingId;
      }

      id = R.id.sl_familynum_fr;
      TextView slFamilynumFr = rootView.findViewById(id);
      if (slFamilynumFr == null) {
        break missingId;
      }

      id = R.id.sl_gender_fr;
      TextView slGenderFr = rootView.findViewById(id);
      if (slGenderFr == null) {
        break missingId;
      }

      return new SlItemFamilyrectuitBinding((ConstraintLayout) rootView, slApplybtnFr,
          slFamilycoverFr, slFamilydesFr, slFamilyitemFr, slFamilylevelFr, slFamilynameFr,
          slFamilynumFr, slGenderFr);
    }
    // getResourceName expands the failing ID to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
