/*
 * Holds typed references to the views of the sl_activity_physicallottery layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID, wraps the sl_result_pl subtree in its own
 * SlItemBlessingresultBinding, and creates the instance through the private constructor. Lookup
 * stops at the first ID that finds nothing and throws. An instance therefore exists only when all
 * seventeen views and the nested binding were resolved. The public fields are final and set once,
 * so callers read them directly instead of repeating findViewById.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.wheelview.WheelView;

public final class SlActivityPhysicallotteryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private so callers reach it only through getRoot from
   * the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slBackbtnPl;

  @NonNull
  public final TextView slDiamondbalancePl;

  @NonNull
  public final TextView slEmptytip;

  @NonNull
  public final ImageView slExplainbtnPl;

  @NonNull
  public final ImageView slLotterybg;

  @NonNull
  public final ImageView slLotterydiamondbtnPl;

  @NonNull
  public final RecyclerView slLotterynewsrvPl;

  @NonNull
  public final ImageView slLotteryphysicalbtnPl;

  @NonNull
  public final WheelView slLotterywheelviewPl;

  @NonNull
  public final ImageView slMachinebg;

  @NonNull
  public final ImageView slNewsbg;

  @NonNull
  public final TextView slOnlinetimePl;

  @NonNull
  public final TextView slPhysicalbalancePl;

  @NonNull
  public final ImageView slRechargebtnPl;

  @NonNull
  public final ImageView slRecordbg;

  @NonNull
  public final RecyclerView slRecordrv;

  /**
   * Stores the nested binding object, not the included view itself, so views inside that include
   * are reached through this object.
   */
  @NonNull
  public final SlItemBlessingresultBinding slResultPl;

  @NonNull
  public final FrameLayout slToastPl;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is already
   * non-null when it is assigned.
   */
  private SlActivityPhysicallotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slBackbtnPl, @NonNull TextView slDiamondbalancePl,
      @NonNull TextView slEmptytip, @NonNull ImageView slExplainbtnPl,
      @NonNull ImageView slLotterybg, @NonNull ImageView slLotterydiamondbtnPl,
      @NonNull RecyclerView slLotterynewsrvPl, @NonNull ImageView slLotteryphysicalbtnPl,
      @NonNull WheelView slLotterywheelviewPl, @NonNull ImageView slMachinebg,
      @NonNull ImageView slNewsbg, @NonNull TextView slOnlinetimePl,
      @NonNull TextView slPhysicalbalancePl, @NonNull ImageView slRechargebtnPl,
      @NonNull ImageView slRecordbg, @NonNull RecyclerView slRecordrv,
      @NonNull SlItemBlessingresultBinding slResultPl, @NonNull FrameLayout slToastPl) {
    this.rootView = rootView;
    this.slBackbtnPl = slBackbtnPl;
    this.slDiamondbalancePl = slDiamondbalancePl;
    this.slEmptytip = slEmptytip;
    this.slExplainbtnPl = slExplainbtnPl;
    this.slLotterybg = slLotterybg;
    this.slLotterydiamondbtnPl = slLotterydiamondbtnPl;
    this.slLotterynewsrvPl = slLotterynewsrvPl;
    this.slLotteryphysicalbtnPl = slLotteryphysicalbtnPl;
    this.slLotterywheelviewPl = slLotterywheelviewPl;
    this.slMachinebg = slMachinebg;
    this.slNewsbg = slNewsbg;
    this.slOnlinetimePl = slOnlinetimePl;
    this.slPhysicalbalancePl = slPhysicalbalancePl;
    this.slRechargebtnPl = slRechargebtnPl;
    this.slRecordbg = slRecordbg;
    this.slRecordrv = slRecordrv;
    this.slResultPl = slResultPl;
    this.slToastPl = slToastPl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityPhysicallotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no container layout params and attaches it
    // nowhere; placing it in the hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityPhysicallotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here. With true, LayoutInflater would return
    // the parent rather than the layout root, and bind needs the root. Passing parent still lets
    // the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.sl_activity_physicallottery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityPhysicallotteryBinding bind(@NonNull View rootView) {
    // Each step writes its ID to id before calling findViewById. When a check breaks out of the
    // labeled block, id still holds the ID that was not found. For example, if sl_backbtn_pl and
    // sl_diamondbalance_pl resolve but sl_emptytip does not, id is R.id.sl_emptytip and no later
    // ID is tried.
    int id;
    // This block never finishes normally: it either returns a built binding or breaks to the throw
    // below.
    missingId: {
      id = R.id.sl_backbtn_pl;
      ImageView slBackbtnPl = rootView.findViewById(id);
      if (slBackbtnPl == null) {
        break missingId;
      }

      id = R.id.sl_diamondbalance_pl;
      TextView slDiamondbalancePl = rootView.findViewById(id);
      if (slDiamondbalancePl == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      id = R.id.sl_explainbtn_pl;
      ImageView slExplainbtnPl = rootView.findViewById(id);
      if (slExplainbtnPl == null) {
        break missingId;
      }

      id = R.id.sl_lotterybg;
      ImageView slLotterybg = rootView.findViewById(id);
      if (slLotterybg == null) {
        break missingId;
      }

      id = R.id.sl_lotterydiamondbtn_pl;
      ImageView slLotterydiamondbtnPl = rootView.findViewById(id);
      if (slLotterydiamondbtnPl == null) {
        break missingId;
      }

      id = R.id.sl_lotterynewsrv_pl;
      RecyclerView slLotterynewsrvPl = rootView.findViewById(id);
      if (slLotterynewsrvPl == null) {
        break missingId;
      }

      id = R.id.sl_lotteryphysicalbtn_pl;
      ImageView slLotteryphysicalbtnPl = rootView.findViewById(id);
      if (slLotteryphysicalbtnPl == null) {
        break missingId;
      }

      id = R.id.sl_lotterywheelview_pl;
      // The result is cast to WheelView. A view of another type under this ID throws
      // ClassCastException instead of reaching the null check.
      WheelView slLotterywheelviewPl = rootView.findViewById(id);
      if (slLotterywheelviewPl == null) {
        break missingId;
      }

      id = R.id.sl_machinebg;
      ImageView slMachinebg = rootView.findViewById(id);
      if (slMachinebg == null) {
        break missingId;
      }

      id = R.id.sl_newsbg;
      ImageView slNewsbg = rootView.findViewById(id);
      if (slNewsbg == null) {
        break missingId;
      }

      id = R.id.sl_onlinetime_pl;
      TextView slOnlinetimePl = rootView.findViewById(id);
      if (slOnlinetimePl == null) {
        break missingId;
      }

      id = R.id.sl_physicalbalance_pl;
      TextView slPhysicalbalancePl = rootView.findViewById(id);
      if (slPhysicalbalancePl == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn_pl;
      ImageView slRechargebtnPl = rootView.findViewById(id);
      if (slRechargebtnPl == null) {
        break missingId;
      }

      id = R.id.sl_recordbg;
      ImageView slRecordbg = rootView.findViewById(id);
      if (slRecordbg == null) {
        break missingId;
      }

      id = R.id.sl_recordrv;
      RecyclerView slRecordrv = rootView.findViewById(id);
      if (slRecordrv == null) {
        break missingId;
      }

      id = R.id.sl_result_pl;
      // Fetched as a plain View because it is handed to SlItemBlessingresultBinding.bind rather
      // than stored.
      View slResultPl = rootView.findViewById(id);
      if (slResultPl == null) {
        break missingId;
      }
      // The nested bind runs before sl_toast_pl is looked up. Anything it throws therefore
      // surfaces first, ahead of this method's own missing-view message.
      SlItemBlessingresultBinding binding_slResultPl = SlItemBlessingresultBinding.bind(slResultPl);

      id = R.id.sl_toast_pl;
      FrameLayout slToastPl = rootView.findViewById(id);
      if (slToastPl == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. A root of another type fails here with
      // ClassCastException, even though every child lookup succeeded.
      return new SlActivityPhysicallotteryBinding((ConstraintLayout) rootView, slBackbtnPl,
          slDiamondbalancePl, slEmptytip, slExplainbtnPl, slLotterybg, slLotterydiamondbtnPl,
          slLotterynewsrvPl, slLotteryphysicalbtnPl, slLotterywheelviewPl, slMachinebg, slNewsbg,
          slOnlinetimePl, slPhysicalbalancePl, slRechargebtnPl, slRecordbg, slRecordrv,
          binding_slResultPl, slToastPl);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which layout ID is absent rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
