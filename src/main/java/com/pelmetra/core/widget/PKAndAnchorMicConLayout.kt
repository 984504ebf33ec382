/*
 * Renders a two-sided PK and mic-connection banner. The left side shows the current room's host
 * and the right side the opponent, each with an avatar, a head frame, a trimmed nickname, a gift
 * total, a shared progress bar and up to three top-fan avatars. State comes in through
 * initPkStatus for a snapshot, or through updatePkMicUserInfo, updatePkUserInfo,
 * updatePkvalueAndRankUserList and updatePkResult for live messages. Each of these stores times
 * and pkViewStatus, then funnels into updatePkView, which either draws the collapsed layout or
 * calls updatePKStatus. updatePKStatus sets visibilities per status, derives pkCountDownTime from
 * epoch seconds and restarts countDownTimer, which is built with this layout so it works on the
 * shared internal fields; destory cancels it.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.room.manager.PkMicStatus
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.showAdmitDefeat
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.im.Rc
import xuwu.solo.room.Room

class PKAndAnchorMicConLayout : FrameLayout, View.OnClickListener{


    /**
     * Starts expanded. Only the toggle button clears it, and the mic-connection, punish and settlement views
     * set it back to true.
     */
    internal var isExpand = true
    /**
     * Last status drawn or requested. onClick redraws it when toggling, and isOperable reports
     * true only for PK_PUNISH or PK_SETTLEMENT.
     */
    internal var pkViewStatus:PKViewStatus = PKViewStatus.PK_DEFAULT
    /**
     * Top-fan avatar slots in rank order. Left holds avatar1 to avatar3, while the right list is
     * filled from avatar3 down to avatar1, mirroring the left side.
     */
    private var leftAvatarList:ArrayList<ImageView?> = ArrayList()
    private var rightAvatarList:ArrayList<ImageView?> = ArrayList()

    /**
     * PK start in epoch seconds, compared with System.currentTimeMillis()/1000. Any value above
     * zero makes PK_VS count down to it as PK_PREPARE.
     */
    private var pkStartTime = 5
    /**
     * End of the current phase in epoch seconds, used by the PK_VS, PK_PUNISH and PK_SETTLEMENT
     * countdowns; updatePkResult resets it to now plus 3 seconds.
     */
    internal var pkEndTime = 300
    /**
     * Seconds handed to the timer: elapsed seconds for PK_MICCON, remaining seconds for the other
     * phases. Recomputed by every timed branch of updatePKStatus.
     */
    internal var pkCountDownTime = 0
    internal var countDownType = CountDownType.PK_DEFAULT
    /**
     * Epoch seconds when the mic connection began; the PK_MICCON value is measured from it.
     */
    private var pkMicStartTime = 0
    /**
     * Copied from the latest PkMicStartStopMsg or PkStartStopMsg.
     */
    internal var isActive = false
    /**
     * True only when the last PkResultMsg type was EQUAL.
     */
    internal var isPkDraw = false
    internal var listener:OnPKClickListener? = null
    /**
     * Timer for the current phase. Every timed branch cancels it before starting a new one, so one
     * timer at a time is held here.
     */
    internal var countDownTimer:CountDownTimer? = null

    private var openCloseBtnView:ImageView? = null
    private var leftHostAvatarView:ImageView? = null
    private var rightHostAvatarView:ImageView? = null
    internal var pkCountdownView:TextView? = null
    internal var pkstatusView:ImageView? = null
    private var lefthostnameView:TextView? = null
    private var righthostnameView:TextView? = null
    private var pkprogressbarView:PKProgressBar? = null
    private var leftpkvalueView:TextView? = null
    private var rightpkvalueView:TextView? = null
    private var leftavatar1View:ImageView? = null
    private var leftavatar2View:ImageView? = null
    private var leftavatar3View:ImageView? = null
    private var rightavatar1View:ImageView? = null
    private var rightavatar2View:ImageView? = null
    private var rightavatar3View:ImageView? = null
    private var rankuserGroup:Group? = null
    private var pkbarGroup:Group? = null
    private var pkStatusAndUserGroup:Group? = null
    private var usernameGroup:Group? = null
    private var leftclosename:TextView? = null
    private var rightclosename:TextView? = null
    private var leftpkresultView:ImageView? = null
    private var rightpkresultView:ImageView? = null
    private var settlementGroup:Group? = null
    internal var titlebar:TextView? = null
    private var rightAvatarFrame:SVGAImageView? = null
    private var leftAvatarFrame:SVGAImageView? = null



    constructor(context: Context) : this(context, null, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflated without a root and then attached with addView, so the inflated root gets
        // FrameLayout's default layout params instead of its own layout_ attributes.
        val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_pkandanchormiccon, null, false)
        openCloseBtnView = view.findViewById(R.id.sl_expandbtn_pm);
        leftHostAvatarView = view.findViewById(R.id.sl_lefthostavatar_pm);
        rightHostAvatarView = view.findViewById(R.id.sl_righthostavatar_pm);
        pkCountdownView = view.findViewById(R.id.sl_pkcountdown_pm);
        pkstatusView = view.findViewById(R.id.sl_pkstatus_pm);
        lefthostnameView = view.findViewById(R.id.sl_lefthostname_pm);
        righthostnameView = view.findViewById(R.id.sl_righthostname_pm);
        pkprogressbarView = view.findViewById(R.id.sl_pkprogressbar_pm);
        leftpkvalueView = view.findViewById(R.id.sl_leftpkvalue_pm);
        rightpkvalueView = view.findViewById(R.id.sl_rightpkvalue_pm);
        leftavatar1View = view.findViewById(R.id.sl_leftavatar1_pmc);
        leftavatar2View = view.findViewById(R.id.sl_leftavatar2_pmc);
        leftavatar3View = view.findViewById(R.id.sl_leftavatar3_pmc);
        rightavatar1View = view.findViewById(R.id.sl_rightavatar1_pmc);
        rightavatar2View = view.findViewById(R.id.sl_rightavatar2_pmc);
        rightavatar3View = view.findViewById(R.id.sl_rightavatar3_pmc);
        rankuserGroup = view.findViewById(R.id.sl_rankusergroup);
        pkbarGroup = view.findViewById(R.id.sl_pkbar_pm)
        pkStatusAndUserGroup = view.findViewById(R.id.sl_pkusergroup)
        usernameGroup = view.findViewById(R.id.sl_usernamegroup)
        leftclosename = view.findViewById(R.id.sl_leftname_pm)
        rightclosename = view.findViewById(R.id.sl_rightname_pm)
        leftpkresultView = view.findViewById(R.id.sl_leftpkresult_pm)
        rightpkresultView = view.findViewById(R.id.sl_rightpkresult_pm)
        settlementGroup = view.findViewById(R.id.sl_settlementgroup_pm)
        titlebar = view.findViewById(R.id.sl_titlebar_pm)
        rightAvatarFrame = view.findViewById(R.id.sl_rightframe_pm)
        leftAvatarFrame = view.findViewById(R.id.sl_leftframe_pm)
        // Insertion order fixes which slot each fan rank fills in updatePkvalueAndRankUserList.
        leftAvatarList.add(leftavatar1View)
        leftAvatarList.add(leftavatar2View)
        leftAvatarList.add(leftavatar3View)
        rightAvatarList.add(rightavatar3View)
        rightAvatarList.add(rightavatar2View)
        rightAvatarList.add(rightavatar1View)
        // One shared handler dispatches on view id in onClick.
        openCloseBtnView?.setOnClickListener(this)
        leftavatar1View?.setOnClickListener(this)
        leftavatar2View?.setOnClickListener(this)
        leftavatar3View?.setOnClickListener(this)
        rightavatar1View?.setOnClickListener(this)
        rightavatar2View?.setOnClickListener(this)
        rightavatar3View?.setOnClickListener(this)
        leftHostAvatarView?.setOnClickListener(this)
        rightHostAvatarView?.setOnClickListener(this)
        addView(view);
    }



    /**
     * Builds the banner from a room snapshot. The left side comes from RoomManager's current room
     * info, and the right side and times come from pkMic. With a null pkMic, only the left side is
     * filled and no status change or redraw happens.
     */
    fun initPkStatus(pkMic: Room.RoomInfoResponseDataPkMic?) {
        var userManager = RoomManager.getInstance(context)
        userManager.fetchRoomInfo()?.let {
            val userInfo = it.userInfo;
            GlideUtil.loadAvatar(context,leftHostAvatarView,it.userInfo.avatar)
            // Head frame URLs ending in .svga go to the SVGA player; any other URL is loaded as a
            // plain image into the same SVGAImageView. The same rule repeats for every frame
            // below.
            UserManager.getDressInfo(it.userInfo.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
                if (it.endsWith(".svga")){
                    SvgaPlaer.getInstance(context).loadHeadFrame(leftAvatarFrame,it)
                }else{
                    GlideUtil.loadImageView(context,leftAvatarFrame,it)
                }
            }
            lefthostnameView?.text = userInfo.nickname.subString(4)
            leftclosename?.text = userInfo.nickname.subString(4)
        }

        pkMic?.let {
            pkStartTime = pkMic.pkStartTime;
            pkEndTime = it.endTime
            pkMicStartTime = it.pkMicStartTime
            val userInfo = it.userInfo
            GlideUtil.loadAvatar(context,rightHostAvatarView,userInfo.avatar)
            UserManager.getDressInfo(userInfo.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
                if (it.endsWith(".svga")){
                    SvgaPlaer.getInstance(context).loadHeadFrame(rightAvatarFrame,it)
                }else{
                    GlideUtil.loadImageView(context,rightAvatarFrame,it)
                }
            }
            righthostnameView?.text = userInfo.nickname.subString(4)
            rightclosename?.text = userInfo.nickname.subString(4)
            // The snapshot's gift info is turned into a builder so it reuses the live gift-change
            // path for totals and fan avatars.
            updatePkvalueAndRankUserList(it.giftInfo.toBuilder())
            // PUNISH and SETTLEMENT choose result icons by comparing totals from the host's side.
            // For example, hostGiftNum 120 against pkGiftNum 80 gives SUCCESS (left victory, right
            // fail), and equal totals give EQUAL.
            when(it.statusType){
                MicPkEnum.PkMicStatusType.PKING -> {
                    pkViewStatus = PKViewStatus.PK_VS
                }
                MicPkEnum.PkMicStatusType.PUNISH->{
                    pkViewStatus = PKViewStatus.PK_PUNISH
                    if (it.giftInfo.hostGiftNum > it.giftInfo.pkGiftNum){
                        updatePkResultView(MicPkEnum.ResultType.SUCCESS)
                    }else if (it.giftInfo.hostGiftNum<it.giftInfo.pkGiftNum){
                        updatePkResultView(MicPkEnum.ResultType.LOSE)
                    }else{
                        updatePkResultView(MicPkEnum.ResultType.EQUAL)
                    }
                }
                MicPkEnum.PkMicStatusType.SETTLEMENT->{
                    pkViewStatus = PKViewStatus.PK_SETTLEMENT
                    if (it.giftInfo.hostGiftNum > it.giftInfo.pkGiftNum){
                        updatePkResultView(MicPkEnum.ResultType.SUCCESS)
                    }else if (it.giftInfo.hostGiftNum<it.giftInfo.pkGiftNum){
                        updatePkResultView(MicPkEnum.ResultType.LOSE)
                    }else{
                        updatePkResultView(MicPkEnum.ResultType.EQUAL)
                    }
                }
                else->{
                    pkViewStatus = PKViewStatus.PK_DEFAULT
                }
            }
            // Any status other than PKING, PUNISH or SETTLEMENT is shown as a running mic
            // connection, forced expanded so updatePkView draws the full layout.
            if (pkViewStatus == PKViewStatus.PK_DEFAULT){
                isExpand = true
                pkViewStatus = PKViewStatus.PK_MICCON
            }
            updatePkView(pkViewStatus)
        }
    }

    /**
     * Handles a mic-connection start or stop message. isActive and pkMicStartTime are stored
     * first, but while RoomManager reports an ongoing anchor PK the method returns before touching
     * any view, so a running PK display is kept.
     */
    fun updatePkMicUserInfo(msg: Rc.PkMicStartStopMsg.Builder) {
        this.isActive = msg.isActive
        this.pkMicStartTime = msg.startTime
        if (RoomManager.getInstance(context).anchorPk() == PkMicStatus.ONGOING){
            return
        }
       // A true type means start: both sides are refreshed and PK_MICCON is drawn expanded with an
       // empty title. False only cancels the timer and leaves every view as it was.
       if (msg.type){
           val hostUserInfo = msg.hostUserInfoBuilder
           GlideUtil.loadAvatar(context,leftHostAvatarView,hostUserInfo.avatar)
           UserManager.getDressInfo(hostUserInfo.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
               if (it.endsWith(".svga")){
                   SvgaPlaer.getInstance(context).loadHeadFrame(leftAvatarFrame,it)
               }else{
                   GlideUtil.loadImageView(context,leftAvatarFrame,it)
               }
           }
           val pkUserInfo = msg.pkUserInfoBuilder
           GlideUtil.loadAvatar(context,rightHostAvatarView,pkUserInfo.avatar)
           UserManager.getDressInfo(pkUserInfo.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
               if (it.endsWith(".svga")){
                   SvgaPlaer.getInstance(context).loadHeadFrame(rightAvatarFrame,it)
               }else{
                   GlideUtil.loadImageView(context,rightAvatarFrame,it)
               }
           }
           lefthostnameView?.text = hostUserInfo.nickname.subString(4)
           leftclosename?.text = hostUserInfo.nickname.subString(4)
           righthostnameView?.text = pkUserInfo.nickname.subString(4)
           rightclosename?.text = pkUserInfo.nickname.subString(4)
           pkViewStatus = PKViewStatus.PK_MICCON
           titlebar?.text = ""
           isExpand = true
           updatePkView(pkViewStatus)
       }else{
           countDownTimer?.cancel()
       }
    }

    /**
     * Handles a PK start message. It refreshes both sides, stores pkStartTime and pkEndTime and
     * moves to PK_VS. It leaves isExpand untouched, so a collapsed banner only updates its compact
     * views, and the countdown restarts once the user expands it.
     */
    fun updatePkUserInfo(msg: Rc.PkStartStopMsg.Builder) {
        this.isActive = msg.isActive
        val hostUserInfo = msg.hostUserInfoBuilder
        GlideUtil.loadAvatar(context,leftHostAvatarView,hostUserInfo.avatar)
        UserManager.getDressInfo(hostUserInfo.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
            if (it.endsWith(".svga")){
                SvgaPlaer.getInstance(context).loadHeadFrame(leftAvatarFrame,it)
            }else{
                GlideUtil.loadImageView(context,leftAvatarFrame,it)
            }
        }
        val pkUserInfo = msg.pkUserInfoBuilder
        GlideUtil.loadAvatar(context,rightHostAvatarView,pkUserInfo.avatar)
        UserManager.getDressInfo(pkUserInfo.dressInfoList.asArrayList(),MallEnum.DressType.HEAD){
            if (it.endsWith(".svga")){
                SvgaPlaer.getInstance(context).loadHeadFrame(rightAvatarFrame,it)
            }else{
                GlideUtil.loadImageView(context,rightAvatarFrame,it)
            }
        }
        lefthostnameView?.text = hostUserInfo.nickname.subString(4)
        leftclosename?.text = hostUserInfo.nickname.subString(4)
        righthostnameView?.text = pkUserInfo.nickname.subString(4)
        rightclosename?.text = pkUserInfo.nickname.subString(4)
        pkViewStatus = PKViewStatus.PK_VS
        pkStartTime = msg.pkStartTime
        pkEndTime = msg.pkEndTime
        updatePkView(pkViewStatus)
    }








    /**
     * Display phases. PK_DEFAULT gets only the common baseline visibilities in updatePKStatus,
     * with no timer change.
     */
    enum class PKViewStatus{
        PK_VS,
        PK_MICCON,
        PK_PUNISH,
        PK_SETTLEMENT,
        PK_DEFAULT,
    }

    /**
     * The collapsed branch shows only the names and the gift bar, and hides the countdown, status
     * icon, rank users and result icons. It neither cancels nor restarts the timer.
     */
    internal fun updatePkView(status:PKViewStatus){
        if (isExpand){
            updatePKStatus(status)
        }else{
            usernameGroup?.visibility = View.VISIBLE
            pkbarGroup?.visibility = View.VISIBLE
            rankuserGroup?.visibility = View.GONE
            pkStatusAndUserGroup?.visibility = View.GONE
            pkCountdownView?.visibility = View.GONE
            pkstatusView?.visibility = View.GONE
            leftpkresultView?.visibility = View.GONE
            rightpkresultView?.visibility = View.GONE
        }
    }

    /**
     * Starts from a baseline (bar, rank users, toggle and status group visible; names and result
     * icons hidden; countdown gone), which each branch then adjusts. It can be called directly,
     * bypassing the collapsed check in updatePkView.
     */
    fun updatePKStatus(status:PKViewStatus){
        usernameGroup?.visibility = View.GONE
        pkCountdownView?.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the status icon's space in the layout while it is
        // hidden.
        pkstatusView?.visibility = View.INVISIBLE
        leftpkresultView?.visibility = View.GONE
        rightpkresultView?.visibility = View.GONE
        pkbarGroup?.visibility = View.VISIBLE
        rankuserGroup?.visibility = View.VISIBLE
        openCloseBtnView?.visibility = View.VISIBLE
        pkStatusAndUserGroup?.visibility = View.VISIBLE
        when(status){
            PKViewStatus.PK_VS->{
                pkstatusView?.visibility = if (isExpand) View.VISIBLE else View.GONE
                pkstatusView?.setImageResource(R.mipmap.sl_pk_vs_icon)
                // Both checks run in turn, so a positive pkStartTime overrides the end countdown.
                // With now = 1000, pkStartTime = 1010 and pkEndTime = 1300, the timer gets 10
                // seconds of PK_PREPARE. If neither time is positive, countDownType and
                // pkCountDownTime keep their previous values.
                if(pkEndTime>0){
                    pkCountDownTime = (pkEndTime - (System.currentTimeMillis()/1000)).toInt()
                    countDownType = CountDownType.PK_ONGOING
                }
                if (pkStartTime>0){
                    pkCountDownTime = (pkStartTime - (System.currentTimeMillis()/1000)).toInt()
                    countDownType = CountDownType.PK_PREPARE
                }
                countDownTimer?.cancel()
                showCountDownTimer(countDownType)
            }
            PKViewStatus.PK_MICCON->{
                rankuserGroup?.visibility = View.GONE
                pkbarGroup?.visibility = View.GONE
                openCloseBtnView?.visibility = View.GONE
                pkstatusView?.visibility = View.VISIBLE
                pkstatusView?.setImageResource(R.mipmap.sl_pk_miccon_icon)
                countDownType = CountDownType.PK_MICCON
                // Elapsed seconds since the mic started, clamped to at least 1. For example, a
                // start time equal to now or in the future gives 1.
                pkCountDownTime = (System.currentTimeMillis()/1000 - pkMicStartTime).toInt()
                if (pkCountDownTime<=0){
                    pkCountDownTime = 1
                }
                countDownTimer?.cancel()
                showCountDownTimer(countDownType)
                // Set after drawing, so a later toggle from this phase starts from the expanded
                // state.
                isExpand = true
            }
            PKViewStatus.PK_PUNISH->{
                pkCountdownView?.visibility = View.INVISIBLE
                leftpkresultView?.visibility = View.VISIBLE
                rightpkresultView?.visibility = View.VISIBLE
                openCloseBtnView?.visibility = View.GONE
                pkstatusView?.visibility = View.VISIBLE
                pkstatusView?.setImageResource(R.mipmap.sl_pk_punish_icon)
                // Remaining seconds until pkEndTime. This can be zero or negative once the end has
                // passed, and is passed on unchanged.
                pkCountDownTime = (pkEndTime - (System.currentTimeMillis()/1000)).toInt()
                countDownType = CountDownType.PK_PUNISH
                countDownTimer?.cancel()
                showCountDownTimer(countDownType)
                isExpand = true
            }
            PKViewStatus.PK_SETTLEMENT->{
                pkCountdownView?.visibility = View.INVISIBLE
                openCloseBtnView?.visibility = View.GONE
                leftpkresultView?.visibility = View.VISIBLE
                rightpkresultView?.visibility = View.VISIBLE
                pkstatusView?.visibility = View.VISIBLE
                pkstatusView?.setImageResource(R.mipmap.sl_pk_vs_icon)
                // The settlement title stays until the mic start path clears it with an empty
                // string.
                titlebar?.text = context.getString(R.string.sl_settlementing)
                pkCountDownTime = (pkEndTime - (System.currentTimeMillis()/1000)).toInt()
                countDownType = CountDownType.PK_SETTLEMENT
                countDownTimer?.cancel()
                showCountDownTimer(countDownType)
                isExpand = true
            }
            else->{}
        }
        // Stored last, so onClick and isOperable see the status that was actually drawn.
        pkViewStatus = status
    }

    /**
     * The toggle rotates the arrow from 0 to 180 when collapsing and from 180 to 360 when
     * expanding, flips isExpand and redraws the stored status. Fan avatars open a contribution
     * list (true for the own side), and host avatars open a user card (isPk true for the
     * opponent). Each branch returns silently when RoomManager has no matching info.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sl_expandbtn_pm->{
                if (isExpand){
                    AnimationHelper.rotationAin(openCloseBtnView, 0f, 180f)
                }else{
                    AnimationHelper.rotationAin(openCloseBtnView, 180f, 360f)
                }
                isExpand = !isExpand
                updatePkView(pkViewStatus)
            }
            R.id.sl_leftavatar1_pmc,R.id.sl_leftavatar2_pmc,R.id.sl_leftavatar3_pmc->{
                var roomInfo = RoomManager.getInstance(context).fetchRoomInfo()?:return
                listener?.showContributionListDialog(true,roomInfo.userId)
            }
            R.id.sl_rightavatar1_pmc,R.id.sl_rightavatar2_pmc,R.id.sl_rightavatar3_pmc->{
                var roomInfo  = RoomManager.getInstance(context).opponentUserInfo()?:return
                listener?.showContributionListDialog(false,roomInfo.userId)
            }
            R.id.sl_lefthostavatar_pm->{
                var roomInfo  = RoomManager.getInstance(context).fetchRoomInfo()?:return
                listener?.showUserInfoCardDialog(roomInfo.userId,false)
            }
            R.id.sl_righthostavatar_pm->{
                var roomInfo  = RoomManager.getInstance(context).opponentUserInfo()?:return
                listener?.showUserInfoCardDialog(roomInfo.userId,true)
            }
        }
    }

    /**
     * Resets every fan slot to the default header before loading, so a side whose fan list shrank
     * does not keep stale avatars. Fans fill the slots in list order, using the slot order set in
     * the constructor.
     */
    fun updatePkvalueAndRankUserList(pkGiftChangeMsg: Rc.PkGiftChangeMsg.Builder) {
        updatePkvalue(pkGiftChangeMsg.hostGiftNum,pkGiftChangeMsg.pkGiftNum)
        for (i in 0 until leftAvatarList.size){
            leftAvatarList[i]?.setImageResource(R.mipmap.sl_pk_defaultheader)
            rightAvatarList[i]?.setImageResource(R.mipmap.sl_pk_defaultheader)
        }

        for (i in 0 until pkGiftChangeMsg.hostFans.listCount){
            val view = leftAvatarList[i]
            val avatar = pkGiftChangeMsg.hostFans.getList(i).userInfo.avatar
            GlideUtil.loadAvatar(context,view,avatar)
        }

        for (i in 0 until pkGiftChangeMsg.pkFans.listCount){
            val view = rightAvatarList[i]
            val avatar = pkGiftChangeMsg.pkFans.getList(i).userInfo.avatar
            GlideUtil.loadAvatar(context,view,avatar)
        }

    }

    /**
     * The same pair feeds the animated bar and both number labels. Callers pass the host's total
     * as leftValue and the opponent's as rightValue.
     */
    fun updatePkvalue(leftValue:Long,rightValue:Long){
        pkprogressbarView?.setAnimProgress(leftValue,rightValue)
        leftpkvalueView?.text = leftValue.toString()
        rightpkvalueView?.text = rightValue.toString()
    }

    /**
     * Moves to settlement. It shows the admit-defeat notice when the loss was active and gives
     * settlement a 3-second countdown (now 5000 gives pkEndTime 5003). Because it calls
     * updatePKStatus directly, the settlement layout is drawn even when collapsed, and isExpand
     * becomes true.
     */
    fun updatePkResult(pkResultMsg: Rc.PkResultMsg.Builder) {
        pkViewStatus = PKViewStatus.PK_SETTLEMENT
        SLLogger.kklog("pkViewStatus:"+"updatePkResult:"+pkViewStatus)
        if (pkResultMsg.isActiveLose){
            showAdmitDefeat(context)
        }
        // Integer seconds: the millisecond clock is divided by 1000 before adding 3.
        pkEndTime = ((System.currentTimeMillis()/1000) + 3).toInt()
        isPkDraw = when(pkResultMsg.type){
            MicPkEnum.ResultType.EQUAL-> true
            else-> false
        }
        updatePkResultView(pkResultMsg.type)
        updatePKStatus(pkViewStatus)
    }

    /**
     * The left icon shows the host's result and the right icon the opposite one; any other result
     * type leaves both icons unchanged.
     */
    private fun updatePkResultView(type: MicPkEnum.ResultType) {
        when(type){
            MicPkEnum.ResultType.SUCCESS->{
                leftpkresultView?.setImageResource(R.mipmap.sl_pk_victoryicon)
                rightpkresultView?.setImageResource(R.mipmap.sl_pk_failicon)
            }
            MicPkEnum.ResultType.LOSE->{
                leftpkresultView?.setImageResource(R.mipmap.sl_pk_failicon)
                rightpkresultView?.setImageResource(R.mipmap.sl_pk_victoryicon)
            }
            MicPkEnum.ResultType.EQUAL->{
                leftpkresultView?.setImageResource(R.mipmap.sl_pk_drawicon)
                rightpkresultView?.setImageResource(R.mipmap.sl_pk_drawicon)
            }
            else->{}
        }
    }

    /**
     * Tells the timer which phase it is handling. pkCountDownTime is computed as elapsed seconds
     * for PK_MICCON and as remaining seconds for the others.
     */
    enum class CountDownType{
        PK_PREPARE,
        PK_ONGOING,
        PK_PUNISH,
        PK_MICCON,
        PK_DEFAULT,
        PK_SETTLEMENT,
    }

    /**
     * Callbacks to the hosting screen. Of these, only the two dialog callbacks are invoked from
     * onClick here.
     */
    interface OnPKClickListener{
        fun doSettlementRequest()
        fun doSettlementEndRequest()
        fun showContributionListDialog(isMyTeam:Boolean,userID:Int)
        fun showUserInfoCardDialog(userId: Int, isPk: Boolean)
    }

    fun setOnPKClickListener(listener: OnPKClickListener){
        this.listener = listener
    }

    /**
     * Replaces countDownTimer with a new started timer, built from this layout, the phase type,
     * the current time in milliseconds and 1000. Every caller in updatePKStatus cancels the
     * previous timer first.
     */
    internal fun showCountDownTimer(type:CountDownType) {
        countDownTimer = PKAndAnchorMicConLayoutCountDownTimer(this,type,
            System.currentTimeMillis(),
            1000)
            .start()
    }

    /**
     * Cancels the running timer only; views and state fields are left as they are.
     */
    fun destory(){
        countDownTimer?.cancel()
    }

    /**
     * True only while pkViewStatus is PK_PUNISH or PK_SETTLEMENT.
     */
    fun isOperable(): Boolean {
        SLLogger.kklog("pkViewStatus:"+"isOperable:"+pkViewStatus)
        return (pkViewStatus == PKViewStatus.PK_PUNISH || pkViewStatus == PKViewStatus.PK_SETTLEMENT)
    }

    /**
     * Returns to the initial expanded default state without redrawing any view or cancelling the
     * timer.
     */
    fun reset() {
        isExpand = true
        pkViewStatus = PKViewStatus.PK_DEFAULT
        SLLogger.kklog("pkViewStatus:"+pkViewStatus)
    }



}
