/*
 * Binds layout sl_dialog_micconnectionlist to twelve typed child views under a ConstraintLayout
 * root. The children include a plain background View, two Groups, a SwitchView, several TextViews,
 * and a SmartRefreshLayout with its header, footer and RecyclerView. inflate builds the tree and
 * passes it to bind. bind resolves every ID in field order and constructs the binding only after
 * all twelve are found; otherwise it throws a NullPointerException naming the first missing view.
 * Callers then reach each widget through a public final field, including the refresh header and
 * footer, without any further lookups.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.SwitchView;

public final class SlDialogMicconnectionlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget carries R.id.bg.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView slApplybtnMccl;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references, so toggling
   * the Group shows or hides them together.
   */
  @NonNull
  public final Group slApplygroupMccl;

  @NonNull
  public final SwitchView slMicswitchbtnMccl;

  @NonNull
  public final TextView slNumofmicconnectionMccl;

  /**
   * The footer is exposed as its own field, so callers can reach it without going through
   * slRefreshlayout.
   */
  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  /**
   * A second Group, handled the same way as slApplygroupMccl; the field name is spelled as it
   * stands.
   */
  @NonNull
  public final Group slSwirchgroupMccl;

  @NonNull
  public final TextView slSwitchMccl;

  @NonNull
  public final TextView slTitle;

  private SlDialogMicconnectionlistBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView slApplybtnMccl, @NonNull Group slApplygroupMccl,
      @NonNull SwitchView slMicswitchbtnMccl, @NonNull TextView slNumofmicconnectionMccl,
      @NonNull ClassicsFooter slRefreshfooter, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull RecyclerView slRefreshrv,
      @NonNull Group slSwirchgroupMccl, @NonNull TextView slSwitchMccl, @NonNull TextView slTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.slApplybtnMccl = slApplybtnMccl;
    this.slApplygroupMccl = slApplygroupMccl;
    this.slMicswitchbtnMccl = slMicswitchbtnMccl;
    this.slNumofmicconnectionMccl = slNumofmicconnectionMccl;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
    this.slSwirchgroupMccl = slSwirchgroupMccl;
    this.slSwitchMccl = slSwitchMccl;
    this.slTitle = slTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMicconnectionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMicconnectionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps root as the layout's top view.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_micconnectionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMicconnectionlistBinding bind(@NonNull View rootView) {
    int id;
    // Twelve sequential lookups share one exit. Any null breaks out with id set to the ID that
    // failed, so the exception always names the first missing view in field order.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sl_applybtn_mccl;
      TextView slApplybtnMccl = rootView.findViewById(id);
      if (slApplybtnMccl == null) {
        break missingId;
      }

      id = R.id.sl_applygroup_mccl;
      Group slApplygroupMccl = rootView.findViewById(id);
      if (slApplygroupMccl == null) {
        break missingId;
      }

      id = R.id.sl_micswitchbtn_mccl;
      // findViewById's result is cast to SwitchView, so a view with this ID of another type throws
      // ClassCastException rather than being reported as missing.
      SwitchView slMicswitchbtnMccl = rootView.findViewById(id);
      if (slMicswitchbtnMccl == null) {
        break missingId;
      }

      id = R.id.sl_numofmicconnection_mccl;
      TextView slNumofmicconnectionMccl = rootView.findViewById(id);
      if (slNumofmicconnectionMccl == null) {
        break missingId;
      }

      id = R.id.sl_refreshfooter;
      // The same cast rule applies to the library types here: ClassicsFooter, MaterialHeader and
      // SmartRefreshLayout must match exactly or be subclasses.
      ClassicsFooter slRefreshfooter = rootView.findViewById(id);
      if (slRefreshfooter == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      id = R.id.sl_swirchgroup_mccl;
      Group slSwirchgroupMccl = rootView.findViewById(id);
      if (slSwirchgroupMccl == null) {
        break missingId;
      }

      id = R.id.sl_switch_mccl;
      TextView slSwitchMccl = rootView.findViewById(id);
      if (slSwitchMccl == null) {
        break missingId;
      }

      id = R.id.sl_title;
      TextView slTitle = rootView.findViewById(id);
      if (slTitle == null) {
        break missingId;
      }

      // Reached only after all twelve views are found. The root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException.
      return new SlDialogMicconnectionlistBinding((ConstraintLayout) rootView, bg, slApplybtnMccl,
          slApplygroupMccl, slMicswitchbtnMccl, slNumofmicconnectionMccl, slRefreshfooter,
          slRefreshheader, slRefreshlayout, slRefreshrv, slSwirchgroupMccl, slSwitchMccl, slTitle);
    }
    // getResourceName turns the failed int ID into its full package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
