/*
 * Shows a row of identity badges for a user, in a room or on a profile. The view inflates
 * sl_widget_identitylayout once and keeps references to its badge children. Each public method
 * first hides a set of badges, then turns on only the ones its data supports, loading remote
 * images through GlideUtil and local icons from mipmap resources. The methods reset different sets
 * of badges, and any badge a method does not reset keeps what an earlier call left, so call order
 * matters when one instance is reused. showRoleType also hides the whole view and shows it again
 * only when at least one badge ends up visible.
 */
package com.pelmetra.core.widget.identity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.FangroupNameplate
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel
import xuwu.solo.im.Rc
import xuwu.solo.mall.Dress
import xuwu.solo.user.User

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class IdentityView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Role badge: updateView sets the admin and super-admin icons here, and showRoleType sets the
     * host and family-role icons.
     */
    private var slManagerIdentity: ImageView? = null

    //房主身份
    private var slAnchorIdentity: ImageView? = null

    //财富身份
    private var slWealthIdentity: ImageView? = null

    //粉丝团身份
    private var slFangroupIdentity: FangroupNameplate? = null

    /**
     * Shows the sl_mengxinicon resource when the user data's isMeng flag is set.
     */
    private var slMengxinIdentity: ImageView? = null

    //灯身份
    private var slLightIdentity: ImageView? = null

    //房间内充值等级
    private var slSubrechargelevel: ImageView? = null

    //房间内高贵等身份
    private var slNoblelevelImg: ImageView? = null

    //治愈系
    private var slHealingImg: ImageView? = null

    init {
        // The layout is inflated with a null root, so layout_ attributes on its root are not
        // applied; addView below attaches it with this FrameLayout's default params.
        val identityView = LayoutInflater.from(context)
            .inflate(R.layout.sl_widget_identitylayout, null, false)
        slManagerIdentity = identityView.findViewById<ImageView>(R.id.sl_manager_identity)
        slAnchorIdentity = identityView.findViewById<ImageView>(R.id.sl_anchor_identity)
        slWealthIdentity = identityView.findViewById<ImageView>(R.id.sl_wealth_identity)
        slFangroupIdentity = identityView.findViewById<FangroupNameplate>(R.id.sl_fangroup_identity)
        slMengxinIdentity = identityView.findViewById<ImageView>(R.id.sl_mengxin_identity)
        slLightIdentity = identityView.findViewById<ImageView>(R.id.sl_light_identity)
        slSubrechargelevel = identityView.findViewById<ImageView>(R.id.sl_subrechargelevel_identity)
        slNoblelevelImg = identityView.findViewById<ImageView>(R.id.sl_noblelevel_img)
        slHealingImg = identityView.findViewById<ImageView>(R.id.sl_healing_img)
        addView(identityView)
    }

    /**
     * Resets seven badges and leaves slNoblelevelImg and slHealingImg as they were. A host gets
     * the anchor rank image only when its URL is non-empty, and admin and super admin share
     * slManagerIdentity with different icons.
     */
    fun updateView(userInfo: Rc.RoomUserInfo, dressUp: Dress.UserDressInfo?) {
        slManagerIdentity?.visibility = View.GONE
        slAnchorIdentity?.visibility = View.GONE
        slWealthIdentity?.visibility = View.GONE
        slMengxinIdentity?.visibility = View.GONE
        slFangroupIdentity?.visibility = View.GONE
        slLightIdentity?.visibility = View.GONE
        slSubrechargelevel?.visibility = View.GONE
        SLLogger.kklog("userRole:" + userInfo.userRole)
        if (userInfo.userRole == UserRoles.ROLE_HOST) {
            if (!userInfo.rankAnchorSmallImage.isNullOrEmpty()) {
                slAnchorIdentity?.visibility = View.VISIBLE
                GlideUtil.loadImageView(context, slAnchorIdentity, userInfo.rankAnchorSmallImage)
            }
        } else if (userInfo.userRole.name == UserRoles.ROLE_ADMIN.name) {
            slManagerIdentity?.visibility = View.VISIBLE
            slManagerIdentity?.setImageResource(R.mipmap.sl_roommanagericon)
        } else if (userInfo.userRole.name == UserRoles.ROLE_SUPER_ADMIN.name) {
            slManagerIdentity?.visibility = View.VISIBLE
            slManagerIdentity?.setImageResource(R.mipmap.sl_supericon)
        }
        if (!userInfo.rankWealthSmallImage.isNullOrEmpty()) {
            slWealthIdentity?.visibility = View.VISIBLE
            GlideUtil.loadImageView(context, slWealthIdentity, userInfo.rankWealthSmallImage)
        }
        // Uses the blank-aware helper, so a whitespace-only fan image keeps the nameplate hidden,
        // while the wealth check above rejects only null or empty.
        if (!isNullOrEmptyOrBlank(userInfo.rankFansSmallImage)) {
            slFangroupIdentity?.visibility = View.VISIBLE
            slFangroupIdentity?.updateUI(userInfo.rankFansSmallImage, userInfo.rankFansName)
        }
        // The light badge depends only on dressUp being non-null, and the dress's svga field is
        // passed to GlideUtil as the image source.
        if (dressUp != null) {
            slLightIdentity?.visibility = View.VISIBLE
            GlideUtil.loadImageView(context, slLightIdentity, dressUp.svga)
        }
    }

    /**
     * Shows only the wealth badge, and only for a non-blank URL; slLightIdentity, slNoblelevelImg
     * and slHealingImg are not reset here.
     */
    fun showWealthIcon(wealthsmallimage: String) {
        slManagerIdentity?.visibility = View.GONE
        slAnchorIdentity?.visibility = View.GONE
        slWealthIdentity?.visibility = View.GONE
        slMengxinIdentity?.visibility = View.GONE
        slFangroupIdentity?.visibility = View.GONE
        slSubrechargelevel?.visibility = View.GONE
        if (!isNullOrEmptyOrBlank(wealthsmallimage)) {
            slWealthIdentity?.visibility = View.VISIBLE
            GlideUtil.loadImageView(context, slWealthIdentity, wealthsmallimage)
        }
    }

    /**
     * Profile variant: the anchor badge follows the attr flag alone, wealth needs a non-empty URL,
     * and the mengxin badge needs attrList.isMeng.
     */
    fun updateView(userInfo: User.InfoResponseData) {
        slManagerIdentity?.visibility = View.GONE
        slAnchorIdentity?.visibility = View.GONE
        slWealthIdentity?.visibility = View.GONE
        slMengxinIdentity?.visibility = View.GONE
        slFangroupIdentity?.visibility = View.GONE
        slSubrechargelevel?.visibility = View.GONE
        if (userInfo.attr) {
            slAnchorIdentity?.visibility = View.VISIBLE
            GlideUtil.loadImageView(context, slAnchorIdentity, userInfo.attrList.anchorSmallImage)
        }
        if (!userInfo.attrList.wealthSmallImage.isNullOrEmpty()) {
            slWealthIdentity?.visibility = View.VISIBLE
            GlideUtil.loadImageView(context, slWealthIdentity, userInfo.attrList.wealthSmallImage)
        }
        if (userInfo.attrList.isMeng) {
            slMengxinIdentity?.visibility = View.VISIBLE
            slMengxinIdentity?.setImageResource(R.mipmap.sl_mengxinicon)
        }
    }

    /**
     * 房间内用户角色
     */
    fun showRoleType(userInfo: Rc.RoomUserInfo?) {
        // Accepts null. The view and every badge start GONE, and each badge that gets shown also
        // sets the view VISIBLE, so a null user, or one with no flag, role, level or noble rank,
        // leaves the whole view hidden. For example, a user with ROLE_LEADER in a non-active room,
        // no charge level and noble level 0 ends with the view visible, showing only the patriarch
        // icon.
        SLLogger.kklog("userInfo?.isMeng:${userInfo?.isMeng}")
        slManagerIdentity?.visibility = View.GONE
        slAnchorIdentity?.visibility = View.GONE
        slWealthIdentity?.visibility = View.GONE
        slMengxinIdentity?.visibility = View.GONE
        slFangroupIdentity?.visibility = View.GONE
        slLightIdentity?.visibility = View.GONE
        slSubrechargelevel?.visibility = View.GONE
        slNoblelevelImg?.visibility = View.GONE
        slHealingImg?.visibility = View.GONE
        visibility = View.GONE
        // Comparing with == true treats a null user as false.
        if (userInfo?.isLiaoShang == true) {
            visibility = View.VISIBLE
            slHealingImg?.visibility = View.VISIBLE
        }
        if (userInfo != null && userInfo.isMeng) {
            visibility = View.VISIBLE
            slMengxinIdentity?.visibility = View.VISIBLE
            slMengxinIdentity?.setImageResource(R.mipmap.sl_mengxinicon)
        }
        // Made visible up front; each branch below then either sets an icon or hides the badge
        // again.
        slManagerIdentity?.visibility = View.VISIBLE
        val roomInfo = RoomManager.getInstance(context).fetchRoomInfo()
        // In a ROOM_ACTIVE room only the host gets a badge (sl_roomhost). In any other room,
        // including when fetchRoomInfo returns null, the family role picks the icon, and an
        // unknown or null role hides it.
        if (roomInfo?.classify == RoomClassify.ROOM_ACTIVE) {
            if (userInfo?.userRole == UserRoles.ROLE_HOST) {
                visibility = View.VISIBLE
                slManagerIdentity?.setImageResource(R.mipmap.sl_roomhost)
            } else {
                slManagerIdentity?.visibility = View.GONE
            }
        } else {
            when (userInfo?.roleType) {
                FamilyRoleType.ROLE_LEADER -> {
                    visibility = View.VISIBLE
                    slManagerIdentity?.setImageResource(R.mipmap.sl_f_patriarchicon)
                }

                FamilyRoleType.ROLE_SUBGROUP -> {
                    visibility = View.VISIBLE
                    slManagerIdentity?.setImageResource(R.mipmap.sl_f_deputyicon)
                }

                FamilyRoleType.ROLE_ELDERS -> {
                    visibility = View.VISIBLE
                    slManagerIdentity?.setImageResource(R.mipmap.sl_f_eldersicon)
                }

                else -> {
                    slManagerIdentity?.visibility = View.GONE
                }
            }

        }

        // Same pattern as the role badge: GOLD, SILVER and COPPER map to their icons, and any
        // other level or a null user hides the badge.
        slSubrechargelevel?.visibility = View.VISIBLE
        when (userInfo?.chargeLevel) {
            SubRechargeLevel.GOLD -> {
                visibility = View.VISIBLE
                slSubrechargelevel?.setImageResource(R.mipmap.sl_subrecharge_gold)
            }

            SubRechargeLevel.SILVER -> {
                visibility = View.VISIBLE
                slSubrechargelevel?.setImageResource(R.mipmap.sl_subrecharge_silver)
            }

            SubRechargeLevel.COPPER -> {
                visibility = View.VISIBLE
                slSubrechargelevel?.setImageResource(R.mipmap.sl_subrecharge_copper)
            }

            else -> {
                slSubrechargelevel?.visibility = View.GONE
            }
        }
        val userNobleLevel = userInfo?.userNobleLevel
        // The null check on userInfo comes first, so the non-null assertion is only evaluated for
        // a present user; a noble level of 0 or below leaves the noble badge hidden.
        if (userInfo != null && userNobleLevel!! > 0) {
            visibility = View.VISIBLE
            slNoblelevelImg?.visibility = View.VISIBLE
            GlideUtil.loadImageView(context, slNoblelevelImg, userInfo.userNobleImage)
        }

    }

    fun clearAllWidgetPages() {
        for (i in 0..<this.childCount) {
            this.getChildAt(i)
        }
    }
}
