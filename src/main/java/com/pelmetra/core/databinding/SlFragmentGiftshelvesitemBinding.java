/*
 * Binds the sl_fragment_giftshelvesitem layout to six required children: a RecyclerView, an
 * sl_empty ConstraintLayout with an icon and tip, an explain ImageView and the vpindex_gs
 * LinearLayout. inflate loads the layout detached, optionally attaches it to parent and calls
 * bind. bind resolves the IDs in a fixed order and throws on the first that is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentGiftshelvesitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftshelvesrvGs;

  /**
   * Typed as ConstraintLayout; the lookup in bind throws ClassCastException if this ID is on
   * another view class.
   */
  @NonNull
  public final ConstraintLayout slEmpty;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slEmptytip;

  @NonNull
  public final ImageView slExplainbtn;

  @NonNull
  public final LinearLayout vpindexGs;

  private SlFragmentGiftshelvesitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView giftshelvesrvGs, @NonNull ConstraintLayout slEmpty,
      @NonNull ImageView slEmptyicon, @NonNull TextView slEmptytip, @NonNull ImageView slExplainbtn,
      @NonNull LinearLayout vpindexGs) {
    this.rootView = rootView;
    this.giftshelvesrvGs = giftshelvesrvGs;
    this.slEmpty = slEmpty;
    this.slEmptyicon = slEmptyicon;
    this.slEmptytip = slEmptytip;
    this.slExplainbtn = slExplainbtn;
    this.vpindexGs = vpindexGs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentGiftshelvesitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentGiftshelvesitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind then casts. Attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_fragment_giftshelvesitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentGiftshelvesitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftshelvesrv_gs;
      // findViewById searches the whole subtree from rootView, so IDs need not belong to direct
      // children. If an ID repeats, the first match in traversal order is used.
      RecyclerView giftshelvesrvGs = rootView.findViewById(id);
      if (giftshelvesrvGs == null) {
        break missingId;
      }

      id = R.id.sl_empty;
      ConstraintLayout slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      id = R.id.sl_explainbtn;
      ImageView slExplainbtn = rootView.findViewById(id);
      if (slExplainbtn == null) {
        break missingId;
      }

      id = R.id.vpindex_gs;
      LinearLayout vpindexGs = rootView.findViewById(id);
      if (vpindexGs == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new SlFragmentGiftshelvesitemBinding((ConstraintLayout) rootView, giftshelvesrvGs,
          slEmpty, slEmptyicon, slEmptytip, slExplainbtn, vpindexGs);
    }
    // Names the first missing ID; for example, it ends in package:id/sl_emptytip when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
