/*
 * Binds the four child views of the sl_item_awardrecord layout, three TextViews and a
 * NiceImageView, to final fields. Both inflate methods inflate that layout and then call bind.
 * bind resolves the views in field order and throws on the first id it cannot find, so a built
 * instance never holds a null field.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlItemAwardrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAtlasnameAr;

  @NonNull
  public final NiceImageView slAwardcoverAr;

  @NonNull
  public final TextView slEggnameAr;

  @NonNull
  public final TextView slGetdateAr;

  private SlItemAwardrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAtlasnameAr, @NonNull NiceImageView slAwardcoverAr,
      @NonNull TextView slEggnameAr, @NonNull TextView slGetdateAr) {
    this.rootView = rootView;
    this.slAtlasnameAr = slAtlasnameAr;
    this.slAwardcoverAr = slAwardcoverAr;
    this.slEggnameAr = slEggnameAr;
    this.slGetdateAr = slGetdateAr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAwardrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAwardrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The root is attached separately so bind
    // gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.sl_item_awardrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAwardrecordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // With slAtlasnameAr present but slAwardcoverAr absent, id is left at sl_awardcover_ar's id
    // when control breaks out of this block.
    missingId: {
      id = R.id.sl_atlasname_ar;
      TextView slAtlasnameAr = rootView.findViewById(id);
      if (slAtlasnameAr == null) {
        break missingId;
      }

      id = R.id.sl_awardcover_ar;
      NiceImageView slAwardcoverAr = rootView.findViewById(id);
      if (slAwardcoverAr == null) {
        break missingId;
      }

      id = R.id.sl_eggname_ar;
      TextView slEggnameAr = rootView.findViewById(id);
      if (slEggnameAr == null) {
        break missingId;
      }

      id = R.id.sl_getdate_ar;
      TextView slGetdateAr = rootView.findViewById(id);
      if (slGetdateAr == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new SlItemAwardrecordBinding((ConstraintLayout) rootView, slAtlasnameAr, slAwardcoverAr,
          slEggnameAr, slGetdateAr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
