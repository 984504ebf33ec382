/*
 * Wraps one inflated sl_activity_familymanager layout and exposes its twenty-nine identified child
 * views as final typed fields, so callers read them directly instead of calling findViewById each
 * time. Control flows one way. Either inflate overload builds the view tree and hands its root to
 * bind. Bind looks up every required id in a fixed order and calls the private constructor only
 * when all are present. Code that already holds an inflated root can call bind directly. Nothing
 * can change after construction, and a missing view ends construction with an exception rather
 * than a half-filled binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

/**
 * Instances exist only through bind, which has already checked every lookup, so each public field
 * is non-null for the life of the object.
 */
public final class SlActivityFamilymanagerBinding implements ViewBinding {
  /**
   * The layout's root. Bind casts the passed view to ConstraintLayout, so this is the same object
   * the caller inflated or supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout slAppbarFd;

  @NonNull
  public final TextView slEditinfoFd;

  @NonNull
  public final TextView slExitfamilyFd;

  @NonNull
  public final TextView slFamilybossFd;

  @NonNull
  public final ImageView slFamilycallbtn;

  /**
   * A ConstraintLayout Group draws nothing itself. Visibility set on it is applied to each view it
   * references.
   */
  @NonNull
  public final Group slFamilycallgroup;

  @NonNull
  public final ImageView slFamilycoverFd;

  @NonNull
  public final TextView slFamilyfundFd;

  @NonNull
  public final TextView slFamilyjoinapplyFd;

  @NonNull
  public final ImageView slFamilylevelFd;

  @NonNull
  public final TextView slFamilylevelbtnFd;

  @NonNull
  public final TextView slFamilymembernumFd;

  @NonNull
  public final TextView slFamilynameFd;

  @NonNull
  public final TextView slFamilysalaryFd;

  /**
   * Also a Group, so toggling it shows or hides its referenced views together; those views still
   * have their own fields here.
   */
  @NonNull
  public final Group slLeadergroup;

  /**
   * Plain View fields keep no subtype, so only base View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View slLine;

  @NonNull
  public final View slLine1;

  @NonNull
  public final View slLineEdit;

  @NonNull
  public final View slLineFamilyfund;

  @NonNull
  public final View slLineFamilylevel;

  @NonNull
  public final View slLineFamilysalary;

  @NonNull
  public final View slLinePositionmanager;

  @NonNull
  public final View slLineWelcomespeech;

  @NonNull
  public final View slLinefamilyapply;

  /**
   * This class only locates the RecyclerView and sets no adapter or layout manager, so the caller
   * must configure it.
   */
  @NonNull
  public final RecyclerView slMemberrvFd;

  @NonNull
  public final TextView slPositionmanagerFd;

  @NonNull
  public final Group slSubgroupgroup;

  /**
   * TitleBar comes from com.pelmetra.core.widget.titlebar; the lookup only requires the view with this
   * id to be assignable to it.
   */
  @NonNull
  public final TitleBar slTitlebarFd;

  @NonNull
  public final TextView slWelcomespeechFd;

