/*
 * Binds the sl_activity_goto_teacher_or_apprentice layout to seven views: a SmartRefreshLayout
 * with its MaterialHeader and ClassicsFooter, a RecyclerView, a search EditText, a tips TextView
 * and a title bar. The inflate overloads build the tree and defer to bind. bind finds all seven
 * views by id, in the same order as the fields, and stops at the first absent one. Only a fully
 * resolved set reaches the private constructor, so each public field is non-null for the binding's
 * lifetime.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityGotoTeacherOrApprenticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  @NonNull
  public final EditText slSearchedtFp;

  @NonNull
  public final TextView slTipsTv;

  @NonNull
  public final TitleBar titleBar;

  private SlActivityGotoTeacherOrApprenticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter slRefreshfooter, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull RecyclerView slRefreshrv,
      @NonNull EditText slSearchedtFp, @NonNull TextView slTipsTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
    this.slSearchedtFp = slSearchedtFp;
    this.slTipsTv = slTipsTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityGotoTeacherOrApprenticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is returned unattached and its own layout_ attributes
    // get no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityGotoTeacherOrApprenticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than parent;
    // that root is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.sl_activity_goto_teacher_or_apprentice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityGotoTeacherOrApprenticeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The seven lookups run in a fixed order; with both sl_refreshrv and title_bar missing, id is
    // left at R.id.sl_refreshrv and that name goes into the message.
    missingId: {
      id = R.id.sl_refreshfooter;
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

      id = R.id.sl_searchedt_fp;
      EditText slSearchedtFp = rootView.findViewById(id);
      if (slSearchedtFp == null) {
        break missingId;
      }

      id = R.id.sl_tips_tv;
      TextView slTipsTv = rootView.findViewById(id);
      if (slTipsTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new SlActivityGotoTeacherOrApprenticeBinding((ConstraintLayout) rootView,
          slRefreshfooter, slRefreshheader, slRefreshlayout, slRefreshrv, slSearchedtFp, slTipsTv,
          titleBar);
    }
    // Only a break reaches here, so id is always one whose findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
