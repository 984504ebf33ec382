/*
 * Binds the activity_substitute_charge_order layout to twenty-one required child views. inflate
 * loads the layout and hands its root to bind. bind searches for each child by ID in the order the
 * fields are declared and builds an instance only if all twenty-one are found. The references are
 * final and non-null, so a caller can use any of them straight away without further lookups.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivitySubstituteChargeOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so callers get its editing methods without casting. bind fails with
   * ClassCastException if the view under et_user_id is not an EditText or a subclass.
   */
  @NonNull
  public final EditText etUserId;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the RecyclerView reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewNote;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvNoteNum;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvSubChargeLevel;

  @NonNull
  public final TextView tvSubChargeLevelTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSurplusPoint;

  @NonNull
  public final TextView tvSurplusPointTitle;

  @NonNull
  public final TextView tvUserIdTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTitle;

  /**
   * Declared as plain View, like the three fields after it. Its lookup never casts, so any view
   * class under view3 is accepted, but only View methods are available without a cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewSubChargeLevel;

  @NonNull
  public final View viewSurplusPoint;

  /**
   * Receives views that bind has already checked, so it performs no null checks of its own.
   */
  private ActivitySubstituteChargeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUserId, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewNote, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TitleBar titleBar, @NonNull TextView tvGoPay,
      @NonNull TextView tvNoteNum, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvSubChargeLevel, @NonNull TextView tvSubChargeLevelTitle,
      @NonNull TextView tvSubmit, @NonNull TextView tvSurplusPoint,
      @NonNull TextView tvSurplusPointTitle, @NonNull TextView tvUserIdTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameTitle, @NonNull View view3,
      @NonNull View viewOrder, @NonNull View viewSubChargeLevel, @NonNull View viewSurplusPoint) {
    this.rootView = rootView;
    this.etUserId = etUserId;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewNote = recyclerViewNote;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.titleBar = titleBar;
    this.tvGoPay = tvGoPay;
    this.tvNoteNum = tvNoteNum;
    this.tvOrderTitle = tvOrderTitle;
    this.tvSubChargeLevel = tvSubChargeLevel;
    this.tvSubChargeLevelTitle = tvSubChargeLevelTitle;
    this.tvSubmit = tvSubmit;
    this.tvSurplusPoint = tvSurplusPoint;
    this.tvSurplusPointTitle = tvSurplusPointTitle;
    this.tvUserIdTitle = tvUserIdTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
    this.view3 = view3;
    this.viewOrder = viewOrder;
    this.viewSubChargeLevel = viewSubChargeLevel;
    this.viewSurplusPoint = viewSurplusPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubstituteChargeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubstituteChargeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated root itself instead of the parent.
    // The parent, if any, is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_substitute_charge_order, parent, false);
    if (attachToParent) {
      // Attaching manually afterwards has the same effect while keeping the root for bind; a null
      // parent here with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubstituteChargeOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so breaking out leaves it on the view that was not found.
    // For example, if the first five views exist but title_bar is absent, id holds title_bar and
    // the fifteen later lookups are skipped.
    missingId: {
      id = R.id.et_user_id;
      EditText etUserId = rootView.findViewById(id);
      if (etUserId == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so when several IDs are absent the message names only the
      // earliest one in this sequence.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView_note;
      RecyclerView recyclerViewNote = rootView.findViewById(id);
      if (recyclerViewNote == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = rootView.findViewById(id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tv_note_num;
      TextView tvNoteNum = rootView.findViewById(id);
      if (tvNoteNum == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_charge_level;
      TextView tvSubChargeLevel = rootView.findViewById(id);
      if (tvSubChargeLevel == null) {
        break missingId;
      }

      id = R.id.tv_sub_charge_level_title;
      TextView tvSubChargeLevelTitle = rootView.findViewById(id);
      if (tvSubChargeLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_surplus_point;
      TextView tvSurplusPoint = rootView.findViewById(id);
      if (tvSurplusPoint == null) {
        break missingId;
      }

      id = R.id.tv_surplus_point_title;
      TextView tvSurplusPointTitle = rootView.findViewById(id);
      if (tvSurplusPointTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_id_title;
      TextView tvUserIdTitle = rootView.findViewById(id);
      if (tvUserIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = rootView.findViewById(id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // Assigning to View needs no cast, so this step and the three after it can fail only by
      // returning null.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = rootView.findViewById(id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.view_sub_charge_level;
      View viewSubChargeLevel = rootView.findViewById(id);
      if (viewSubChargeLevel == null) {
        break missingId;
      }

      id = R.id.view_surplus_point;
      View viewSurplusPoint = rootView.findViewById(id);
      if (viewSurplusPoint == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivitySubstituteChargeOrderBinding((ConstraintLayout) rootView, etUserId,
          nestedScrollView, recyclerViewNote, textView7, textView8, titleBar, tvGoPay, tvNoteNum,
          tvOrderTitle, tvSubChargeLevel, tvSubChargeLevelTitle, tvSubmit, tvSurplusPoint,
          tvSurplusPointTitle, tvUserIdTitle, tvUserName, tvUserNameTitle, view3, viewOrder,
          viewSubChargeLevel, viewSurplusPoint);
    }
    // The message carries the readable resource name for the first missing ID rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
