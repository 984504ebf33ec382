/*
 * Wraps the sl_dialog_userinfocard layout in an object whose final fields hold its 37 required
 * child views, so callers reach them without repeated lookups. Callers get an instance through
 * either inflate method, or through bind for a tree that is already inflated. The constructor is
 * private, so bind is the only place instances are built. bind looks up each id in a fixed order
 * and stops at the first one that is missing, throwing a NullPointerException that names that id.
 * The root must be a ConstraintLayout because bind casts it, and getRoot returns that same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.ImageTextView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.UserLevelCardLayout;

public final class SlDialogUserinfocardBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing itself and takes its position from the views its
   * layout entry references, and other views can be constrained to it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View dividerline;

  @NonNull
  public final View dividerline0;

  @NonNull
  public final View dividerline1;

  @NonNull
  public final View dividerline2;

  @NonNull
  public final UserLevelCardLayout slAnchorinfocardUic;

  @NonNull
  public final TextView slAtuserUic;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout, so
   * toggle the group rather than each member; the other Group fields behave the same way.
   */
  @NonNull
  public final Group slAtusergroupUic;

  /**
   * The binding only finds this view and does not load or start anything in it.
   */
  @NonNull
  public final SVGAImageView slAvatarframeUic;

  /**
   * A second Barrier, separate from barrier; each one follows only the views referenced by its own
   * layout entry.
   */
  @NonNull
  public final Barrier slBarrier;

  @NonNull
  public final ImageTextView slExperlevelicon;

  @NonNull
  public final Group slFamilyoperategroup;

  @NonNull
  public final UserLevelCardLayout slFangroupinfocardUic;

  @NonNull
  public final TextView slFollowbtnUic;

  @NonNull
  public final Group slFunctiongroupUic;

  @NonNull
  public final ImageView slGendericonUic;

  @NonNull
  public final TextView slHandbookUic;

  @NonNull
  public final ImageView slHandbookbtnUic;

  @NonNull
  public final Group slHandbookgroupUic;

  @NonNull
  public final ImageView slHoldmicbtnUic;

  @NonNull
  public final TextView slLeavemicbtnUic;

  @NonNull
  public final TextView slLetterbtnUic;

  @NonNull
  public final Group slMicoperategroup;

  @NonNull
  public final ImageView slMorebtnUic;

  @NonNull
  public final TextView slPkfollowbtnUic;

  @NonNull
  public final ImageView slReportbtnUic;

  @NonNull
  public final ImageView slSendgiftbtnUic;

  @NonNull
  public final TextView slSkill;

  @NonNull
  public final ImageView slSkillbtnUic;

  @NonNull
  public final ImageView slSkilldescImg;

  @NonNull
  public final Group slSkillgroup;

  @NonNull
  public final View slSkillline;

  /**
   * This class sets neither an adapter nor a layout manager on it, so those must come from the
   * layout or the caller.
   */
  @NonNull
  public final RecyclerView slSkillrvUic;

  @NonNull
  public final NiceImageView slUseravatarUic;

  @NonNull
  public final TextView slUsernameUic;

  @NonNull
  public final TextView slUseruidUic;

  @NonNull
  public final UserLevelCardLayout slWealthinfocardUic;

  /**
   * Only stores each view; bind has already checked that every argument is non-null before calling
   * it.
   */
  private SlDialogUserinfocardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View dividerline, @NonNull View dividerline0, @NonNull View dividerline1,
      @NonNull View dividerline2, @NonNull UserLevelCardLayout slAnchorinfocardUic,
      @NonNull TextView slAtuserUic, @NonNull Group slAtusergroupUic,
      @NonNull SVGAImageView slAvatarframeUic, @NonNull Barrier slBarrier,
      @NonNull ImageTextView slExperlevelicon, @NonNull Group slFamilyoperategroup,
      @NonNull UserLevelCardLayout slFangroupinfocardUic, @NonNull TextView slFollowbtnUic,
      @NonNull Group slFunctiongroupUic, @NonNull ImageView slGendericonUic,
      @NonNull TextView slHandbookUic, @NonNull ImageView slHandbookbtnUic,
      @NonNull Group slHandbookgroupUic, @NonNull ImageView slHoldmicbtnUic,
      @NonNull TextView slLeavemicbtnUic, @NonNull TextView slLetterbtnUic,
      @NonNull Group slMicoperategroup, @NonNull ImageView slMorebtnUic,
      @NonNull TextView slPkfollowbtnUic, @NonNull ImageView slReportbtnUic,
      @NonNull ImageView slSendgiftbtnUic, @NonNull TextView slSkill,
      @NonNull ImageView slSkillbtnUic, @NonNull ImageView slSkilldescImg,
      @NonNull Group slSkillgroup, @NonNull View slSkillline, @NonNull RecyclerView slSkillrvUic,
      @NonNull NiceImageView slUseravatarUic, @NonNull TextView slUsernameUic,
      @NonNull TextView slUseruidUic, @NonNull UserLevelCardLayout slWealthinfocardUic) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dividerline = dividerline;
    this.dividerline0 = dividerline0;
    this.dividerline1 = dividerline1;
    this.dividerline2 = dividerline2;
    this.slAnchorinfocardUic = slAnchorinfocardUic;
    this.slAtuserUic = slAtuserUic;
    this.slAtusergroupUic = slAtusergroupUic;
    this.slAvatarframeUic = slAvatarframeUic;
    this.slBarrier = slBarrier;
    this.slExperlevelicon = slExperlevelicon;
    this.slFamilyoperategroup = slFamilyoperategroup;
    this.slFangroupinfocardUic = slFangroupinfocardUic;
    this.slFollowbtnUic = slFollowbtnUic;
    this.slFunctiongroupUic = slFunctiongroupUic;
    this.slGendericonUic = slGendericonUic;
    this.slHandbookUic = slHandbookUic;
    this.slHandbookbtnUic = slHandbookbtnUic;
    this.slHandbookgroupUic = slHandbookgroupUic;
    this.slHoldmicbtnUic = slHoldmicbtnUic;
    this.slLeavemicbtnUic = slLeavemicbtnUic;
    this.slLetterbtnUic = slLetterbtnUic;
    this.slMicoperategroup = slMicoperategroup;
    this.slMorebtnUic = slMorebtnUic;
    this.slPkfollowbtnUic = slPkfollowbtnUic;
    this.slReportbtnUic = slReportbtnUic;
    this.slSendgiftbtnUic = slSendgiftbtnUic;
    this.slSkill = slSkill;
    this.slSkillbtnUic = slSkillbtnUic;
    this.slSkilldescImg = slSkilldescImg;
    this.slSkillgroup = slSkillgroup;
    this.slSkillline = slSkillline;
    this.slSkillrvUic = slSkillrvUic;
    this.slUseravatarUic = slUseravatarUic;
    this.slUsernameUic = slUsernameUic;
    this.slUseruidUic = slUseruidUic;
    this.slWealthinfocardUic = slWealthinfocardUic;
  }

  /**
   * Satisfies ViewBinding and returns the same view that was passed to bind, which is what a
   * container should show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root have no parent to
   * build LayoutParams from until whoever adds the root supplies them.
   */
  @NonNull
  public static SlDialogUserinfocardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attach off, so parent only shapes the root's
   * LayoutParams; the root is then added by hand when asked. parent must be non-null whenever
   * attachToParent is true, or addView throws.
   */
  @NonNull
  public static SlDialogUserinfocardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_dialog_userinfocard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, not only one from inflate. findViewById searches
   * rootView and its descendants, and if a found view has a type incompatible with its local, a
   * ClassCastException is thrown at that assignment.
   */
  @NonNull
  public static SlDialogUserinfocardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below. Every break follows an assignment to id, so id names the view just looked up. Lookups
    // stop at the first missing view, so later ids are not checked. For example, if barrier is
    // found but dividerline is not, id is R.id.dividerline at the break.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dividerline;
      View dividerline = rootView.findViewById(id);
      if (dividerline == null) {
        break missingId;
      }

      id = R.id.dividerline0;
      View dividerline0 = rootView.findViewById(id);
      if (dividerline0 == null) {
        break missingId;
      }

      id = R.id.dividerline1;
      View dividerline1 = rootView.findViewById(id);
      if (dividerline1 == null) {
        break missingId;
      }

      id = R.id.dividerline2;
      View dividerline2 = rootView.findViewById(id);
      if (dividerline2 == null) {
        break missingId;
      }

      id = R.id.sl_anchorinfocard_uic;
      UserLevelCardLayout slAnchorinfocardUic = rootView.findViewById(id);
      if (slAnchorinfocardUic == null) {
        break missingId;
      }

      id = R.id.sl_atuser_uic;
      TextView slAtuserUic = rootView.findViewById(id);
      if (slAtuserUic == null) {
        break missingId;
      }

      id = R.id.sl_atusergroup_uic;
      Group slAtusergroupUic = rootView.findViewById(id);
      if (slAtusergroupUic == null) {
        break missingId;
      }

      id = R.id.sl_avatarframe_uic;
      SVGAImageView slAvatarframeUic = rootView.findViewById(id);
      if (slAvatarframeUic == null) {
        break missingId;
      }

      id = R.id.sl_barrier;
      Barrier slBarrier = rootView.findViewById(id);
      if (slBarrier == null) {
        break missingId;
      }

      id = R.id.sl_experlevelicon;
      ImageTextView slExperlevelicon = rootView.findViewById(id);
      if (slExperlevelicon == null) {
        break missingId;
      }

      id = R.id.sl_familyoperategroup;
      Group slFamilyoperategroup = rootView.findViewById(id);
      if (slFamilyoperategroup == null) {
        break missingId;
      }

      id = R.id.sl_fangroupinfocard_uic;
      UserLevelCardLayout slFangroupinfocardUic = rootView.findViewById(id);
      if (slFangroupinfocardUic == null) {
        break missingId;
      }

      id = R.id.sl_followbtn_uic;
      TextView slFollowbtnUic = rootView.findViewById(id);
      if (slFollowbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_functiongroup_uic;
      Group slFunctiongroupUic = rootView.findViewById(id);
      if (slFunctiongroupUic == null) {
        break missingId;
      }

      id = R.id.sl_gendericon_uic;
      ImageView slGendericonUic = rootView.findViewById(id);
      if (slGendericonUic == null) {
        break missingId;
      }

      id = R.id.sl_handbook_uic;
      TextView slHandbookUic = rootView.findViewById(id);
      if (slHandbookUic == null) {
        break missingId;
      }

      id = R.id.sl_handbookbtn_uic;
      ImageView slHandbookbtnUic = rootView.findViewById(id);
      if (slHandbookbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_handbookgroup_uic;
      Group slHandbookgroupUic = rootView.findViewById(id);
      if (slHandbookgroupUic == null) {
        break missingId;
      }

      id = R.id.sl_holdmicbtn_uic;
      ImageView slHoldmicbtnUic = rootView.findViewById(id);
      if (slHoldmicbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_leavemicbtn_uic;
      TextView slLeavemicbtnUic = rootView.findViewById(id);
      if (slLeavemicbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_letterbtn_uic;
      TextView slLetterbtnUic = rootView.findViewById(id);
      if (slLetterbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_micoperategroup;
      Group slMicoperategroup = rootView.findViewById(id);
      if (slMicoperategroup == null) {
        break missingId;
      }

      id = R.id.sl_morebtn_uic;
      ImageView slMorebtnUic = rootView.findViewById(id);
      if (slMorebtnUic == null) {
        break missingId;
      }

      id = R.id.sl_pkfollowbtn_uic;
      TextView slPkfollowbtnUic = rootView.findViewById(id);
      if (slPkfollowbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_reportbtn_uic;
      ImageView slReportbtnUic = rootView.findViewById(id);
      if (slReportbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_sendgiftbtn_uic;
      ImageView slSendgiftbtnUic = rootView.findViewById(id);
      if (slSendgiftbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_skill;
      TextView slSkill = rootView.findViewById(id);
      if (slSkill == null) {
        break missingId;
      }

      id = R.id.sl_skillbtn_uic;
      ImageView slSkillbtnUic = rootView.findViewById(id);
      if (slSkillbtnUic == null) {
        break missingId;
      }

      id = R.id.sl_skilldesc_img;
      ImageView slSkilldescImg = rootView.findViewById(id);
      if (slSkilldescImg == null) {
        break missingId;
      }

      id = R.id.sl_skillgroup;
      Group slSkillgroup = rootView.findViewById(id);
      if (slSkillgroup == null) {
        break missingId;
      }

      id = R.id.sl_skillline;
      View slSkillline = rootView.findViewById(id);
      if (slSkillline == null) {
        break missingId;
      }

      id = R.id.sl_skillrv_uic;
      RecyclerView slSkillrvUic = rootView.findViewById(id);
      if (slSkillrvUic == null) {
        break missingId;
      }

      id = R.id.sl_useravatar_uic;
      NiceImageView slUseravatarUic = rootView.findViewById(id);
      if (slUseravatarUic == null) {
        break missingId;
      }

      id = R.id.sl_username_uic;
      TextView slUsernameUic = rootView.findViewById(id);
      if (slUsernameUic == null) {
        break missingId;
      }

      id = R.id.sl_useruid_uic;
      TextView slUseruidUic = rootView.findViewById(id);
      if (slUseruidUic == null) {
        break missingId;
      }

      // This is the last lookup; when it succeeds, control falls through to the return instead of
      // the throw.
      id = R.id.sl_wealthinfocard_uic;
      UserLevelCardLayout slWealthinfocardUic = rootView.findViewById(id);
      if (slWealthinfocardUic == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's,
      // because many parameters share a type, such as the TextViews, and a swap would still
      // compile.
      return new SlDialogUserinfocardBinding((ConstraintLayout) rootView, barrier, dividerline,
          dividerline0, dividerline1, dividerline2, slAnchorinfocardUic, slAtuserUic,
          slAtusergroupUic, slAvatarframeUic, slBarrier, slExperlevelicon, slFamilyoperategroup,
          slFangroupinfocardUic, slFollowbtnUic, slFunctiongroupUic, slGendericonUic, slHandbookUic,
          slHandbookbtnUic, slHandbookgroupUic, slHoldmicbtnUic, slLeavemicbtnUic, slLetterbtnUic,
          slMicoperategroup, slMorebtnUic, slPkfollowbtnUic, slReportbtnUic, slSendgiftbtnUic,
          slSkill, slSkillbtnUic, slSkilldescImg, slSkillgroup, slSkillline, slSkillrvUic,
          slUseravatarUic, slUsernameUic, slUseruidUic, slWealthinfocardUic);
    }
    // getResourceName gives the id's full package:type/entry name, so the message shows which view
    // is missing rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing view rather than returning null, so no binding ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
