/*
 * Binds the sl_activity_createfamily layout to typed fields: a ConstraintLayout root and seven
 * children, namely two EditText inputs, three TextViews, an ImageView and a TitleBar. The inflate
 * overloads create the view tree and hand its root to bind. bind finds every child by ID in a
 * fixed order, then calls the private constructor. The fields are final and set once, so callers
 * read them from the binding instead of looking views up themselves.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityCreatefamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCreatebtnCf;

  @NonNull
  public final ImageView slFamilycoverCf;

  @NonNull
  public final TextView slFamilyintroduce;

  @NonNull
  public final EditText slFamilyintroduceedtCf;

  @NonNull
  public final TextView slFamilyname;

  @NonNull
  public final EditText slFamilynameedtCf;

  @NonNull
  public final TitleBar slTitlebarCf;

  /**
   * Private, so an instance can only come from bind or from the inflate overloads that end in it.
   * Every field has therefore passed its null check.
   */
  private SlActivityCreatefamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCreatebtnCf, @NonNull ImageView slFamilycoverCf,
      @NonNull TextView slFamilyintroduce, @NonNull EditText slFamilyintroduceedtCf,
      @NonNull TextView slFamilyname, @NonNull EditText slFamilynameedtCf,
      @NonNull TitleBar slTitlebarCf) {
    this.rootView = rootView;
    this.slCreatebtnCf = slCreatebtnCf;
    this.slFamilycoverCf = slFamilycoverCf;
    this.slFamilyintroduce = slFamilyintroduce;
    this.slFamilyintroduceedtCf = slFamilyintroduceedtCf;
    this.slFamilyname = slFamilyname;
    this.slFamilynameedtCf = slFamilynameedtCf;
    this.slTitlebarCf = slTitlebarCf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityCreatefamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent layout parameters. The
    // caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityCreatefamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView below attaches only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_createfamily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityCreatefamilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first child not found, and id keeps that child's ID for the message
    // after the block. If sl_createbtn_cf is found but sl_familycover_cf is not, the break leaves
    // id equal to R.id.sl_familycover_cf.
    missingId: {
      id = R.id.sl_createbtn_cf;
      TextView slCreatebtnCf = rootView.findViewById(id);
      if (slCreatebtnCf == null) {
        break missingId;
      }

      id = R.id.sl_familycover_cf;
      ImageView slFamilycoverCf = rootView.findViewById(id);
      if (slFamilycoverCf == null) {
        break missingId;
      }

      id = R.id.sl_familyintroduce;
      TextView slFamilyintroduce = rootView.findViewById(id);
      if (slFamilyintroduce == null) {
        break missingId;
      }

      id = R.id.sl_familyintroduceedt_cf;
      EditText slFamilyintroduceedtCf = rootView.findViewById(id);
      if (slFamilyintroduceedtCf == null) {
        break missingId;
      }

      id = R.id.sl_familyname;
      TextView slFamilyname = rootView.findViewById(id);
      if (slFamilyname == null) {
        break missingId;
      }

      id = R.id.sl_familynameedt_cf;
      EditText slFamilynameedtCf = rootView.findViewById(id);
      if (slFamilynameedtCf == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_cf;
      TitleBar slTitlebarCf = rootView.findViewById(id);
      if (slTitlebarCf == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast needs the layout root to
      // be a ConstraintLayout.
      return new SlActivityCreatefamilyBinding((ConstraintLayout) rootView, slCreatebtnCf,
          slFamilycoverCf, slFamilyintroduce, slFamilyintroduceedtCf, slFamilyname,
          slFamilynameedtCf, slTitlebarCf);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message points at
    // the view in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
