/*
 * Gives typed access to the views of the sl_dialog_pkcontributionlist layout. These are a title
 * TextView and a button TextView, an ImageView, and a SmartRefreshLayout along with a
 * MaterialHeader, a ClassicsFooter and a RecyclerView. inflate builds the tree and passes it to
 * bind, which finds the seven children by id one after another and creates the instance only if
 * every one exists. Nothing here configures the refresh layout or the list; the binding only holds
 * the references.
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

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlDialogPkcontributionlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slExpalinbtnPcl;

  @NonNull
  public final TextView slGivegiftbtnPcl;

  /**
   * The header, footer and list are looked up by id from the root like the rest, so bind does not
   * depend on how they are nested in the layout.
   */
  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  @NonNull
  public final TextView slTitlePcl;

  private SlDialogPkcontributionlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slExpalinbtnPcl, @NonNull TextView slGivegiftbtnPcl,
      @NonNull ClassicsFooter slRefreshfooter, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull RecyclerView slRefreshrv,
      @NonNull TextView slTitlePcl) {
    this.rootView = rootView;
    this.slExpalinbtnPcl = slExpalinbtnPcl;
    this.slGivegiftbtnPcl = slGivegiftbtnPcl;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
    this.slTitlePcl = slTitlePcl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPkcontributionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPkcontributionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params, because attachToRoot is false.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_pkcontributionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPkcontributionlistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_expalinbtn_pcl;
      ImageView slExpalinbtnPcl = (ImageView) rootView.findViewById(id);
      if (slExpalinbtnPcl == null) {
        break missingId;
      }

      id = R.id.sl_givegiftbtn_pcl;
      TextView slGivegiftbtnPcl = (TextView) rootView.findViewById(id);
      if (slGivegiftbtnPcl == null) {
        break missingId;
      }

      // Lookup order decides the error: if the footer, header and refresh layout were all absent,
      // id would still hold sl_refreshfooter at the break, and that name would be reported.
      id = R.id.sl_refreshfooter;
      ClassicsFooter slRefreshfooter = (ClassicsFooter) rootView.findViewById(id);
      if (slRefreshfooter == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = (MaterialHeader) rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = (RecyclerView) rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      id = R.id.sl_title_pcl;
      TextView slTitlePcl = (TextView) rootView.findViewById(id);
      if (slTitlePcl == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. A root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      return new SlDialogPkcontributionlistBinding((ConstraintLayout) rootView, slExpalinbtnPcl,
          slGivegiftbtnPcl, slRefreshfooter, slRefreshheader, slRefreshlayout, slRefreshrv,
          slTitlePcl);
    }
    // getResourceName maps the failed id to its package:type/entry name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
