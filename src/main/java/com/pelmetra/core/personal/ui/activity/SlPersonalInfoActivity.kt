/*
 * Shows one user's profile page. It reads the user id from the launching intent, builds a
 * three-tab pager and a five-axis radar chart, then loads profile, relationship and battle data
 * over the network and paints the header from the replies. initData relies on initView having
 * already read userID and configured the chart that setData later fills. The profile reply is kept
 * in userData and drives later clicks such as avatar preview, chat, room jump and follow.
 * followStatus carries the follow state between the title-bar button, follow requests and the
 * events sent on ChannelBus.
 */
package com.pelmetra.core.personal.ui.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.common.ui.activity.ProposalActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityPersonalinfoBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.mall.ui.fragment.HonorTitleListFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.personal.ui.dialog.RadarDescDialog
import com.pelmetra.core.personal.ui.fragment.PersonalHonorFragment
import com.pelmetra.core.personal.ui.fragment.RelationshipFragment
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.PictureSelectHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.SCollapsingToolbarLayout
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.widget.videoview.player.VideoViewManager
import com.pelmetra.lib_common.utils.ToastUtil

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import xuwu.solo.enums.Enum
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel
import xuwu.solo.friend.Friend
import xuwu.solo.relation.Lover
import xuwu.solo.user.User
import xuwu.solo.user.UserAttr

/**
 * The class listens for the collapsing toolbar's scrim changes to restyle the title bar, and it
 * handles all the header views registered in initView through a single onClick dispatch.
 */
