/*
 * Binds the ten children of the sl_activity_searchpage layout to typed fields. These include a tab
 * strip, a view pager, a SmartRefreshLayout with a MaterialHeader, a ConstraintLayout Group, a
 * list, and search and cancel controls. inflate builds the tree unattached, attaches it by hand
 * only when asked, then calls bind. bind resolves every child by ID in declaration order, and the
 * first failed lookup stops the scan and raises a NullPointerException naming that ID, so a partly
 * filled binding is never built. Linking the pager to the tabs, or the refresh layout to its
 * header, is not done here and is left to callers.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlActivitySearchpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCancelbtnSp;

  @NonNull
  public final ImageView slClearbtnSp;

  @NonNull
  public final TextView slFamilyrecommend;

  @NonNull
  public final RecyclerView slFamilyrecommendrvSp;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references;
   * here it is only found and null-checked like any other child.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group slRecommendgroup;

  /**
   * The header and the refresh layout are two independent fields; this class does not link one to
   * the other, it only finds both by ID.
   */
  @NonNull
  public final MaterialHeader slRefrehheaderSp;

  @NonNull
  public final SmartRefreshLayout slRefreshlayoutSp;

  @NonNull
  public final EditText slSearchedtSp;

  @NonNull
  public final TabLayout slTablayoutSp;

  @NonNull
  public final ViewPager slVpSp;

  private SlActivitySearchpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCancelbtnSp, @NonNull ImageView slClearbtnSp,
      @NonNull TextView slFamilyrecommend, @NonNull RecyclerView slFamilyrecommendrvSp,
      @NonNull androidx.constraintlayout.widget.Group slRecommendgroup,
      @NonNull MaterialHeader slRefrehheaderSp, @NonNull SmartRefreshLayout slRefreshlayoutSp,
      @NonNull EditText slSearchedtSp, @NonNull TabLayout slTablayoutSp,
      @NonNull ViewPager slVpSp) {
    this.rootView = rootView;
    this.slCancelbtnSp = slCancelbtnSp;
    this.slClearbtnSp = slClearbtnSp;
    this.slFamilyrecommend = slFamilyrecommend;
    this.slFamilyrecommendrvSp = slFamilyrecommendrvSp;
    this.slRecommendgroup = slRecommendgroup;
    this.slRefrehheaderSp = slRefrehheaderSp;
    this.slRefreshlayoutSp = slRefreshlayoutSp;
    this.slSearchedtSp = slSearchedtSp;
    this.slTablayoutSp = slTablayoutSp;
    this.slVpSp = slVpSp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivitySearchpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivitySearchpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root rather than the parent, which is what
    // bind must receive and cast.
    View root = inflater.inflate(R.layout.sl_activity_searchpage, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivitySearchpageBinding bind(@NonNull View rootView) {
    // Example: if the first three lookups succeed and the list is absent, id is left at
    // R.id.sl_familyrecommendrv_sp and the remaining six lookups never run.
    int id;
    missingId: {
      id = R.id.sl_cancelbtn_sp;
      TextView slCancelbtnSp = rootView.findViewById(id);
      if (slCancelbtnSp == null) {
        break missingId;
      }

      id = R.id.sl_clearbtn_sp;
      ImageView slClearbtnSp = rootView.findViewById(id);
      if (slClearbtnSp == null) {
        break missingId;
      }

      id = R.id.sl_familyrecommend;
      TextView slFamilyrecommend = rootView.findViewById(id);
      if (slFamilyrecommend == null) {
        break missingId;
      }

      id = R.id.sl_familyrecommendrv_sp;
      RecyclerView slFamilyrecommendrvSp = rootView.findViewById(id);
      if (slFamilyrecommendrvSp == null) {
        break missingId;
      }

      id = R.id.sl_recommendgroup;
      androidx.constraintlayout.widget.Group slRecommendgroup = rootView.findViewById(id);
      if (slRecommendgroup == null) {
        break missingId;
      }

      id = R.id.sl_refrehheader_sp;
      MaterialHeader slRefrehheaderSp = rootView.findViewById(id);
      if (slRefrehheaderSp == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout_sp;
      SmartRefreshLayout slRefreshlayoutSp = rootView.findViewById(id);
      if (slRefreshlayoutSp == null) {
        break missingId;
      }

      id = R.id.sl_searchedt_sp;
      EditText slSearchedtSp = rootView.findViewById(id);
      if (slSearchedtSp == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_sp;
      TabLayout slTablayoutSp = rootView.findViewById(id);
      if (slTablayoutSp == null) {
        break missingId;
      }

      id = R.id.sl_vp_sp;
      ViewPager slVpSp = rootView.findViewById(id);
      if (slVpSp == null) {
        break missingId;
      }

      // At this point all ten children are known to be non-null, and the root cast requires a
      // ConstraintLayout root.
      return new SlActivitySearchpageBinding((ConstraintLayout) rootView, slCancelbtnSp,
          slClearbtnSp, slFamilyrecommend, slFamilyrecommendrvSp, slRecommendgroup,
          slRefrehheaderSp, slRefreshlayoutSp, slSearchedtSp, slTablayoutSp, slVpSp);
    }
    // The message joins a fixed prefix with the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
