/*
 * Binds the views of the layout sl_widget_pkandanchormiccon, whose root is a ConstraintLayout, to
 * 34 typed final fields. These cover a left set and a right set of views with matching names, plus
 * shared views, ConstraintLayout Group and Barrier helpers. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up every id in a fixed order, stops at the first
 * one it cannot find and throws a NullPointerException naming it; otherwise it passes all views to
 * the private constructor. A returned binding therefore never holds a null field.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.PKProgressBar;

public final class SlWidgetPkandanchormicconBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrier and slTopbarrier are ConstraintLayout Barrier helpers rather than drawn views. bind
   * still requires them, so taking either out of the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView slExpandbtnPm;

  @NonNull
  public final ImageView slLeftarrow;

  @NonNull
  public final ImageView slLeftavatar1Pmc;

  @NonNull
  public final ImageView slLeftavatar2Pmc;

  @NonNull
  public final ImageView slLeftavatar3Pmc;

  @NonNull
  public final SVGAImageView slLeftframePm;

  @NonNull
  public final ImageView slLefthostavatarPm;

  @NonNull
  public final TextView slLefthostnamePm;

  @NonNull
  public final TextView slLeftnamePm;

  /**
   * Declared as plain View, so a view of any class at this id satisfies the lookup; slRightpkbgPm
   * below works the same way.
   */
  @NonNull
  public final View slLeftpbgPm;

  @NonNull
  public final ImageView slLeftpkresultPm;

  @NonNull
  public final TextView slLeftpkvaluePm;

  /**
   * slPkbarPm and the other Group fields are ConstraintLayout Group helpers. Setting a Group's
   * visibility applies it to every view that Group references in the layout, so callers can show
   * or hide each set as a unit.
   */
  @NonNull
  public final Group slPkbarPm;

  @NonNull
  public final TextView slPkcountdownPm;

  /**
   * PKProgressBar is a custom widget; the view at this id in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final PKProgressBar slPkprogressbarPm;

  @NonNull
  public final ImageView slPkstatusPm;

  @NonNull
  public final Group slPkusergroup;

  @NonNull
  public final Group slRankusergroup;

  @NonNull
  public final ImageView slRightarrow;

  @NonNull
  public final ImageView slRightavatar1Pmc;

  @NonNull
  public final ImageView slRightavatar2Pmc;

  @NonNull
  public final ImageView slRightavatar3Pmc;

  @NonNull
  public final SVGAImageView slRightframePm;

  @NonNull
  public final ImageView slRighthostavatarPm;

  @NonNull
  public final TextView slRighthostnamePm;

  @NonNull
  public final TextView slRightnamePm;

  @NonNull
  public final View slRightpkbgPm;

  @NonNull
  public final ImageView slRightpkresultPm;

  @NonNull
  public final TextView slRightpkvaluePm;

  @NonNull
  public final Group slSettlementgroupPm;

  @NonNull
  public final TextView slTitlebarPm;

  @NonNull
  public final Barrier slTopbarrier;

  @NonNull
  public final Group slUsernamegroup;

  /**
   * Only bind calls this constructor. Its parameters, the fields, the lookups in bind and the
   * arguments of the final new call all follow the same order. Many neighbouring parameters share
   * a type, such as ImageView or TextView, so swapping two of them still compiles and silently
   * puts views in the wrong fields. A new view must be added at the same position in each of those
   * places.
   */
  private SlWidgetPkandanchormicconBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView slExpandbtnPm, @NonNull ImageView slLeftarrow,
      @NonNull ImageView slLeftavatar1Pmc, @NonNull ImageView slLeftavatar2Pmc,
      @NonNull ImageView slLeftavatar3Pmc, @NonNull SVGAImageView slLeftframePm,
      @NonNull ImageView slLefthostavatarPm, @NonNull TextView slLefthostnamePm,
      @NonNull TextView slLeftnamePm, @NonNull View slLeftpbgPm,
      @NonNull ImageView slLeftpkresultPm, @NonNull TextView slLeftpkvaluePm,
      @NonNull Group slPkbarPm, @NonNull TextView slPkcountdownPm,
      @NonNull PKProgressBar slPkprogressbarPm, @NonNull ImageView slPkstatusPm,
      @NonNull Group slPkusergroup, @NonNull Group slRankusergroup, @NonNull ImageView slRightarrow,
      @NonNull ImageView slRightavatar1Pmc, @NonNull ImageView slRightavatar2Pmc,
      @NonNull ImageView slRightavatar3Pmc, @NonNull SVGAImageView slRightframePm,
      @NonNull ImageView slRighthostavatarPm, @NonNull TextView slRighthostnamePm,
      @NonNull TextView slRightnamePm, @NonNull View slRightpkbgPm,
      @NonNull ImageView slRightpkresultPm, @NonNull TextView slRightpkvaluePm,
      @NonNull Group slSettlementgroupPm, @NonNull TextView slTitlebarPm,
      @NonNull Barrier slTopbarrier, @NonNull Group slUsernamegroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.slExpandbtnPm = slExpandbtnPm;
    this.slLeftarrow = slLeftarrow;
    this.slLeftavatar1Pmc = slLeftavatar1Pmc;
    this.slLeftavatar2Pmc = slLeftavatar2Pmc;
    this.slLeftavatar3Pmc = slLeftavatar3Pmc;
    this.slLeftframePm = slLeftframePm;
    this.slLefthostavatarPm = slLefthostavatarPm;
    this.slLefthostnamePm = slLefthostnamePm;
    this.slLeftnamePm = slLeftnamePm;
    this.slLeftpbgPm = slLeftpbgPm;
    this.slLeftpkresultPm = slLeftpkresultPm;
    this.slLeftpkvaluePm = slLeftpkvaluePm;
    this.slPkbarPm = slPkbarPm;
    this.slPkcountdownPm = slPkcountdownPm;
    this.slPkprogressbarPm = slPkprogressbarPm;
    this.slPkstatusPm = slPkstatusPm;
    this.slPkusergroup = slPkusergroup;
    this.slRankusergroup = slRankusergroup;
    this.slRightarrow = slRightarrow;
    this.slRightavatar1Pmc = slRightavatar1Pmc;
    this.slRightavatar2Pmc = slRightavatar2Pmc;
    this.slRightavatar3Pmc = slRightavatar3Pmc;
    this.slRightframePm = slRightframePm;
    this.slRighthostavatarPm = slRighthostavatarPm;
    this.slRighthostnamePm = slRighthostnamePm;
    this.slRightnamePm = slRightnamePm;
    this.slRightpkbgPm = slRightpkbgPm;
    this.slRightpkresultPm = slRightpkresultPm;
    this.slRightpkvaluePm = slRightpkvaluePm;
    this.slSettlementgroupPm = slSettlementgroupPm;
    this.slTitlebarPm = slTitlebarPm;
    this.slTopbarrier = slTopbarrier;
    this.slUsernamegroup = slUsernamegroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SlWidgetPkandanchormicconBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetPkandanchormicconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false; with true it
    // would return parent, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.sl_widget_pkandanchormiccon, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate either returns a complete binding or throws
    // too.
    return bind(root);
  }

  @NonNull
  public static SlWidgetPkandanchormicconBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Inside this labeled block, each break jumps past the return at the block's end straight to
    // the throw below, with id still holding the failed id. For example, if sl_leftname_pm is
    // absent, the nine lookups before it succeed and the tenth breaks with id set to
    // R.id.sl_leftname_pm.
    missingId: {
      // The ids are looked up in alphabetical order of their names, from barrier to
      // sl_usernamegroup.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.sl_expandbtn_pm;
      // Each local's declared type decides the cast applied to findViewById's generic result. A
      // view of an unrelated class at an id throws ClassCastException at that line instead of
      // being reported as missing.
      ImageView slExpandbtnPm = rootView.findViewById(id);
      if (slExpandbtnPm == null) {
        break missingId;
      }

      id = R.id.sl_leftarrow;
      ImageView slLeftarrow = rootView.findViewById(id);
      if (slLeftarrow == null) {
        break missingId;
      }

      id = R.id.sl_leftavatar1_pmc;
      ImageView slLeftavatar1Pmc = rootView.findViewById(id);
      if (slLeftavatar1Pmc == null) {
        break missingId;
      }

      id = R.id.sl_leftavatar2_pmc;
      ImageView slLeftavatar2Pmc = rootView.findViewById(id);
      if (slLeftavatar2Pmc == null) {
        break missingId;
      }

      id = R.id.sl_leftavatar3_pmc;
      ImageView slLeftavatar3Pmc = rootView.findViewById(id);
      if (slLeftavatar3Pmc == null) {
        break missingId;
      }

      // slLeftframePm and slRightframePm must be SVGAImageView instances from the svgaplayer
      // library imported above.
      id = R.id.sl_leftframe_pm;
      SVGAImageView slLeftframePm = rootView.findViewById(id);
      if (slLeftframePm == null) {
        break missingId;
      }

      id = R.id.sl_lefthostavatar_pm;
      ImageView slLefthostavatarPm = rootView.findViewById(id);
      if (slLefthostavatarPm == null) {
        break missingId;
      }

      id = R.id.sl_lefthostname_pm;
      TextView slLefthostnamePm = rootView.findViewById(id);
      if (slLefthostnamePm == null) {
        break missingId;
      }

      id = R.id.sl_leftname_pm;
      TextView slLeftnamePm = rootView.findViewById(id);
      if (slLeftnamePm == null) {
        break missingId;
      }

      id = R.id.sl_leftpbg_pm;
      View slLeftpbgPm = rootView.findViewById(id);
      if (slLeftpbgPm == null) {
        break missingId;
      }

      id = R.id.sl_leftpkresult_pm;
      ImageView slLeftpkresultPm = rootView.findViewById(id);
      if (slLeftpkresultPm == null) {
        break missingId;
      }

      id = R.id.sl_leftpkvalue_pm;
      TextView slLeftpkvaluePm = rootView.findViewById(id);
      if (slLeftpkvaluePm == null) {
        break missingId;
      }

      // The five Group lookups start here; they succeed only if the layout declares Group elements
      // with these ids.
      id = R.id.sl_pkbar_pm;
      Group slPkbarPm = rootView.findViewById(id);
      if (slPkbarPm == null) {
        break missingId;
      }

      id = R.id.sl_pkcountdown_pm;
      TextView slPkcountdownPm = rootView.findViewById(id);
      if (slPkcountdownPm == null) {
        break missingId;
      }

      id = R.id.sl_pkprogressbar_pm;
      PKProgressBar slPkprogressbarPm = rootView.findViewById(id);
      if (slPkprogressbarPm == null) {
        break missingId;
      }

      id = R.id.sl_pkstatus_pm;
      ImageView slPkstatusPm = rootView.findViewById(id);
      if (slPkstatusPm == null) {
        break missingId;
      }

      id = R.id.sl_pkusergroup;
      Group slPkusergroup = rootView.findViewById(id);
      if (slPkusergroup == null) {
        break missingId;
      }

      id = R.id.sl_rankusergroup;
      Group slRankusergroup = rootView.findViewById(id);
      if (slRankusergroup == null) {
        break missingId;
      }

      // From here the right-side ids are checked in the same relative order as the left-side ones
      // starting at sl_leftarrow. A layout with one side complete and the other partial therefore
      // fails on the first right-side id missing.
      id = R.id.sl_rightarrow;
      ImageView slRightarrow = rootView.findViewById(id);
      if (slRightarrow == null) {
        break missingId;
      }

      id = R.id.sl_rightavatar1_pmc;
      ImageView slRightavatar1Pmc = rootView.findViewById(id);
      if (slRightavatar1Pmc == null) {
        break missingId;
      }

      id = R.id.sl_rightavatar2_pmc;
      ImageView slRightavatar2Pmc = rootView.findViewById(id);
      if (slRightavatar2Pmc == null) {
        break missingId;
      }

      id = R.id.sl_rightavatar3_pmc;
      ImageView slRightavatar3Pmc = rootView.findViewById(id);
      if (slRightavatar3Pmc == null) {
        break missingId;
      }

      id = R.id.sl_rightframe_pm;
      SVGAImageView slRightframePm = rootView.findViewById(id);
      if (slRightframePm == null) {
        break missingId;
      }

      id = R.id.sl_righthostavatar_pm;
      ImageView slRighthostavatarPm = rootView.findViewById(id);
      if (slRighthostavatarPm == null) {
        break missingId;
      }

      id = R.id.sl_righthostname_pm;
      TextView slRighthostnamePm = rootView.findViewById(id);
      if (slRighthostnamePm == null) {
        break missingId;
      }

      id = R.id.sl_rightname_pm;
      TextView slRightnamePm = rootView.findViewById(id);
      if (slRightnamePm == null) {
        break missingId;
      }

      id = R.id.sl_rightpkbg_pm;
      View slRightpkbgPm = rootView.findViewById(id);
      if (slRightpkbgPm == null) {
        break missingId;
      }

      id = R.id.sl_rightpkresult_pm;
      ImageView slRightpkresultPm = rootView.findViewById(id);
      if (slRightpkresultPm == null) {
        break missingId;
      }

      id = R.id.sl_rightpkvalue_pm;
      TextView slRightpkvaluePm = rootView.findViewById(id);
      if (slRightpkvaluePm == null) {
        break missingId;
      }

      id = R.id.sl_settlementgroup_pm;
      Group slSettlementgroupPm = rootView.findViewById(id);
      if (slSettlementgroupPm == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_pm;
      TextView slTitlebarPm = rootView.findViewById(id);
      if (slTitlebarPm == null) {
        break missingId;
      }

      // Second Barrier lookup; like barrier at the start, it is required even though a Barrier
      // draws nothing.
      id = R.id.sl_topbarrier;
      Barrier slTopbarrier = rootView.findViewById(id);
      if (slTopbarrier == null) {
        break missingId;
      }

      id = R.id.sl_usernamegroup;
      Group slUsernamegroup = rootView.findViewById(id);
      if (slUsernamegroup == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed. The root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new SlWidgetPkandanchormicconBinding((ConstraintLayout) rootView, barrier,
          slExpandbtnPm, slLeftarrow, slLeftavatar1Pmc, slLeftavatar2Pmc, slLeftavatar3Pmc,
          slLeftframePm, slLefthostavatarPm, slLefthostnamePm, slLeftnamePm, slLeftpbgPm,
          slLeftpkresultPm, slLeftpkvaluePm, slPkbarPm, slPkcountdownPm, slPkprogressbarPm,
          slPkstatusPm, slPkusergroup, slRankusergroup, slRightarrow, slRightavatar1Pmc,
          slRightavatar2Pmc, slRightavatar3Pmc, slRightframePm, slRighthostavatarPm,
          slRighthostnamePm, slRightnamePm, slRightpkbgPm, slRightpkresultPm, slRightpkvaluePm,
          slSettlementgroupPm, slTitlebarPm, slTopbarrier, slUsernamegroup);
    }
    // getResourceName returns the full name in package:type/entry form. A missing
    // sl_pkcountdown_pm therefore produces a message ending in ":id/sl_pkcountdown_pm".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so callers of either inflate overload receive the same exception; no
    // partly built binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
