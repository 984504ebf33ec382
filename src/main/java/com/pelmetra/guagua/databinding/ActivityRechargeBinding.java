/*
 * Binds the views of the activity_recharge layout into final fields, which include two
 * CheckedLinearLayout instances and a MarqueTextView from the app's own widget package. Callers
 * either inflate the layout with one of the inflate methods or pass an existing root to bind. Both
 * routes go through bind, which looks up each required ID in order and stops at the first one it
 * cannot find. That ID's resource name is then reported in a NullPointerException, and no binding
 * is returned.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedLinearLayout;
import com.pelmetra.guagua.widget.MarqueTextView;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind requires the layout root to be a ConstraintLayout
   * and casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These two fields use the project's CheckedLinearLayout type, so the matching views in the
   * layout must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CheckedLinearLayout cllWxPay;

  @NonNull
  public final CheckedLinearLayout cllZfbPay;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MarqueTextView mtvHintText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewNote;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvNoteNum;

  @NonNull
  public final TextView tvPayHelp;

  @NonNull
  public final TextView tvRechargeAgreement;

  @NonNull
  public final TextView tvWarning;

  /**
   * Declared as plain View, so any view type under this ID satisfies bind.
   */
  @NonNull
  public final View view3;

  /**
   * Only bind calls this constructor, after it has confirmed that every argument is non-null.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedLinearLayout cllWxPay, @NonNull CheckedLinearLayout cllZfbPay,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2,
      @NonNull MarqueTextView mtvHintText, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewNote, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoPay, @NonNull TextView tvNoteNum, @NonNull TextView tvPayHelp,
      @NonNull TextView tvRechargeAgreement, @NonNull TextView tvWarning, @NonNull View view3) {
    this.rootView = rootView;
    this.cllWxPay = cllWxPay;
    this.cllZfbPay = cllZfbPay;
    this.imageView3 = imageView3;
    this.linearLayout2 = linearLayout2;
    this.mtvHintText = mtvHintText;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewNote = recyclerViewNote;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.titleBar = titleBar;
    this.tvGoPay = tvGoPay;
    this.tvNoteNum = tvNoteNum;
    this.tvPayHelp = tvPayHelp;
    this.tvRechargeAgreement = tvRechargeAgreement;
    this.tvWarning = tvWarning;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no container layout params and is not attached; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout root itself; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair them.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that failed. Control
    // reaches the code after the block only in that case.
    missingId: {
      // Example: if cll_wx_pay exists but cll_zfb_pay does not, the second break fires with id
      // equal to R.id.cll_zfb_pay, and no later lookup runs.
      id = R.id.cll_wx_pay;
      CheckedLinearLayout cllWxPay = rootView.findViewById(id);
      if (cllWxPay == null) {
        break missingId;
      }

      id = R.id.cll_zfb_pay;
      CheckedLinearLayout cllZfbPay = rootView.findViewById(id);
      if (cllZfbPay == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mtv_hint_text;
      MarqueTextView mtvHintText = rootView.findViewById(id);
      if (mtvHintText == null) {
        break missingId;
      }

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

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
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

      id = R.id.tv_pay_help;
      TextView tvPayHelp = rootView.findViewById(id);
      if (tvPayHelp == null) {
        break missingId;
      }

      id = R.id.tv_recharge_agreement;
      TextView tvRechargeAgreement = rootView.findViewById(id);
      if (tvRechargeAgreement == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, cllWxPay, cllZfbPay,
          imageView3, linearLayout2, mtvHintText, nestedScrollView, recyclerViewNote, textView7,
          textView8, textView9, titleBar, tvGoPay, tvNoteNum, tvPayHelp, tvRechargeAgreement,
          tvWarning, view3);
    }
    // getResourceName gives a package:type/entry name for the message; an id with no matching
    // resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
