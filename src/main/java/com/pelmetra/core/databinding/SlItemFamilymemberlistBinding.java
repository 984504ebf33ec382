/*
 * Binds the sl_item_familymemberlist layout, a ConstraintLayout root holding two ImageViews and
 * five TextViews. Both inflate overloads funnel into bind, which resolves the seven children by ID
 * in declaration order. Construction happens only after every lookup succeeds, so all public
 * fields are non-null. A missing child aborts with a NullPointerException naming that ID. getRoot
 * exposes the ConstraintLayout root.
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

public final class SlItemFamilymemberlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFml;

  @NonNull
  public final TextView slCalltotaskTv;

  @NonNull
  public final TextView slDaynumFml;

  @NonNull
  public final TextView slGenderFml;

  @NonNull
  public final TextView slMembernameFml;

  @NonNull
  public final ImageView slSelecticonFml;

  @NonNull
  public final TextView slWeekcontributionFml;

  private SlItemFamilymemberlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFml, @NonNull TextView slCalltotaskTv,
      @NonNull TextView slDaynumFml, @NonNull TextView slGenderFml,
      @NonNull TextView slMembernameFml, @NonNull ImageView slSelecticonFml,
      @NonNull TextView slWeekcontributionFml) {
    this.rootView = rootView;
    this.slAvatarFml = slAvatarFml;
    this.slCalltotaskTv = slCalltotaskTv;
    this.slDaynumFml = slDaynumFml;
    this.slGenderFml = slGenderFml;
    this.slMembernameFml = slMembernameFml;
    this.slSelecticonFml = slSelecticonFml;
    this.slWeekcontributionFml = slWeekcontributionFml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilymemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is left detached and without layout params; callers add
    // it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilymemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps attachToRoot false so it returns the item view instead of parent. The addView
    // that follows does the attaching and requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sl_item_familymemberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilymemberlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that the break leaves it pointing at the failing
    // view. For example, if sl_gender_fml were absent, the avatar, sl_calltotask_tv and day-number
    // lookups would pass, the fourth would break out, and the remaining three would not be
    // searched.
    missingId: {
      id = R.id.sl_avatar_fml;
      ImageView slAvatarFml = rootView.findViewById(id);
      if (slAvatarFml == null) {
        break missingId;
      }

      id = R.id.sl_calltotask_tv;
      TextView slCalltotaskTv = rootView.findViewById(id);
      if (slCalltotaskTv == null) {
        break missingId;
      }

      id = R.id.sl_daynum_fml;
      TextView slDaynumFml = rootView.findViewById(id);
      if (slDaynumFml == null) {
        break missingId;
      }

      id = R.id.sl_gender_fml;
      TextView slGenderFml = rootView.findViewById(id);
      if (slGenderFml == null) {
        break missingId;
      }

      id = R.id.sl_membername_fml;
      TextView slMembernameFml = rootView.findViewById(id);
      if (slMembernameFml == null) {
        break missingId;
      }

      id = R.id.sl_selecticon_fml;
      ImageView slSelecticonFml = rootView.findViewById(id);
      if (slSelecticonFml == null) {
        break missingId;
      }

      id = R.id.sl_weekcontribution_fml;
      TextView slWeekcontributionFml = rootView.findViewById(id);
      if (slWeekcontributionFml == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast because the class stores it as
      // a ConstraintLayout, and a different root type would throw ClassCastException here.
      return new SlItemFamilymemberlistBinding((ConstraintLayout) rootView, slAvatarFml,
          slCalltotaskTv, slDaynumFml, slGenderFml, slMembernameFml, slSelecticonFml,
          slWeekcontributionFml);
    }
    // This line is reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