  /**
   * Takes one argument per field, in the same order as bind's lookups. Adding a view means
   * updating the field, this signature, the assignment list and bind together.
   */
  private SlActivityFamilymanagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout slAppbarFd, @NonNull TextView slEditinfoFd,
      @NonNull TextView slExitfamilyFd, @NonNull TextView slFamilybossFd,
      @NonNull ImageView slFamilycallbtn, @NonNull Group slFamilycallgroup,
      @NonNull ImageView slFamilycoverFd, @NonNull TextView slFamilyfundFd,
      @NonNull TextView slFamilyjoinapplyFd, @NonNull ImageView slFamilylevelFd,
      @NonNull TextView slFamilylevelbtnFd, @NonNull TextView slFamilymembernumFd,
      @NonNull TextView slFamilynameFd, @NonNull TextView slFamilysalaryFd,
      @NonNull Group slLeadergroup, @NonNull View slLine, @NonNull View slLine1,
      @NonNull View slLineEdit, @NonNull View slLineFamilyfund, @NonNull View slLineFamilylevel,
      @NonNull View slLineFamilysalary, @NonNull View slLinePositionmanager,
      @NonNull View slLineWelcomespeech, @NonNull View slLinefamilyapply,
      @NonNull RecyclerView slMemberrvFd, @NonNull TextView slPositionmanagerFd,
      @NonNull Group slSubgroupgroup, @NonNull TitleBar slTitlebarFd,
      @NonNull TextView slWelcomespeechFd) {
    this.rootView = rootView;
    this.slAppbarFd = slAppbarFd;
    this.slEditinfoFd = slEditinfoFd;
    this.slExitfamilyFd = slExitfamilyFd;
    this.slFamilybossFd = slFamilybossFd;
    this.slFamilycallbtn = slFamilycallbtn;
    this.slFamilycallgroup = slFamilycallgroup;
    this.slFamilycoverFd = slFamilycoverFd;
    this.slFamilyfundFd = slFamilyfundFd;
    this.slFamilyjoinapplyFd = slFamilyjoinapplyFd;
    this.slFamilylevelFd = slFamilylevelFd;
    this.slFamilylevelbtnFd = slFamilylevelbtnFd;
    this.slFamilymembernumFd = slFamilymembernumFd;
    this.slFamilynameFd = slFamilynameFd;
    this.slFamilysalaryFd = slFamilysalaryFd;
    this.slLeadergroup = slLeadergroup;
    this.slLine = slLine;
    this.slLine1 = slLine1;
    this.slLineEdit = slLineEdit;
    this.slLineFamilyfund = slLineFamilyfund;
    this.slLineFamilylevel = slLineFamilylevel;
    this.slLineFamilysalary = slLineFamilysalary;
    this.slLinePositionmanager = slLinePositionmanager;
    this.slLineWelcomespeech = slLineWelcomespeech;
    this.slLinefamilyapply = slLinefamilyapply;
    this.slMemberrvFd = slMemberrvFd;
    this.slPositionmanagerFd = slPositionmanagerFd;
    this.slSubgroupgroup = slSubgroupgroup;
    this.slTitlebarFd = slTitlebarFd;
    this.slWelcomespeechFd = slWelcomespeechFd;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout rather than View because
   * bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated tree gets no layout params from a container
   * and is attached nowhere.
   */
  @NonNull
  public static SlActivityFamilymanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilymanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A non-null parent still supplies layout params during
    // inflation, but attaching is done separately below, so root is always the layout's own top
    // view and never the parent.
    View root = inflater.inflate(R.layout.sl_activity_familymanager, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. findViewById searches the root and its descendants, and the
   * generic result is cast to each local's type, so a view with the right id but the wrong class
   * throws ClassCastException.
   */
  @NonNull
  public static SlActivityFamilymanagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check stores the id before looking it up, so after a break the variable names exactly
    // the view that was not found; every lookup before it has already succeeded.
    missingId: {
      // Order matters only for reporting. If both sl_appbar_fd and sl_titlebar_fd are missing, the
      // message names sl_appbar_fd because it is checked first.
      id = R.id.sl_appbar_fd;
      AppBarLayout slAppbarFd = rootView.findViewById(id);
      if (slAppbarFd == null) {
        break missingId;
      }

      id = R.id.sl_editinfo_fd;
      TextView slEditinfoFd = rootView.findViewById(id);
      if (slEditinfoFd == null) {
        break missingId;
      }

      id = R.id.sl_exitfamily_fd;
      TextView slExitfamilyFd = rootView.findViewById(id);
      if (slExitfamilyFd == null) {
        break missingId;
      }

      id = R.id.sl_familyboss_fd;
      TextView slFamilybossFd = rootView.findViewById(id);
      if (slFamilybossFd == null) {
        break missingId;
      }

      id = R.id.sl_familycallbtn;
      ImageView slFamilycallbtn = rootView.findViewById(id);
      if (slFamilycallbtn == null) {
        break missingId;
      }

      id = R.id.sl_familycallgroup;
      Group slFamilycallgroup = rootView.findViewById(id);
      if (slFamilycallgroup == null) {
        break missingId;
      }

      id = R.id.sl_familycover_fd;
      ImageView slFamilycoverFd = rootView.findViewById(id);
      if (slFamilycoverFd == null) {
        break missingId;
      }

      id = R.id.sl_familyfund_fd;
      TextView slFamilyfundFd = rootView.findViewById(id);
      if (slFamilyfundFd == null) {
        break missingId;
      }

      id = R.id.sl_familyjoinapply_fd;
      TextView slFamilyjoinapplyFd = rootView.findViewById(id);
      if (slFamilyjoinapplyFd == null) {
        break missingId;
      }

      id = R.id.sl_familylevel_fd;
      ImageView slFamilylevelFd = rootView.findViewById(id);
      if (slFamilylevelFd == null) {
        break missingId;
      }

      id = R.id.sl_familylevelbtn_fd;
      TextView slFamilylevelbtnFd = rootView.findViewById(id);
      if (slFamilylevelbtnFd == null) {
        break missingId;
      }

      id = R.id.sl_familymembernum_fd;
      TextView slFamilymembernumFd = rootView.findViewById(id);
      if (slFamilymembernumFd == null) {
        break missingId;
      }

      id = R.id.sl_familyname_fd;
      TextView slFamilynameFd = rootView.findViewById(id);
      if (slFamilynameFd == null) {
        break missingId;
      }

      id = R.id.sl_familysalary_fd;
      TextView slFamilysalaryFd = rootView.findViewById(id);
      if (slFamilysalaryFd == null) {
        break missingId;
      }

      id = R.id.sl_leadergroup;
      Group slLeadergroup = rootView.findViewById(id);
      if (slLeadergroup == null) {
        break missingId;
      }

      // The line views are checked like every other view, so removing one from the layout makes
      // bind throw even though only this field uses it.
      id = R.id.sl_line;
      View slLine = rootView.findViewById(id);
      if (slLine == null) {
        break missingId;
      }

      id = R.id.sl_line1;
      View slLine1 = rootView.findViewById(id);
      if (slLine1 == null) {
        break missingId;
      }

      id = R.id.sl_line_edit;
      View slLineEdit = rootView.findViewById(id);
      if (slLineEdit == null) {
        break missingId;
      }

      id = R.id.sl_line_familyfund;
      View slLineFamilyfund = rootView.findViewById(id);
      if (slLineFamilyfund == null) {
        break missingId;
      }

      id = R.id.sl_line_familylevel;
      View slLineFamilylevel = rootView.findViewById(id);
      if (slLineFamilylevel == null) {
        break missingId;
      }

      id = R.id.sl_line_familysalary;
      View slLineFamilysalary = rootView.findViewById(id);
      if (slLineFamilysalary == null) {
        break missingId;
      }

      id = R.id.sl_line_positionmanager;
      View slLinePositionmanager = rootView.findViewById(id);
      if (slLinePositionmanager == null) {
        break missingId;
      }

      id = R.id.sl_line_welcomespeech;
      View slLineWelcomespeech = rootView.findViewById(id);
      if (slLineWelcomespeech == null) {
        break missingId;
      }

      id = R.id.sl_linefamilyapply;
      View slLinefamilyapply = rootView.findViewById(id);
      if (slLinefamilyapply == null) {
        break missingId;
      }

      id = R.id.sl_memberrv_fd;
      RecyclerView slMemberrvFd = rootView.findViewById(id);
      if (slMemberrvFd == null) {
        break missingId;
      }

      id = R.id.sl_positionmanager_fd;
      TextView slPositionmanagerFd = rootView.findViewById(id);
      if (slPositionmanagerFd == null) {
        break missingId;
      }

      id = R.id.sl_subgroupgroup;
      Group slSubgroupgroup = rootView.findViewById(id);
      if (slSubgroupgroup == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_fd;
      TitleBar slTitlebarFd = rootView.findViewById(id);
      if (slTitlebarFd == null) {
        break missingId;
      }

      id = R.id.sl_welcomespeech_fd;
      TextView slWelcomespeechFd = rootView.findViewById(id);
      if (slWelcomespeechFd == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SlActivityFamilymanagerBinding((ConstraintLayout) rootView, slAppbarFd,
          slEditinfoFd, slExitfamilyFd, slFamilybossFd, slFamilycallbtn, slFamilycallgroup,
          slFamilycoverFd, slFamilyfundFd, slFamilyjoinapplyFd, slFamilylevelFd, slFamilylevelbtnFd,
          slFamilymembernumFd, slFamilynameFd, slFamilysalaryFd, slLeadergroup, slLine, slLine1,
          slLineEdit, slLineFamilyfund, slLineFamilylevel, slLineFamilysalary, slLinePositionmanager,
          slLineWelcomespeech, slLinefamilyapply, slMemberrvFd, slPositionmanagerFd, slSubgroupgroup,
          slTitlebarFd, slWelcomespeechFd);
    }
    // getResourceName gives the full package:type/entry name, so a missing sl_line1 is reported
    // with text ending in id/sl_line1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and of both inflate
    // overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
