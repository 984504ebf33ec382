/*
 * Binds the sl_dialog_roommenu layout: a ConstraintLayout root holding two Groups and six
 * TextViews. Callers obtain an instance only through inflate or bind. Both inflate overloads
 * delegate to bind after inflation, and bind resolves all eight children by id in declaration
 * order. A missing child stops the lookup and turns into a NullPointerException carrying the
 * resource name. The Group fields let callers toggle visibility of several views at once, while
 * the TextViews are the individual targets.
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
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

@SuppressWarnings("unchecked")
public final class SlDialogRoommenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility also applies to every view it references, so
   * calls on it can change several buttons at once.
   */
  @NonNull
  public final Group anchorgroup;

  /**
   * Like anchorgroup, acts on the set of views it references rather than on a single widget.
   */
  @NonNull
  public final Group audiencegroup;

  @NonNull
  public final TextView kkAccountbtnRm;

  @NonNull
  public final TextView kkGiftrecordbtnRm;

  @NonNull
  public final TextView kkGitbtnRm;

  @NonNull
  public final TextView kkReportbtnRm;

  @NonNull
  public final TextView kkSettingbtnRm;

  @NonNull
  public final TextView kkSharebtnRm;

  /**
   * Stores the eight children without checking them; bind has already rejected any null.
   */
  private SlDialogRoommenuBinding(@NonNull ConstraintLayout rootView, @NonNull Group anchorgroup,
      @NonNull Group audiencegroup, @NonNull TextView kkAccountbtnRm,
      @NonNull TextView kkGiftrecordbtnRm, @NonNull TextView kkGitbtnRm,
      @NonNull TextView kkReportbtnRm, @NonNull TextView kkSettingbtnRm,
      @NonNull TextView kkSharebtnRm) {
    this.rootView = rootView;
    this.anchorgroup = anchorgroup;
    this.audiencegroup = audiencegroup;
    this.kkAccountbtnRm = kkAccountbtnRm;
    this.kkGiftrecordbtnRm = kkGiftrecordbtnRm;
    this.kkGitbtnRm = kkGitbtnRm;
    this.kkReportbtnRm = kkReportbtnRm;
    this.kkSettingbtnRm = kkSettingbtnRm;
    this.kkSharebtnRm = kkSharebtnRm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoommenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoommenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only matters for layout params; the view is never attached by the
    // inflater itself.
    View root = inflater.inflate(R.layout.sl_dialog_roommenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoommenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups share one exit: any null breaks out of this labeled block to the throw below.
    missingId: {
      id = R.id.anchorgroup;
      // findViewById searches rootView and its descendants and returns the first match, or null if
      // none has this id.
      Group anchorgroup = rootView.findViewById(id);
      if (anchorgroup == null) {
        break missingId;
      }

      id = R.id.audiencegroup;
      Group audiencegroup = rootView.findViewById(id);
      if (audiencegroup == null) {
        break missingId;
      }

      id = R.id.kk_accountbtn_rm;
      TextView kkAccountbtnRm = rootView.findViewById(id);
      if (kkAccountbtnRm == null) {
        break missingId;
      }

      id = R.id.kk_giftrecordbtn_rm;
      TextView kkGiftrecordbtnRm = rootView.findViewById(id);
      if (kkGiftrecordbtnRm == null) {
        break missingId;
      }

      id = R.id.kk_gitbtn_rm;
      TextView kkGitbtnRm = rootView.findViewById(id);
      if (kkGitbtnRm == null) {
        break missingId;
      }

      id = R.id.kk_reportbtn_rm;
      TextView kkReportbtnRm = rootView.findViewById(id);
      if (kkReportbtnRm == null) {
        break missingId;
      }

      id = R.id.kk_settingbtn_rm;
      TextView kkSettingbtnRm = rootView.findViewById(id);
      if (kkSettingbtnRm == null) {
        break missingId;
      }

      id = R.id.kk_sharebtn_rm;
      TextView kkSharebtnRm = rootView.findViewById(id);
      if (kkSharebtnRm == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new SlDialogRoommenuBinding((ConstraintLayout) rootView, anchorgroup, audiencegroup,
          kkAccountbtnRm, kkGiftrecordbtnRm, kkGitbtnRm, kkReportbtnRm, kkSettingbtnRm,
          kkSharebtnRm);
    }
    // For example, if kk_reportbtn_rm is absent, id still equals R.id.kk_reportbtn_rm and the
    // message ends with that resource name; the four views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
