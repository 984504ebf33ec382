/*
 * Holds typed references to the eleven child views of the sl_item_familylist layout: texts,
 * images, two TextDrawable views and the ConstraintLayout root. The inflate overloads create the
 * view tree and pass it to bind, which resolves every child by ID in a fixed order. A binding
 * exists only if all lookups succeed, so callers can use the public fields without null checks.
 * The first absent ID stops the search and produces a NullPointerException naming that ID.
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
import com.pelmetra.core.widget.TextDrawable;

public final class SlItemFamilylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slApplybtnFl;

  @NonNull
  public final ImageView slFamilycoverFl;

  @NonNull
  public final TextView slFamilydesFl;

  @NonNull
  public final TextDrawable slFamilyhotvalueFl;

  @NonNull
  public final TextView slFamilyidFl;

  /**
   * This field refers to the root view itself; bind takes it from a cast of rootView, not from an
   * ID.
   */
  @NonNull
  public final ConstraintLayout slFamilyitemFl;

  @NonNull
  public final ImageView slFamilylevelFl;

  @NonNull
  public final TextView slFamilynameFl;

  @NonNull
  public final TextDrawable slFamilynumFl;

  @NonNull
  public final TextView slGenderFl;

  @NonNull
  public final ImageView slRoomtypeFl;

  private SlItemFamilylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slApplybtnFl, @NonNull ImageView slFamilycoverFl,
      @NonNull TextView slFamilydesFl, @NonNull TextDrawable slFamilyhotvalueFl,
      @NonNull TextView slFamilyidFl, @NonNull ConstraintLayout slFamilyitemFl,
      @NonNull ImageView slFamilylevelFl, @NonNull TextView slFamilynameFl,
      @NonNull TextDrawable slFamilynumFl, @NonNull TextView slGenderFl,
      @NonNull ImageView slRoomtypeFl) {
    this.rootView = rootView;
    this.slApplybtnFl = slApplybtnFl;
    this.slFamilycoverFl = slFamilycoverFl;
    this.slFamilydesFl = slFamilydesFl;
    this.slFamilyhotvalueFl = slFamilyhotvalueFl;
    this.slFamilyidFl = slFamilyidFl;
    this.slFamilyitemFl = slFamilyitemFl;
    this.slFamilylevelFl = slFamilylevelFl;
    this.slFamilynameFl = slFamilynameFl;
    this.slFamilynumFl = slFamilynumFl;
    this.slGenderFl = slGenderFl;
    this.slRoomtypeFl = slRoomtypeFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches. The root's layout attributes therefore have no
    // params to land in until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root instead of parent; attaching, if
    // requested, happens through addView. That call requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sl_item_familylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order of this block, and each assigns id before searching. For
    // example, if sl_familyid_fl were missing, the first four lookups would succeed, the fifth
    // would break out with id set to R.id.sl_familyid_fl, and the six later views would never be
    // looked up.
    missingId: {
      id = R.id.sl_applybtn_fl;
      TextView slApplybtnFl = rootView.findViewById(id);
      if (slApplybtnFl == null) {
        break missingId;
      }

      id = R.id.sl_familycover_fl;
      ImageView slFamilycoverFl = rootView.findViewById(id);
      if (slFamilycoverFl == null) {
        break missingId;
      }

      id = R.id.sl_familydes_fl;
      TextView slFamilydesFl = rootView.findViewById(id);
      if (slFamilydesFl == null) {
        break missingId;
      }

      id = R.id.sl_familyhotvalue_fl;
      TextDrawable slFamilyhotvalueFl = rootView.findViewById(id);
      if (slFamilyhotvalueFl == null) {
        break missingId;
      }

      id = R.id.sl_familyid_fl;
      TextView slFamilyidFl = rootView.findViewById(id);
      if (slFamilyidFl == null) {
        break missingId;
      }

      // Unlike its neighbours this is not a lookup, so it cannot break out of the block; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout slFamilyitemFl = (ConstraintLayout) rootView;

      id = R.id.sl_familylevel_fl;
      ImageView slFamilylevelFl = rootView.findViewById(id);
      if (slFamilylevelFl == null) {
        break missingId;
      }

      id = R.id.sl_familyname_fl;
      TextView slFamilynameFl = rootView.findViewById(id);
      if (slFamilynameFl == null) {
        break missingId;
      }

      id = R.id.sl_familynum_fl;
      TextDrawable slFamilynumFl = rootView.findViewById(id);
      if (slFamilynumFl == null) {
        break missingId;
      }

      id = R.id.sl_gender_fl;
      TextView slGenderFl = rootView.findViewById(id);
      if (slGenderFl == null) {
        break missingId;
      }

      id = R.id.sl_roomtype_fl;
      ImageView slRoomtypeFl = rootView.findViewById(id);
      if (slRoomtypeFl == null) {
        break missingId;
      }

      return new SlItemFamilylistBinding((ConstraintLayout) rootView, slApplybtnFl, slFamilycoverFl,
          slFamilydesFl, slFamilyhotvalueFl, slFamilyidFl, slFamilyitemFl, slFamilylevelFl,
          slFamilynameFl, slFamilynumFl, slGenderFl, slRoomtypeFl);
    }
    // Reached only through a break, so id is the ID that returned null; getResourceName turns it
    // into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
