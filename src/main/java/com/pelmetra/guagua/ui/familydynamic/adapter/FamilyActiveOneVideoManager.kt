/*
 * Binds one family dynamic post that carries a video into a recycled list row, filling text,
 * badges, avatar and like and comment counts, and wiring the video player. The host supplies an
 * OnFamilyDynamicListListener that receives every user action, each behind a double-click guard,
 * together with two flags: type decides whether the interaction controls are shown, and isMine
 * decides whether the header names the family or the poster. Each call to onBindViewHolder
 * rebuilds the player options for the bound item. Player callbacks mute playback inline and report
 * fullscreen entry and exit back to the listener.
 */
package com.pelmetra.guagua.ui.familydynamic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.bean.FamilyActiveVideoBean
import com.pelmetra.core.family.listener.OnFamilyDynamicListListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.SampleCoverVideo
import com.pelmetra.guagua.R

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel

/**
 * type 0 shows the comment, like, more and divider controls and clamps the content to two lines;
 * any other value hides those controls and allows up to 100 lines.
 */
class FamilyActiveOneVideoManager(
    var listener: OnFamilyDynamicListListener,
    var type: Int = 0,
    var isMine: Boolean = false
) :
    BaseViewHolderManager<FamilyActiveVideoBean>() {
    /**
     * Both fields are replaced on every bind, so they only hold the builder and thumbnail of the
     * most recently bound item, not one per row.
     */
    private lateinit var gsyVideoOptionBuilder: GSYVideoOptionBuilder
    private lateinit var imageView: ImageView
    override fun getItemLayoutId(): Int {
        return R.layout.sl_fragment_family_active_video
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: FamilyActiveVideoBean?) {
        if (holder == null || data == null) return
        // A recycled row may still carry an attach-state listener stored in its tag; removing it
        // first stops that listener from firing for the new item.
        if (holder.itemView.tag != null && holder.itemView.tag is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        // The noble badge is hidden when there is no image, but the load call still runs either
        // way.
        getView<ImageView>(holder.itemView, R.id.sl_noblelevel_img).apply {
            visibility = if (data.data.userNobleImage == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            GlideUtil.loadImageView(holder.itemView.context, this, data.data.userNobleImage)
        }
        // Only COPPER, SILVER and GOLD get a badge; any other level, including null, hides the
        // view so a recycled row does not keep the previous item's badge.
        when (data.data.chargeLevel) {
            SubRechargeLevel.COPPER -> {
                getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.VISIBLE
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel)
                        .setImageResource(R.mipmap.sl_subrecharge_copper)
                }
            }

            SubRechargeLevel.SILVER -> {
                getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.VISIBLE
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel)
                        .setImageResource(R.mipmap.sl_subrecharge_silver)
                }
            }

            SubRechargeLevel.GOLD -> {
                getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.VISIBLE
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel)
                        .setImageResource(R.mipmap.sl_subrecharge_gold)
                }
            }

            else -> {
                getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.GONE
                }
            }
        }
        // Blank or empty content hides the text view instead of leaving an empty gap.
        getView<TextView>(holder.itemView, R.id.sl_content_tv).apply {
            text = data.data.content
            visibility = if (data.data.content.isNotEmptyOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            maxLines = if (type == 0) {
                2
            } else {
                100
            }
        }
        // The formatted time arrives through a callback, which then sets the text on this view.
        getView<TextView>(holder.itemView, R.id.sl_time_tv).apply {
            CalendarUtil.formatTime(holder.itemView.context, data.data.createdAt) {
                text = it
            }
        }
        // For the user's own posts the header shows the family the post was published from instead
        // of the poster's nickname.
        getView<TextView>(holder.itemView, R.id.sl_name_tv).apply {
            text = if (isMine) {
                "发布自【${data.data.familyName}】家族"
            } else {
                data.data.nickname
            }
        }
        // The spacer and the avatar are hidden together for the user's own posts.
        getView<View>(holder.itemView, R.id.sl_margin_v).visibility = if (isMine) {
            View.GONE
        } else {
            View.VISIBLE
        }
        getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi).apply {
            visibility = if (isMine) {
                View.GONE
            } else {
                View.VISIBLE
            }
            GlideUtil.loadAvatar(holder.itemView.context, this, data.data.avatar)
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheckUserInfo(data.data.build())
                }
            }
            // The border uses the male colour only for GenderType.MALE; every other gender value,
            // including an unknown one, gets the other colour.
            borderColor = if (data.data.gender == CommonEnum.GenderType.MALE) {
                ContextCompat.getColor(holder.itemView.context, R.color.color_90BFFF)
            } else {
                ContextCompat.getColor(holder.itemView.context, R.color.color_FF9CC1)
            }
        }
        // This small avatar beside the comment box shows the current user, fetched through
        // UserManager, not the poster of the item.
        getView<ImageView>(holder.itemView, R.id.sl_commentavater_img).apply {
            UserManager.fetchUserInfo {
                GlideUtil.loadAvatar(holder.itemView.context, this, it.avatar)
            }
            visibility = if (type == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The comment box is a TextView that only reports a click with the row position; it does
        // not take input here.
        getView<TextView>(holder.itemView, R.id.sl_comment_et).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onComment(holder.itemPosition, data.data)
                }
            }
            visibility = if (type == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        getView<ConstraintLayout>(holder.itemView, R.id.sl_like_cl).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onLike(holder.itemPosition, data.data)
                }
            }
            visibility = if (type == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The like state is drawn as the view's background rather than its image source, so it
        // switches between the checked and normal icons.
        getView<ImageView>(holder.itemView, R.id.sl_like_img).background = if (data.data.isLike) {
            ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_like_checked_icon)
        } else {
            ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_like_normal_icon)
        }
        // The counts are shown as raw numbers, for example likeNum 1200 shows "1200".
        getView<TextView>(holder.itemView, R.id.sl_like_tv).text = data.data.likeNum.toString()
        getView<TextView>(holder.itemView, R.id.sl_comment_tv).text = data.data.commentNum.toString()
        getView<ConstraintLayout>(holder.itemView, R.id.sl_comment_cl).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheckInfo(
                        holder.itemPosition,
                        data.data.build()
                    )
                }
            }
            visibility = if (type == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        getView<View>(holder.itemView, R.id.v_line).visibility = if (type == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Player setup runs only when the item has a video URL; without one the player view is
        // left as it was.
        val url = data.data.video
        val gsyVideoPlayer: SampleCoverVideo = getView(holder.itemView, R.id.play_video)
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()

        imageView = ImageView(holder.itemView.context)
        // A fresh ImageView is created as the thumbnail holder and the cover is loaded into it
        // before the builder takes it.
        if (!url.isNullOrEmpty()) {
            // This one-entry map is passed to the player as request header data through
            // setMapHeadData.
            val map = java.util.HashMap<String, String>()
            map["ee"] = "33"
            GlideUtil.loadImageNoWith(holder.itemView.context, imageView, data.data.cover)
            // The play tag "videoList" and the row position let the player manager know which list
            // item is playing. Looping and caching while playing are turned on, and touch gestures
            // on the inline player are turned off.
            gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setLooping(true)
                .setPlayTag("videoList")
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(holder.itemPosition).setVideoAllCallBack(object : GSYSampleCallBack() {
                    // Inline playback always starts muted; a player that is already fullscreen
                    // when prepared keeps its sound.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen) {
                            GSYVideoManager.instance().setNeedMute(true)
                        }
                    }

                    // Leaving fullscreen tells the host through closeVideo and mutes again,
                    // matching inline playback.
                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        listener.closeVideo()
                        GSYVideoManager.instance().setNeedMute(true)
                    }

                    // Entering fullscreen tells the host through openVideo and turns the sound on,
                    // so sound is only heard fullscreen.
                    override fun onEnterFullscreen(url: String, vararg objects: Any) {
                        super.onEnterFullscreen(url, *objects)
                        listener.openVideo()
                        GSYVideoManager.instance().setNeedMute(false)
                    }
                })
                .build(gsyVideoPlayer)
            // The title and back button of the player are hidden for inline list playback.
            gsyVideoPlayer.titleTextView.visibility = View.GONE
            //设置返回键
            gsyVideoPlayer.backButton.visibility = View.GONE

            //设置全屏按键功能
            gsyVideoPlayer.fullscreenButton.setOnClickListener {
                // The fullscreen button opens the player in a fullscreen window; entering
                // fullscreen triggers the onEnterFullscreen callback above, which unmutes.
                gsyVideoPlayer.startWindowFullscreen(holder.itemView.context, true, true)
            }
            //加载封面
            gsyVideoPlayer.loadCoverImageBy(
                R.mipmap.sl_video_load_icon,
                R.mipmap.sl_video_load_icon
            )
        }

        // The more button reports the raw item data, while the comment area and the row click
        // report data.data.build().
        getView<ImageView>(holder.itemView, R.id.sl_more_img).apply {
            visibility = if (type == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onMore(
                        holder.itemPosition,
                        data.data
                    )
                }
            }
        }

        // A tap anywhere else on the row triggers the same onCheckInfo call as the comment area,
        // whatever the value of type.
        holder.itemView.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.onCheckInfo(
                    holder.itemPosition,
                    data.data.build()
                )
            }
        }
    }
}
