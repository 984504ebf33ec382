/*
 * Gives typed references to the views of the sl_activity_familydetail layout and to its
 * ConstraintLayout root, so screen code can reach them without its own lookups. A caller either
 * calls inflate, which builds the layout and hands the new root to bind, or calls bind on a tree
 * it already has. bind looks up every id in a fixed order and builds an instance only when all of
 * them are found; otherwise it throws and names the first missing id. Nothing is stored apart from
 * the final fields set once by the constructor.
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
 * Instances come only from bind, through the private constructor, so every field of a live
 * instance is non-null.
 */
public final class SlActivityFamilydetailBinding implements ViewBinding {
  /**
   * Top of the tree in which all the other fields were found; getRoot returns this same object on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout slAppbarFd;

  @NonNull
  public final TextView slApplyjoinbtnFd;

  @NonNull
  public final TextView slEditinfoFd;

  @NonNull
  public final TextView slEnterroombtnFd;

  @NonNull
  public final ImageView slFamilycoverFd;

  @NonNull
  public final TextView slFamilyidFd;

  @NonNull
  public final TextView slFamilyintroduceFd;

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
  public final TextView slGenderFd;

  @NonNull
  public final View slLine1;

  @NonNull
  public final View slLineEdit;

  @NonNull
  public final View slLinefamilyapply;

  /**
   * A ConstraintLayout Group is a helper rather than a container: changing its visibility changes
   * the visibility of the sibling views it references.
   */
  @NonNull
  public final Group slManagergroup;

  /**
   * Nothing is laid out here until a caller sets a layout manager and an adapter, and the binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView slMemberrvFd;

  @NonNull
  public final TextView slPositionmanagerFd;

  @NonNull
  public final View slSpace;

  @NonNull
  public final TitleBar slTitlebarFd;

  @NonNull
  public final TextView slWelcomespeechFd;

  /**
   * Private, so no caller can build an instance with a null or wrongly typed view.
   */
  private SlActivityFamilydetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout slAppbarFd, @NonNull TextView slApplyjoinbtnFd,
      @NonNull TextView slEditinfoFd, @NonNull TextView slEnterroombtnFd,
      @NonNull ImageView slFamilycoverFd, @NonNull TextView slFamilyidFd,
      @NonNull TextView slFamilyintroduceFd, @NonNull TextView slFamilyjoinapplyFd,
      @NonNull ImageView slFamilylevelFd, @NonNull TextView slFamilylevelbtnFd,
      @NonNull TextView slFamilymembernumFd, @NonNull TextView slFamilynameFd,
      @NonNull TextView slGenderFd, @NonNull View slLine1, @NonNull View slLineEdit,
      @NonNull View slLinefamilyapply, @NonNull Group slManagergroup,
      @NonNull RecyclerView slMemberrvFd, @NonNull TextView slPositionmanagerFd,
      @NonNull View slSpace, @NonNull TitleBar slTitlebarFd, @NonNull TextView slWelcomespeechFd) {
    this.rootView = rootView;
    this.slAppbarFd = slAppbarFd;
    this.slApplyjoinbtnFd = slApplyjoinbtnFd;
    this.slEditinfoFd = slEditinfoFd;
    this.slEnterroombtnFd = slEnterroombtnFd;
    this.slFamilycoverFd = slFamilycoverFd;
    this.slFamilyidFd = slFamilyidFd;
    this.slFamilyintroduceFd = slFamilyintroduceFd;
    this.slFamilyjoinapplyFd = slFamilyjoinapplyFd;
    this.slFamilylevelFd = slFamilylevelFd;
    this.slFamilylevelbtnFd = slFamilylevelbtnFd;
    this.slFamilymembernumFd = slFamilymembernumFd;
    this.slFamilynameFd = slFamilynameFd;
    this.slGenderFd = slGenderFd;
    this.slLine1 = slLine1;
    this.slLineEdit = slLineEdit;
    this.slLinefamilyapply = slLinefamilyapply;
    this.slManagergroup = slManagergroup;
    this.slMemberrvFd = slMemberrvFd;
    this.slPositionmanagerFd = slPositionmanagerFd;
    this.slSpace = slSpace;
    this.slTitlebarFd = slTitlebarFd;
    this.slWelcomespeechFd = slWelcomespeechFd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilydetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until the root is added to something.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent, and that root is what bind needs. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.sl_activity_familydetail, parent, false);
    // Attaching happens by hand. If attachToParent is true and parent is null, the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, rootView included, and returns the
   * first match. If two views share an id, only one of them is bound.
   */
  @NonNull
  public static SlActivityFamilydetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup straight to the error path. Because id is
    // assigned just before each lookup, it always holds the id that failed. For example, if
    // sl_familyid_fd is absent, the lookups from sl_appbar_fd through sl_familycover_fd succeed,
    // id becomes R.id.sl_familyid_fd, the break fires, and the message names that id.
    missingId: {
      id = R.id.sl_appbar_fd;
      // The generic findViewById casts to the declared type on assignment, so a view that exists
      // under this id but has another class throws ClassCastException rather than taking the
      // missing-view path.
      AppBarLayout slAppbarFd = rootView.findViewById(id);
      if (slAppbarFd == null) {
        break missingId;
      }

      id = R.id.sl_applyjoinbtn_fd;
      TextView slApplyjoinbtnFd = rootView.findViewById(id);
      if (slApplyjoinbtnFd == null) {
        break missingId;
      }

      id = R.id.sl_editinfo_fd;
      TextView slEditinfoFd = rootView.findViewById(id);
      if (slEditinfoFd == null) {
        break missingId;
      }

      id = R.id.sl_enterroombtn_fd;
      TextView slEnterroombtnFd = rootView.findViewById(id);
      if (slEnterroombtnFd == null) {
        break missingId;
      }

      id = R.id.sl_familycover_fd;
      ImageView slFamilycoverFd = rootView.findViewById(id);
      if (slFamilycoverFd == null) {
        break missingId;
      }

      id = R.id.sl_familyid_fd;
      TextView slFamilyidFd = rootView.findViewById(id);
      if (slFamilyidFd == null) {
        break missingId;
      }

      id = R.id.sl_familyintroduce_fd;
      TextView slFamilyintroduceFd = rootView.findViewById(id);
      if (slFamilyintroduceFd == null) {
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

      id = R.id.sl_gender_fd;
      TextView slGenderFd = rootView.findViewById(id);
      if (slGenderFd == null) {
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

      id = R.id.sl_linefamilyapply;
      View slLinefamilyapply = rootView.findViewById(id);
      if (slLinefamilyapply == null) {
        break missingId;
      }

      id = R.id.sl_managergroup;
      Group slManagergroup = rootView.findViewById(id);
      if (slManagergroup == null) {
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

      id = R.id.sl_space;
      View slSpace = rootView.findViewById(id);
      if (slSpace == null) {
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

      // The root is cast here, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException even when every id was found.
      return new SlActivityFamilydetailBinding((ConstraintLayout) rootView, slAppbarFd,
          slApplyjoinbtnFd, slEditinfoFd, slEnterroombtnFd, slFamilycoverFd, slFamilyidFd,
          slFamilyintroduceFd, slFamilyjoinapplyFd, slFamilylevelFd, slFamilylevelbtnFd,
          slFamilymembernumFd, slFamilynameFd, slGenderFd, slLine1, slLineEdit, slLinefamilyapply,
          slManagergroup, slMemberrvFd, slPositionmanagerFd, slSpace, slTitlebarFd,
          slWelcomespeechFd);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a
    // package:type/name string and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on bind's return, because bind never hands back a
    // partial or null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