class SlPersonalInfoActivity :
    SLSimpleActivity<SlActivityPersonalinfoBinding>(),
    SCollapsingToolbarLayout.OnScrimsListener,
    View.OnClickListener {

    /**
     * Returns the id of the title bar view that the base activity works with.
     */
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_pi
    }

    /**
     * Holds the profile owner's id. It starts at -1 and is replaced in initView by the bundle's
     * value. It becomes null when the intent carries no bundle, and a bundle without the key
     * yields 0.
     */
    var userID: Int? = -1
    /**
     * Holds the last profile reply. It stays null until the first USERINFO reply arrives, so the
     * click handlers that read it do nothing before then.
     */
    private var userData: User.InfoResponseData? = null

    override fun initView() {
        // Makes this activity the click listener for these header views; onClick dispatches each
        // one by view id.
        setViewClick(
                this,
                this,
                binding.slAvatarPi,
                binding.slTalkbtnCl,
                binding.slOnlinelayoutPi,
                binding.slSkillbtnCl,
                binding.slSendgiftbtnCl,
                binding.slPersonalcornucopiaImg,
                binding.slCopyIcon,
                binding.slRadardescTv
        )
        // The id arrives nested in a bundle extra named "bundle", under the key "bundle_id".
        val bundle = intent.getBundleExtra("bundle")
        userID = bundle?.getInt("bundle_id")

        // With three pages, an offscreen limit of 3 keeps all of them alive. The tab loop below
        // runs after upFragments and reads tabCount at that point.
        var mTabPagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpPi.adapter = mTabPagerAdapter
        binding.slVpPi.offscreenPageLimit = 3
        binding.slTablayoutPi.setupWithViewPager(binding.slVpPi)

        // This is the first access to the lazy fragments, so they capture the userID just read
        // from the bundle. The order in which pages are added must match titles, because tabs are
        // labelled by position.
        fragments.add(personalHonorFragment)
        fragments.add(relationshipFragment)
        // The third page lists honor titles and is built with the profile owner's id.
        fragments.add(
                HonorTitleListFragment(
                        Enum.MallEnum.ListType.MY,
                        Enum.MallEnum.DressType.LIGHT,
                        Enum.MallEnum.ActiveType.UNSPECIFIED_ALL,
                        userID!!,
                        1
                )
        )
        mTabPagerAdapter.upFragments(fragments, titles)

        // Replaces each tab's default view with an inflated sl_widget_tabitem layout labelled from
        // titles. updateTabView restyles it later.
        for (i in 0 until binding.slTablayoutPi.tabCount) {
            val tab = binding.slTablayoutPi.getTabAt(i)
            tab?.customView = generateTabView(i) // 自定义TabView的生成
        }

        binding.slCollapsingtoolbar.setOnScrimsListener(this)

        binding.slTablayoutPi.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    // Selecting a tab moves the pager and applies the selected style. The third
                    // tab (position 2) also reports a userhome_action analytics event.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            binding.slVpPi.currentItem = it.position
                            updateTabView(it, true) // 更新选中状态

                            if (it.position == 2) {
                                val map = hashMapOf<String, Any>()
                                map["type"] = "称号"
                                MobclickAgent.onEventObject(
                                        this@SlPersonalInfoActivity,
                                        "userhome_action",
                                        map
                                )
                            }
                        }
                    }

                    // A tab that loses selection goes back to the unselected style.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let {
                            updateTabView(it, false) // 更新未选中状态
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                }
        )
        // 选中第一个tab的延迟初始化
        binding.slTablayoutPi.postDelayed(
                {
                    // Runs 500 ms after initView. The listener was attached after
                    // setupWithViewPager had already selected tab 0, so onTabSelected never fires
                    // for it, and its selected style is applied here instead.
                    val firstTab = binding.slTablayoutPi.getTabAt(0)
                    firstTab?.let { updateTabView(it, true) }
                },
                500
        )

        //        reditui
        binding.chart1.setBackgroundColor(0)
        // The chart has a transparent background and no description label. The web line settings
        // below style the radar grid.
        binding.chart1.description.isEnabled = false

        binding.chart1.webLineWidth = 1f
        binding.chart1.webColor = Color.parseColor("#A3A0FF")
        binding.chart1.webLineWidthInner = 1f
        binding.chart1.webColorInner = Color.LTGRAY
        binding.chart1.webAlpha = 100

        binding.chart1.animateXY(1400, 1400, Easing.EaseInOutQuad)

        binding.chart1.setDrawValueCircle(true, true)
        binding.chart1.setValueCircleRadius(2f, 1f)
        binding.chart1.setValueCircleColor(
                intArrayOf(Color.parseColor("#D1CEEA"), Color.parseColor("#D1CEEA")),
                intArrayOf(Color.parseColor("#9272FF"), Color.parseColor("#9272FF"))
        )

        val xAxis: XAxis = binding.chart1.xAxis
        xAxis.textSize = 9f
        xAxis.yOffset = 0f
        xAxis.xOffset = 0f
        // Radar x values are the entry indices 0 to 4, so the value modulo 5 picks one of the five
        // labels. For example, 7 would also map to index 2, the third label.
        xAxis.valueFormatter =
                object : IAxisValueFormatter {
                    private val mActivities: Array<String> =
                            arrayOf("攻击", "防御", "敏捷", "活力", "魔力")

                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        return mActivities[(value % mActivities.size).toInt()]
                    }
                }
        xAxis.textColor = Color.WHITE

        // The radial scale is fixed from 0 to 80 with its labels hidden, so the values from
        // setData are drawn against this range rather than an auto-fitted one.
        val yAxis: YAxis = binding.chart1.yAxis
        yAxis.setLabelCount(5, false)
        yAxis.textSize = 9f
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 80f
        yAxis.setDrawLabels(false)

        // The legend shows the single data set's label at the top centre, outside the chart area.
        val l = binding.chart1.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 5f
        l.textColor = Color.WHITE
    }

    //    装备雷达图

    private fun setData(radarData: UserAttr.BattleDataResponseData) {
        // 创建数据集
        val entries: ArrayList<RadarEntry> = ArrayList()
        val baseValue = 10f // 最低基础值
        // This local holds the span above the base value, not the reply's maximum. Each stat is
        // rescaled from 0..maxValue to 10..maxValue, so even a zero stat stays off the centre. For
        // example, maxValue 100 with attack 50 gives 10 + 90 * 50 / 100 = 55; attack 0 gives 10
        // and attack 100 gives 100.
        val maxValue = radarData.maxValue - baseValue

        // 将实际值映射到基础值到最大值的范围
        val attackValue = baseValue + (maxValue * radarData.attack.toFloat() / radarData.maxValue)
        val defenseValue =
                baseValue + (maxValue * radarData.defense.toFloat() / radarData.maxValue)
        val agileValue = baseValue + (maxValue * radarData.agile.toFloat() / radarData.maxValue)
        val vitalityValue =
                baseValue + (maxValue * radarData.vitality.toFloat() / radarData.maxValue)
        val magicValue = baseValue + (maxValue * radarData.magic.toFloat() / radarData.maxValue)

        // Entries must follow the formatter's label order (attack, defense, agile, vitality,
        // magic), because labels are picked by entry index.
        entries.add(RadarEntry(attackValue))
        entries.add(RadarEntry(defenseValue))
        entries.add(RadarEntry(agileValue))
        entries.add(RadarEntry(vitalityValue))
        entries.add(RadarEntry(magicValue))

        // 创建数据集并设置样式
        val dataSet: RadarDataSet = RadarDataSet(entries, "技能战力")
        // With a zero line width and a drawable fill, the shape is shown by its fill rather than
        // an outline.
        dataSet.color = Color.rgb(103, 110, 129)
        dataSet.fillDrawable = ContextCompat.getDrawable(this, R.drawable.sl_shape_4200ff_8255ff)
        dataSet.setDrawFilled(true)

        dataSet.lineWidth = 0f
        dataSet.setDrawHighlightCircleEnabled(true)
        dataSet.setDrawHighlightIndicators(false)

        val radarDataSets: ArrayList<IRadarDataSet> = ArrayList()
        radarDataSets.add(dataSet)
        // 仅在数据集创建后设置一次数据
        val data = RadarData(radarDataSets)
        data.setValueTextSize(8f)
        // Value text is turned off, so the text size and colour set around this line only matter
        // if value drawing is switched back on.
        data.setDrawValues(false)
        data.setValueTextColor(Color.WHITE)

        // 设置数据并刷新图表
        binding.chart1.setData(data)
        binding.chart1.invalidate()
    }

    /**
     * Only a custom view that is itself a TextView gets restyled. Selected tabs get 16sp bold dark
     * text and the others 14sp regular grey text.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView is TextView) {
            if (isSelect) {
                // 选中状态
                customView.textSize = 16f
                customView.setTypeface(Typeface.DEFAULT_BOLD)
                customView.setTextColor(ContextCompat.getColor(this, R.color.color_272729))
            } else {
                // 未选中状态
                customView.textSize = 14f
                customView.setTypeface(Typeface.DEFAULT)
                customView.setTextColor(ContextCompat.getColor(this, R.color.color_B9BABB))
            }
        }
    }

    /**
     * Reloads the whole page when marriage info or the SDK's user info changes. Other event codes
     * are left to the base class handling above.
     */
    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_REFRESH_MARRY_INFO, Events.EVENT_SDK_REFRESH_USERINFO -> {
                initData()
            }
            else -> {}
        }
    }

    /**
     * A null id means the intent had no bundle, so the screen closes before any request is built.
     */
    override fun initData() {
        if (userID == null) {
            finish()
            return
        }

        // Requests are protobuf messages sent as bytes from toByteArray. The success callback
        // parses the same message family from the raw reply.
        val request =
                User.InfoRequest.newBuilder() //
                        .setUserId(userID!!) //
                        .build()

        val manager = NetWorkManager.getInstance()
        // On success the reply is parsed as User.InfoResponse and the whole header is repainted.
        // Failures go to InitDataErrorIgnorer.
        manager.sentRequest(ApiUrl.USERINFO, request.toByteArray(), {
            val rsp = User.InfoResponse.parseFrom(it)
            val data = rsp.data

            val attr = data.attrList
            val dressInfoList = asArrayList(data.dressInfoList)
            val jsonFormat = manager.jsonFormat(data)

            SLLogger.kklog("USERINFO:" + jsonFormat)

            // Stored before painting, so the click handlers and follow work from this reply.
            userData = data

            // A decoration path ending in .svga is played through SvgaPlaer; any other path is
            // loaded as a plain image with Glide. The avatar frame below and the partner frame in
            // getUserCpInfo use the same rule.
            val homedress =
                    UserManager.getDressUpByType(dressInfoList, Enum.MallEnum.DressType.HOME_FLOAT)
            if (homedress != null) {
                if (homedress.svga.endsWith(".svga")) {
                    SvgaPlaer.getInstance(this).loadHeadFrame(binding.slHomefloatSvga, homedress.svga)
                } else {
                    GlideUtil.loadImageView(this, binding.slHomefloatSvga, homedress.svga)
                }
            }

            //            头像
            GlideUtil.loadAvatar(this, binding.slAvatarPi, data.avatar)

            //            头像框
            val avatarframe =
                    UserManager.getDressUpByType(dressInfoList, Enum.MallEnum.DressType.HEAD)
            if (avatarframe != null) {
                if (avatarframe.svga.endsWith(".svga")) {
                    SvgaPlaer.getInstance(this)
                            .loadHeadFrame(binding.slAvatarframePi, avatarframe.svga)
                } else {
                    GlideUtil.loadImageView(this, binding.slAvatarframePi, avatarframe.svga)
                }
            }

            //            聚宝盆等级
            binding.slCornucopialevelTv.text = "聚宝盆LV." + attr.boxSeedLevel

            //            昵称
            binding.slNicknamePi.text = data.nickname
            //            Uid
            binding.slUseruidPi.text = data.uid.toString()
            //            粉丝
            binding.slFansnumPi.text = data.fans.toString()
            //            关注
            binding.slFollownumPi.text = data.follow.toString()
            //            身份
            binding.slIdentityviewPi.updateView(data)

            //            贵族
            val slNoblelevelImg = binding.slNoblelevelImg
            // The noble badge is visible only for a level above 0, but its image is loaded in
            // either case.
            slNoblelevelImg.visibility = if (attr.userNobleLevel > 0) View.VISIBLE else View.GONE
            GlideUtil.loadImageView(this, slNoblelevelImg, attr.userNobleImage)

            //            签名
            binding.slPersonalsignTv.text =
                    if (isNotEmptyOrBlank(data.introduction)) {
                        data.introduction
                    } else {
                        "这是一个神秘的呱星人，还没有留下TA的个签"
                    }
            binding.slPersonalsignTv.setTextColor(
                    if (isNotEmptyOrBlank(data.introduction)) {
                        ContextCompat.getColor(this, R.color.color_272729)
                    } else {
                        ContextCompat.getColor(this, R.color.color_999999)
                    }
            )
            //            在线
            binding.slOnlineImg.visibility = if (data.onLine) View.VISIBLE else View.GONE
            binding.slOnlineV.visibility = if (data.onLine) View.VISIBLE else View.GONE

            //            实名
            binding.slRealnamePi.visibility = if (data.isReal) View.VISIBLE else View.GONE

            //            经验等级
            val slExperlevelicon = binding.slExperlevelicon
            // The experience badge shows the small image with "LV." plus the rank level. Its text
            // view, when there is one, is forced to white 9sp.
            slExperlevelicon.setResource(
                    attr.expSmallImage,
                    "LV." + attr.rankExpLevel
            )
            val textView = slExperlevelicon.getTextView()
            textView?.let {
                it.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                it.textSize = 9f
            }
            //            疗伤
            if (data.isLiaoShang) {
                binding.slHealingImg.visibility = View.VISIBLE
            } else {
                binding.slHealingImg.visibility = View.GONE
            }

            //            等级
            if (data.isSubCharge) {
                // The badge shows whenever isSubCharge is set, but an image is set only for GOLD,
                // SILVER or COPPER. Any other level leaves whatever image the view already had.
                binding.slSubrechargelevel.visibility = View.VISIBLE
                when (data.chargeLevel) {
                    SubRechargeLevel.GOLD -> {
                        binding.slSubrechargelevel.setImageResource(R.mipmap.sl_subrecharge_gold)
                    }
                    SubRechargeLevel.SILVER -> {
                        binding.slSubrechargelevel.setImageResource(R.mipmap.sl_subrecharge_silver)
                    }
                    SubRechargeLevel.COPPER -> {
                        binding.slSubrechargelevel.setImageResource(R.mipmap.sl_subrecharge_copper)
                    }
                    else -> {}
                }
            } else {
                binding.slSubrechargelevel.visibility = View.GONE
            }

            //            年龄
            binding.slGenderandagePi.text =
                    CalendarUtil.date2Age(java.sql.Date(data.birthday * 1000L)).toString()
            // The age above treats birthday as seconds and multiplies by 1000 to get the
            // milliseconds java.sql.Date expects. A genderValue of 1 gets the male icon and its
            // background shape; any other value gets the female icon and shape.
            if (data.genderValue == 1) {
                // setCompoundDrawables draws a drawable only if it has bounds, which
                // generateDrawable sets.
                binding.slGenderandagePi.setCompoundDrawables(
                        generateDrawable(R.mipmap.sl_genderman_icon),
                        null,
                        null,
                        null
                )
                binding.slGenderandagePi.background =
                        ContextCompat.getDrawable(this, R.drawable.shape_ccf3ff_7)
            } else {
                binding.slGenderandagePi.setCompoundDrawables(
                        generateDrawable(R.mipmap.sl_genderfemale_icon),
                        null,
                        null,
                        null
                )
                binding.slGenderandagePi.background =
                        ContextCompat.getDrawable(this, R.drawable.shape_ffccdf_7)
            }
            binding.slOnlinelayoutPi.apply {
                // An inRoomId of 0 hides the in-room strip. Any other id shows the room name and
                // an SVGA animation from assets, and onClick uses the same id to jump to that
                // room.
                if (data.inRoomId == 0) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    binding.slOnlineroomnamePi.text = data.inRoomName

                    SvgaPlaer.getInstance(this@SlPersonalInfoActivity)
                            .loadFromAssets(
                                    "sl_home_room_svga.svga",
                                    binding.slRoomonlineiconPi
                            )
                }
            }
            //            相册
            albumMedias.clear()

            // albumMedias is cleared first and refilled from albumList on every load, so repeated
            // refreshes do not duplicate photos.
            data.albumList.forEach {
                val media = LocalMedia()
                media.path = it
                albumMedias.add(media)
            }

            // Your own profile hides the operation group and shows the edit icon. Another user's
            // profile shows the group, copies followStatus from the reply and sets the follow icon
            // and label. These white icons match the unscrimmed state in onScrimsStateChange.
            if (UserManager.isCurrentUser(data.userId)) {
                //                自己的个人信息
                binding.slOperategroup.visibility = View.GONE
                binding.slTitlebarPi.visibility = View.VISIBLE
                binding.slTitlebarPi.setRightIcon(R.mipmap.sl_editinfobtn_whiteicon)
            } else {
                binding.slOperategroup.visibility = View.VISIBLE
                followStatus = data.followStatus
                binding.slTitlebarPi.visibility = View.VISIBLE
                binding.slTitlebarPi.setRightIcon(R.mipmap.sl_user_info_white_more_btn_icon)
                binding.slTitlebarPi.setRightLeftIcon(
                        if (followStatus) R.mipmap.sl_user_info_has_followed
                        else R.mipmap.sl_user_info_follow
                )
                binding.slTitlebarPi.setRightLeftTitle(getString(if (followStatus) R.string.sl_follow_ed else R.string.sl_follow))
            }
            //            技能信息
            personalHonorFragment.setSkillInfo(data.skillListList)

            //            亲密度信息
            relationshipFragment.setData(data)
        }, InitDataErrorIgnorer)

        // The relationship and radar requests are sent right after the profile request rather than
        // from its callback, so none of them waits for another's reply.
        getRelationship()

        getRadarData()
    }

    /**
     * The relationship reply and its failure are handled by RelationshipResponseHandler and
     * RelationshipErrorIgnorer, which receive the request made for userID.
     */
    private fun getRelationship() {
        val request =
                Lover.RelationInfoRequest.newBuilder() //
                        .setUserId(userID!!) //
                        .build()

        val manager = NetWorkManager.getInstance()
        manager.sentRequest(
                ApiUrl.RELATION_INFO,
                request.toByteArray(),
                RelationshipResponseHandler(this),
                RelationshipErrorIgnorer
        )
    }

    /**
     * Asks the server whether uid can be proposed to. Only a successful reply opens
     * ProposalActivity; a failure goes to ApplyLoverErrorToast.
     */
    fun isCanApplyLover(uid: Int, avatar: String) {
        val request =
                Lover.IsCanApplyLoverRequest.newBuilder() //
                        .setUserId(uid) //
                        .build()

        val manager = NetWorkManager.getInstance()
        manager.sentRequest(
                ApiUrl.RELATION_IS_CAN_APPLY_LOVER,
                request.toByteArray(),
                {
                    //                    去申情
                    gotoProposal(uid, avatar)
                },
                ApplyLoverErrorToast
        )
    }

    //    去结婚
    private fun gotoProposal(uid: Int, avatar: String) {
        // ProposalActivity receives the target id and avatar as the user_id and user_avatar
        // extras.
        val intent = Intent()
        intent.putExtra("user_id", uid)
        intent.putExtra("user_avatar", avatar)
        intent.setClass(this, ProposalActivity::class.java)
        startActivity(intent)
    }

    /**
     * A reply with a nonzero userId shows the partner's avatar and frame and hides the no-partner
     * image. A userId of 0 does the reverse.
     */
    private fun getUserCpInfo() {
        val request =
                Lover.LoverAvatarRequest.newBuilder() //
                        .setUserId(userID!!) //
                        .build()

        val manager = NetWorkManager.getInstance()
        manager.sentRequest(
                ApiUrl.RELATION_LOVER_AVATAR,
                request.toByteArray(),
                {
                    val rsp = Lover.LoverAvatarResponse.parseFrom(it)
                    val data = rsp.data
                    val jsonFormat = manager.jsonFormat(data)
                    SLLogger.kklog("getUserCpInfo:" + jsonFormat)

                    if (data.userId != 0) {
                        binding.slCpavatarPi.visibility = View.VISIBLE
                        binding.slCpavatarframePi.visibility = View.VISIBLE

                        binding.slNocpImg.visibility = View.GONE

                        var avatar = data.avatar
                        GlideUtil.loadAvatar(this, binding.slCpavatarPi, avatar)

                        if (data.svga.endsWith(".svga")) {
                            SvgaPlaer.getInstance(this)
                                    .loadHeadFrame(binding.slCpavatarframePi, data.svga)
                        } else {
                            GlideUtil.loadImageView(this, binding.slCpavatarframePi, data.svga)
                        }
                    } else {
                        binding.slCpavatarPi.visibility = View.GONE
                        binding.slCpavatarframePi.visibility = View.GONE
                        binding.slNocpImg.visibility = View.VISIBLE
                    }
                },
                UserCpInfoErrorIgnorer
        )
    }

    /**
     * The battle data reply is handed straight to setData to rebuild the radar chart. Failures go
     * to RadarDataIgnoreCallback.
     */
    private fun getRadarData() {
        val request =
                UserAttr.BattleDataRequest.newBuilder() //
                        .setUserId(userID!!) //
                        .build()

        val manager = NetWorkManager.getInstance()
        manager.sentRequest(
                ApiUrl.USER_BATTLE_DATA,
                request.toByteArray(),
                {
                    val rsp = UserAttr.BattleDataResponse.parseFrom(it)
                    val data = rsp.data

                    setData(data)
                },
                RadarDataIgnoreCallback
        )
    }

    /**
     * Sets the bounds to the drawable's minimum size so it can be passed to setCompoundDrawables.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val d = ContextCompat.getDrawable(this, resID)
        d?.let { it.setBounds(0, 0, it.getMinimumWidth(), it.getMinimumHeight()) }

        return d
    }

    /**
     * When shown is true, meaning the collapsing toolbar reports its scrim visible, the bar
     * switches to dark icons and the nickname as title. Otherwise it returns to white icons and an
     * empty title. Your own profile keeps an edit icon in both states; other profiles get a more
     * icon.
     */
    override fun onScrimsStateChange(shown: Boolean) {
        if (shown) {
            binding.slTitlebarPi.setLeftIcon(R.mipmap.sl_backblackbtn_icon)
            binding.slTitlebarPi.setTitle(binding.slNicknamePi.text)
            if (UserManager.isCurrentUser(userID!!)) {
                binding.slTitlebarPi.setRightIcon(R.mipmap.sl_editinfobtn_blackicon)
            } else {
                binding.slTitlebarPi.setRightIcon(R.mipmap.sl_dynamic_info_more_icon)
            }
        } else {
            binding.slTitlebarPi.setLeftIcon(R.mipmap.sl_backwhitebtn_icon)
            binding.slTitlebarPi.setTitle("")
            if (UserManager.isCurrentUser(userID!!)) {
                binding.slTitlebarPi.setRightIcon(R.mipmap.sl_editinfobtn_whiteicon)
            } else {
                binding.slTitlebarPi.setRightIcon(R.mipmap.sl_user_info_white_more_btn_icon)
            }
        }
    }

    /**
     * Guarded against double taps. Your own profile opens ModifyPersonalActivity. For other users,
     * the RongCloud blacklist status is fetched for the target "OPEN_" plus the user id, and
     * BlacklistStatusCallback carries on from its reply.
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        if (OnClickUtils.doPreventDoubleClick()) {
            if (UserManager.isCurrentUser(userID!!)) {
                LauncherHelper.startActivity(this, ModifyPersonalActivity::class.java)
            } else {
                var roomId: String = "OPEN_${userID}"
                // 查询拉黑状态
                RongIMClient.getInstance()
                        .getBlacklistStatus(
                                roomId,
                                BlacklistStatusCallback(this)
                        )
            }
        }
    }

    /**
     * This is the follow button. It does nothing until a profile reply has been stored in
     * userData.
     */
    override fun onRightLeftClick(v: View?) {
        super.onRightLeftClick(v)
        if (OnClickUtils.doPreventDoubleClick()) {
            userData?.let { isFriend(it) }
        }
    }

    /**
     * When the profile is already followed, the friend status request must succeed before follow
     * runs, and a friend is asked to confirm first. Otherwise follow runs straight away, and a
     * failed status request leaves the follow state unchanged.
     */
    private fun isFriend(userData: User.InfoResponseData) {
        if (followStatus) {
            val request =
                    Friend.FriendStatusRequest.newBuilder() //
                            .setUserId(userData.userId) //
                            .build()

            val manager = NetWorkManager.getInstance()
            manager.sentRequest(
                    ApiUrl.FRIEND_STATUS,
                    request.toByteArray(),
                    FriendStatusResponseHandler(this, userData),
                    IsFriendIgnoringCallback
            )
        } else {
            follow(userData)
        }
    }

    /**
     * The action is chosen from followStatus before the request: false sends ACT_FOLLOW_ADD and
     * true sends ACT_FOLLOW_CANCLE. followStatus is flipped only inside the success callback.
     */
    fun follow(userData: User.InfoResponseData) {
        val request =
                Friend.FollowRequest.newBuilder() //
                        .setTargetUserId(userData.userId) //
                        .setAct(
                                if (followStatus) Enum.FriendEnum.FollowAct.ACT_FOLLOW_CANCLE
                                else Enum.FriendEnum.FollowAct.ACT_FOLLOW_ADD
                        ) //
                        .build()

        val manager = NetWorkManager.getInstance()
        manager.sentRequest(
                ApiUrl.FRIENDFOLLOW,
                request.toByteArray(),
                {
                    //                    是否关注
                    followStatus = !followStatus
                    // After the flip, true means the profile is now followed. For example,
                    // starting from false, a success sets it to true and shows the follow-success
                    // toast.
                    if (followStatus) {
                        toast(this, this.getString(R.string.sl_follow_success))
                    } else {
                        toast(this, this.getString(R.string.sl_follow_cancel_success))
                    }
                    binding.slTitlebarPi.setRightLeftIcon(
                            if (followStatus) R.mipmap.sl_user_info_has_followed
                            else R.mipmap.sl_user_info_follow
                    )
                    binding.slTitlebarPi.setRightLeftTitle(getString(if (followStatus) R.string.sl_follow_ed else R.string.sl_follow))
                    val roomData = RoomManager.getInstance(this).fetchRoomInfo()
                    // The room-level follow event is sent only when the current room's owner id
                    // equals this profile's id.
                    if (roomData != null && roomData.userId == userID) {
                        ChannelBus.getInstance()
                                .send(EventEntity(Events.EVENT_SDK_FOLLOESTATUS, followStatus))
                    }

                    // followed snapshots the new state for the follow-list event, which falls back
                    // to 0 as the user id when userID is null.
                    val followed = followStatus
                    //                    刷新关注列表
                    ChannelBus.getInstance()
                            .send(
                                    EventEntity(
                                            Events.EVENT_SDK_FOLLOW_CHANGE,
                                            Friend.FollowListUserInfo.newBuilder()
                                                    .setUserId(userID ?: 0) //
                                                    .setUid(userData.uid)
                                                    .setNickname(userData.nickname)
                                                    .setAvatar(userData.avatar)
                                                    .setFollowStatus(followed)
                                                    .setGender(userData.gender)
                                                    .setRcUid(userData.rcUid)
                                                    .setBirthday(
                                                            userData.birthday,
                                                    )
                                                    .build()
                                    )
                            )
                },
                FollowErrorCallback
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The avatar tap previews the avatar URL as a one-item list, starting at index 0.
            R.id.sl_avatar_pi -> {
                userData?.let {
                    val mediaView = ArrayList<LocalMedia>()
                    var photo = LocalMedia()
                    photo.path = it.avatar
                    mediaView.add(photo)
                    PictureSelectHelper.openExternalPreview(this, 0, mediaView)
                }
            }
            // Opens a private RongCloud conversation keyed by rcUid as a string, guarded against
            // double taps.
            R.id.sl_talkbtn_cl -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    userData?.let {
                        RongYunManager.getInstance()
                                .startConversation(
                                        this,
                                        it.rcUid.toString(),
                                        it.nickname,
                                        Conversation.ConversationType.PRIVATE
                                )
                    }
                }
            }
            // The skill and gift shelf dialogs both receive the profile owner's userID.
            R.id.sl_skillbtn_cl -> {
                DialogManager.showFamilySkillShelvesDialog(
                        supportFragmentManager,
                        Enum.GiftEnum.CounterGoodsType.SKILL_TYPE,
                        userID
                )
            }
            // Jumps to the room the user is in. The strip is visible only when inRoomId is
            // nonzero.
            R.id.sl_onlinelayout_pi -> {
                userData?.let {
                    SoloLive.getInstance().changeRoomByID(this, it.inRoomId, false)
                }
            }
            R.id.sl_sendgiftbtn_cl -> {
                DialogManager.showFamilyGiftShelvesDialog(
                        supportFragmentManager,
                        Enum.GiftEnum.CounterGoodsType.DIAMONDS_TYPE,
                        userID
                )
            }
            // The analytics type tells another user's page from your own by comparing userID with
            // the stored login id. The jump passes a CornucopiaBean serialized with Gson and does
            // nothing when no SDK event handler is set.
            R.id.sl_personalcornucopia_img -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val map = HashMap<String, Any>()
                    if (userID != SLPreference.fetchUserID()) {
                        map["type"] = "他人主页-聚宝盆"
                    } else {
                        map["type"] = "个人主页-聚宝盆"
                    }
                    MobclickAgent.onEventObject(this, "agate_enter", map)
                    SoloLive.getInstance()
                            .getSoloEventHandler()
                            ?.doJump2Page(
                                    JumpPageType.CORNUCOPIA_PAGE,
                                    Gson().toJson(CornucopiaBean(0, userID!!, 1))
                            )
                }
            }
            // Copies the trimmed uid text shown in the header, not userID, to the clipboard.
            R.id.sl_copy_icon -> {
                val cmb = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                val toString = binding.slUseruidPi.text.toString().trim()
                cmb.text = toString
                ToastUtil.initToast("已复制")
            }
            // Reports a radar analytics event, then shows the radar description dialog with a
            // listener that overrides nothing.
            R.id.sl_radardesc_tv -> {
                val map = mutableMapOf<String, Any>()
                map["type"] = "雷达图"
                MobclickAgent.onEventObject(this, "userhome_action", map)

                RadarDescDialog.init(supportFragmentManager)
                        .setOnDialogListener(object : DialogManager.OnDialogListener {})
                        .show()
            }
            else -> {}
        }
    }

    /**
     * The video manager gets the first chance at a back press for its "list" tag. When it consumes
     * the press, the activity stays open.
     */
    override fun onBackPressed() {
        if (VideoViewManager.instance().onBackPress("list")) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Uploading starts only for a successful result carrying REQUEST_CHOOSE_ALBUM with at least
     * one selected image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_ALBUM) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                doUploadImageFile(selectList)
            }
        }
    }

    // 逐张上传相册图片，全部上传完成后保存
    private fun doUploadImageFile(selectList: List<LocalMedia>) {
        // All upload callbacks share urlList and failedCount. For example, with 3 images, 2
        // successes and 1 failure, whichever callback comes last sees 2 + 1 = 3 and saves with the
        // 2 URLs.
        val urlList = ArrayList<String>()
        var failedCount = 0
        // The wait dialog is shown once here, and the failure callback hides it on the UI thread.
        showWait()
        if (selectList.isNotEmpty()) {
            repeat(selectList.size) {
                UpLoadManager.upLoadImageFile(
                        selectList[it],
                        Enum.CommonEnum.PathType.ALBUM,
                        { url ->
                            urlList.add(url)
                            // Completion is detected by counting returned URLs and failed uploads,
                            // so the save runs once, when the last upload finishes.
                            if (urlList.size + failedCount == selectList.size) {
                                doSaveModify(urlList)
                            }
                        },
                        {},
                        {
                            // A failure counts toward completion too, so one failed image still
                            // lets the save run with the other URLs.
                            failedCount++
                            runOnUiThread { hideWait() }
                            ToastUtil.initToast("图片上传失败")
                            if (urlList.size + failedCount == selectList.size) {
                                doSaveModify(urlList)
                            }
                        }
                )
            }
        }
    }

    /**
     * Saving here only refetches the user's info through UserManager.fetchUserInfo with an empty
     * callback.
     */
    fun doSaveModify(stringArrayList: ArrayList<String>) {
        UserManager.fetchUserInfo {}
    }

    /**
     * Inflates the tab item without a parent and labels it from titles by position, so
     * currentPosition must be below the three titles.
     */
    private fun generateTabView(currentPosition: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.sl_widget_tabitem, null)
        val textView = view.findViewById<TextView>(R.id.sl_tab_item_textView)
        textView.text = titles[currentPosition]
        return view
    }

    /**
     * Request code that onActivityResult compares against for album picks.
     */
    private val REQUEST_CHOOSE_ALBUM = 0xFC
    private val albumMedias: ArrayList<LocalMedia> by
            lazy { ArrayList<LocalMedia>() }
    /**
     * Tab labels in page order, resolved on first use from string resources. They must line up
     * with the fragments added in initView.
     */
    private val titles: ArrayList<String> by
            lazy {
        arrayListOf(
                getString(R.string.sl_user_info),
                getString(R.string.sl_relationship),
                getString(R.string.sl_title)
        )
    }
    private val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }
    /**
     * True when the viewer follows this profile. It is set from the profile reply for other users,
     * flipped by follow, and read by isFriend, follow and the title-bar icons.
     */
    private var followStatus: Boolean = false
    private val albumAdapter: BaseItemAdapter by
            lazy {
        BaseItemAdapter()
    }
    /**
     * Both fragments are built on first access with the userID of that moment. initView first
     * touches them after reading the bundle, so they get the bundle's id rather than -1.
     */
    private val personalHonorFragment: PersonalHonorFragment by
            lazy { PersonalHonorFragment(userID) }
    private val relationshipFragment: RelationshipFragment by
            lazy { RelationshipFragment(userID) }
}
