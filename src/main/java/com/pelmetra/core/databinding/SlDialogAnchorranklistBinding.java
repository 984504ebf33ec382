/*
 * Binds thirteen child views of the sl_dialog_anchorranklist layout to public non-null fields;
 * they include two RecyclerViews, a SmartRefreshLayout and a plain View. Either inflate overload
 * produces the tree and passes its root to bind. bind finds the ids in the order the fields are
 * declared and builds the binding through the private constructor once all are present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id not found. Each
 * field takes its name from its layout id as written, some with the sl_ prefix and some without.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlDialogAnchorranklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.lastweekrank; like every field here, it is non-null on any binding that bind
   * returns.
   */
  @NonNull
  public final TextView lastweekrank;

  @NonNull
  public final ImageView slAvatarArl;

  @NonNull
  public final ImageView slExplainbtnArl;

  @NonNull
  public final TextView slHelpbtnArl;

  @NonNull
  public final TextView slHostnameArl;

  /**
   * One of two RecyclerViews. This one comes from sl_lastweekrankrv_arl and the other from
   * sl_weekrankrv_arl, so swapping the ids would silently swap the two lists.
   */
  @NonNull
  public final RecyclerView slLastweekrankrvArl;

  @NonNull
  public final TextView slRankdesArl;

  @NonNull
  public final TextView slRankingArl;

  /**
   * SmartRefreshLayout comes from the SmartRefresh library; the binding only holds the reference.
   */
  @NonNull
  public final SmartRefreshLayout slSmartrefreshArl;

  @NonNull
  public final TextView slTitileArl;

  @NonNull
  public final RecyclerView slWeekrankrvArl;

  @NonNull
  public final TextView weekrank;

  /**
   * Typed as a plain View, so a view of any class under R.id.weekrankbg satisfies the lookup.
   */
  @NonNull
  public final View weekrankbg;

  /**
   * Private; bind calls it only after all thirteen lookups succeed, passing the arguments in the
   * same order as the fields.
   */
  private SlDialogAnchorranklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lastweekrank, @NonNull ImageView slAvatarArl,
      @NonNull ImageView slExplainbtnArl, @NonNull TextView slHelpbtnArl,
      @NonNull TextView slHostnameArl, @NonNull RecyclerView slLastweekrankrvArl,
      @NonNull TextView slRankdesArl, @NonNull TextView slRankingArl,
      @NonNull SmartRefreshLayout slSmartrefreshArl, @NonNull TextView slTitileArl,
      @NonNull RecyclerView slWeekrankrvArl, @NonNull TextView weekrank, @NonNull View weekrankbg) {
    this.rootView = rootView;
    this.lastweekrank = lastweekrank;
    this.slAvatarArl = slAvatarArl;
    this.slExplainbtnArl = slExplainbtnArl;
    this.slHelpbtnArl = slHelpbtnArl;
    this.slHostnameArl = slHostnameArl;
    this.slLastweekrankrvArl = slLastweekrankrvArl;
    this.slRankdesArl = slRankdesArl;
    this.slRankingArl = slRankingArl;
    this.slSmartrefreshArl = slSmartrefreshArl;
    this.slTitileArl = slTitileArl;
    this.slWeekrankrvArl = slWeekrankrvArl;
    this.weekrank = weekrank;
    this.weekrankbg = weekrankbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogAnchorranklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which gives a detached root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogAnchorranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it lend layout params while inflate still
    // returns the new root; passing true would return the parent.
    View root = inflater.inflate(R.layout.sl_dialog_anchorranklist, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogAnchorranklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in declaration order, and id is written before each lookup, so a failure
      // reports the first absent one. For example, if only weekrankbg were missing, all twelve
      // earlier views would be found and the message would name weekrankbg.
      id = R.id.lastweekrank;
      TextView lastweekrank = rootView.findViewById(id);
      if (lastweekrank == null) {
        break missingId;
      }

      id = R.id.sl_avatar_arl;
      ImageView slAvatarArl = rootView.findViewById(id);
      if (slAvatarArl == null) {
        break missingId;
      }

      id = R.id.sl_explainbtn_arl;
      ImageView slExplainbtnArl = rootView.findViewById(id);
      if (slExplainbtnArl == null) {
        break missingId;
      }

      id = R.id.sl_helpbtn_arl;
      TextView slHelpbtnArl = rootView.findViewById(id);
      if (slHelpbtnArl == null) {
        break missingId;
      }

      id = R.id.sl_hostname_arl;
      TextView slHostnameArl = rootView.findViewById(id);
      if (slHostnameArl == null) {
        break missingId;
      }

      id = R.id.sl_lastweekrankrv_arl;
      RecyclerView slLastweekrankrvArl = rootView.findViewById(id);
      if (slLastweekrankrvArl == null) {
        break missingId;
      }

      id = R.id.sl_rankdes_arl;
      TextView slRankdesArl = rootView.findViewById(id);
      if (slRankdesArl == null) {
        break missingId;
      }

      id = R.id.sl_ranking_arl;
      TextView slRankingArl = rootView.findViewById(id);
      if (slRankingArl == null) {
        break missingId;
      }

      id = R.id.sl_smartrefresh_arl;
      // If a view of another class sits under this id, the assignment throws ClassCastException
      // instead of going through the missing-id path.
      SmartRefreshLayout slSmartrefreshArl = rootView.findViewById(id);
      if (slSmartrefreshArl == null) {
        break missingId;
      }

      id = R.id.sl_titile_arl;
      TextView slTitileArl = rootView.findViewById(id);
      if (slTitileArl == null) {
        break missingId;
      }

      id = R.id.sl_weekrankrv_arl;
      RecyclerView slWeekrankrvArl = rootView.findViewById(id);
      if (slWeekrankrvArl == null) {
        break missingId;
      }

      id = R.id.weekrank;
      TextView weekrank = rootView.findViewById(id);
      if (weekrank == null) {
        break missingId;
      }

      id = R.id.weekrankbg;
      View weekrankbg = rootView.findViewById(id);
      if (weekrankbg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SlDialogAnchorranklistBinding((ConstraintLayout) rootView, lastweekrank,
          slAvatarArl, slExplainbtnArl, slHelpbtnArl, slHostnameArl, slLastweekrankrvArl,
          slRankdesArl, slRankingArl, slSmartrefreshArl, slTitileArl, slWeekrankrvArl, weekrank,
          weekrankbg);
    }
    // Converts the stored integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
