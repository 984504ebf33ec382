/*
 * Ties the sl_activity_report layout to typed references. inflate builds the view tree from
 * R.layout.sl_activity_report and hands its root to bind. bind looks up twelve child views by ID,
 * checks that each exists, and passes them with the root to the private constructor. A caller
 * either inflates a fresh tree or binds one it already has, then reads the public final fields and
 * gets the root from getRoot. The references are fixed once built, so a binding only refers to the
 * tree it was bound to.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox slReportadR;

  @NonNull
  public final TextView slReportbtnR;

  @NonNull
  public final TextView slReportexplainR;

  @NonNull
  public final CheckBox slReportfraudR;

  @NonNull
  public final LinearLayout slReportgroupR;

  @NonNull
  public final CheckBox slReportotherR;

  @NonNull
  public final TextView slReportpicR;

  @NonNull
  public final EditText slReportreasonedtR;

  @NonNull
  public final RecyclerView slReportrvR;

  @NonNull
  public final CheckBox slReportsexR;

  @NonNull
  public final CheckBox slReportslanderR;

  @NonNull
  public final TitleBar slTitlebarR;

  /**
   * Private, so bind is the only way to get an instance. It only stores the references and checks
   * nothing, because bind has already rejected any null.
   */
  private SlActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox slReportadR,
      @NonNull TextView slReportbtnR, @NonNull TextView slReportexplainR,
      @NonNull CheckBox slReportfraudR, @NonNull LinearLayout slReportgroupR,
      @NonNull CheckBox slReportotherR, @NonNull TextView slReportpicR,
      @NonNull EditText slReportreasonedtR, @NonNull RecyclerView slReportrvR,
      @NonNull CheckBox slReportsexR, @NonNull CheckBox slReportslanderR,
      @NonNull TitleBar slTitlebarR) {
    this.rootView = rootView;
    this.slReportadR = slReportadR;
    this.slReportbtnR = slReportbtnR;
    this.slReportexplainR = slReportexplainR;
    this.slReportfraudR = slReportfraudR;
    this.slReportgroupR = slReportgroupR;
    this.slReportotherR = slReportotherR;
    this.slReportpicR = slReportpicR;
    this.slReportreasonedtR = slReportreasonedtR;
    this.slReportrvR = slReportrvR;
    this.slReportsexR = slReportsexR;
    this.slReportslanderR = slReportslanderR;
    this.slTitlebarR = slTitlebarR;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params until it is added somewhere.
   */
  @NonNull
  public static SlActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are generated for the root. attachToRoot stays
    // false so the inflater returns the new root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.sl_activity_report, parent, false);
    // Attaching is done here instead. With attachToParent true and a null parent, the next line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and stops at the first one that
   * is absent. rootView must be a ConstraintLayout, and findViewById also matches rootView itself.
   */
  @NonNull
  public static SlActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so only
    // the first missing view is reported. For example, if sl_reportfraud_r is absent, the three
    // earlier lookups succeed and the error names sl_reportfraud_r.
    missingId: {
      id = R.id.sl_reportad_r;
      CheckBox slReportadR = rootView.findViewById(id);
      if (slReportadR == null) {
        break missingId;
      }

      id = R.id.sl_reportbtn_r;
      TextView slReportbtnR = rootView.findViewById(id);
      if (slReportbtnR == null) {
        break missingId;
      }

      id = R.id.sl_reportexplain_r;
      TextView slReportexplainR = rootView.findViewById(id);
      if (slReportexplainR == null) {
        break missingId;
      }

      id = R.id.sl_reportfraud_r;
      CheckBox slReportfraudR = rootView.findViewById(id);
      if (slReportfraudR == null) {
        break missingId;
      }

      id = R.id.sl_reportgroup_r;
      LinearLayout slReportgroupR = rootView.findViewById(id);
      if (slReportgroupR == null) {
        break missingId;
      }

      id = R.id.sl_reportother_r;
      CheckBox slReportotherR = rootView.findViewById(id);
      if (slReportotherR == null) {
        break missingId;
      }

      id = R.id.sl_reportpic_r;
      TextView slReportpicR = rootView.findViewById(id);
      if (slReportpicR == null) {
        break missingId;
      }

      id = R.id.sl_reportreasonedt_r;
      EditText slReportreasonedtR = rootView.findViewById(id);
      if (slReportreasonedtR == null) {
        break missingId;
      }

      id = R.id.sl_reportrv_r;
      RecyclerView slReportrvR = rootView.findViewById(id);
      if (slReportrvR == null) {
        break missingId;
      }

      id = R.id.sl_reportsex_r;
      CheckBox slReportsexR = rootView.findViewById(id);
      if (slReportsexR == null) {
        break missingId;
      }

      id = R.id.sl_reportslander_r;
      CheckBox slReportslanderR = rootView.findViewById(id);
      if (slReportslanderR == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_r;
      TitleBar slTitlebarR = rootView.findViewById(id);
      if (slTitlebarR == null) {
        break missingId;
      }

      return new SlActivityReportBinding((ConstraintLayout) rootView, slReportadR, slReportbtnR,
          slReportexplainR, slReportfraudR, slReportgroupR, slReportotherR, slReportpicR,
          slReportreasonedtR, slReportrvR, slReportsexR, slReportslanderR, slTitlebarR);
    }
    // Turns the numeric ID into its full resource name for the message. Resources.getResourceName
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
