/*
 * Ties the dialog_build_bond_group layout to typed references for seven child views. inflate
 * builds the tree, bind finds each child by id in a fixed order, and the private constructor keeps
 * them in final fields. A missing child stops bind with a NullPointerException naming the first
 * absent id, so an instance it returns has every field set.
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

import com.pelmetra.core.R;

public final class DialogBuildBondGroupBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so the layout root must
   * be one.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout gotoBondCl;

  public final TextView gotoBondTv;

  public final TextView groupTipsTv;

  public final TextView groupTitleTv;

  public final TextView inputGroupnameTv;

  public final RecyclerView recyclerView;

  /**
   * Typed as EditText, so the lookup fails with ClassCastException if the view under this id is
   * not an EditText or a subclass of it.
   */
  public final EditText slNicknameedtMn;

  private DialogBuildBondGroupBinding(ConstraintLayout rootView, ConstraintLayout gotoBondCl,
      TextView gotoBondTv, TextView groupTipsTv, TextView groupTitleTv, TextView inputGroupnameTv,
      RecyclerView recyclerView, EditText slNicknameedtMn) {
    this.rootView = rootView;
    this.gotoBondCl = gotoBondCl;
    this.gotoBondTv = gotoBondTv;
    this.groupTipsTv = groupTipsTv;
    this.groupTitleTv = groupTitleTv;
    this.inputGroupnameTv = inputGroupnameTv;
    this.recyclerView = recyclerView;
    this.slNicknameedtMn = slNicknameedtMn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuildBondGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the result stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuildBondGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and attaching is done by hand below, so the return value is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_build_bond_group, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuildBondGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the code after the block knows which view was missing.
    missingId: {
      id = R.id.goto_bond_cl;
      ConstraintLayout gotoBondCl = rootView.findViewById(id);
      if (gotoBondCl == null) {
        break missingId;
      }

      id = R.id.goto_bond_tv;
      TextView gotoBondTv = rootView.findViewById(id);
      if (gotoBondTv == null) {
        break missingId;
      }

      id = R.id.group_tips_tv;
      TextView groupTipsTv = rootView.findViewById(id);
      if (groupTipsTv == null) {
        break missingId;
      }

      id = R.id.group_title_tv;
      TextView groupTitleTv = rootView.findViewById(id);
      if (groupTitleTv == null) {
        break missingId;
      }

      id = R.id.input_groupname_tv;
      TextView inputGroupnameTv = rootView.findViewById(id);
      if (inputGroupnameTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sl_nicknameedt_mn;
      EditText slNicknameedtMn = rootView.findViewById(id);
      if (slNicknameedtMn == null) {
        break missingId;
      }

      return new DialogBuildBondGroupBinding((ConstraintLayout) rootView, gotoBondCl, gotoBondTv,
          groupTipsTv, groupTitleTv, inputGroupnameTv, recyclerView, slNicknameedtMn);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
