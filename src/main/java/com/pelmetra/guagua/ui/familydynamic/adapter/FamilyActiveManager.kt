/*
 * Binds one family dynamic post from a FamilyActiveBean into a list row and sends taps back
 * through OnFamilyDynamicListListener. The `type` flag picks the mode: only 0 shows the
 * interactive footer (comment box, like, comment count, more button, divider, viewer avatar) and
 * clamps the content to two lines. `isMine` replaces the author nickname with a family-origin
 * label and hides the avatar, noble badge and top margin. Each bind builds a new nested adapter
 * that shows the post's images in a three-column grid. Every click handler first passes
 * OnClickUtils.doPreventDoubleClick before it calls the listener.
 */
package com.pelmetra.guagua.ui.familydynamic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.bean.FamilyActiveBean
import com.pelmetra.core.family.listener.OnFamilyDynamicListListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import xuwu.solo.enums.Enum

/**
 * `type` 0 is the full feed row, and any other value hides the footer controls and lets the
 * content grow to 100 lines.
 */
class FamilyActiveManager(var listener: OnFamilyDynamicListListener, var type:Int = 0,var isMine:Boolean = false) : BaseViewHolderManager<FamilyActiveBean>() {
    override fun onBindViewHolder(viewHolder: BaseViewHolder?, item: FamilyActiveBean?) {
        // A null holder or item returns early, so the row keeps whatever the views last showed.
        if (viewHolder == null || item==null){
            return
        }
        getView<ImageView>(viewHolder.itemView, R.id.sl_noblelevel_img).apply {
            // The badge is visible only when the noble image is non-null and `isMine` is false.
            // Glide is still asked to load the image even when the badge is hidden.
            visibility = if (item.data.userNobleImage != null) if (isMine) View.GONE else View.VISIBLE else View.GONE
            GlideUtil.loadImageView(viewHolder.itemView.context,this,item.data.userNobleImage)
        }

        // Each of the three recharge levels sets its own badge image. Any other value hides the
        // badge, so a recycled row does not keep a badge from an earlier item.
        when(item.data.chargeLevel) {
            Enum.SubRechargeEnum.SubRechargeLevel.GOLD -> {
                getView<ImageView>(viewHolder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.sl_subrecharge_gold)
                }
            }
            Enum.SubRechargeEnum.SubRechargeLevel.SILVER -> {
                getView<ImageView>(viewHolder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.sl_subrecharge_silver)
                }
            }
            Enum.SubRechargeEnum.SubRechargeLevel.COPPER -> {
                getView<ImageView>(viewHolder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.sl_subrecharge_copper)
                }
            }
            else -> {
                getView<ImageView>(viewHolder.itemView, R.id.sl_subrechargelevel).apply {
                    visibility = View.GONE
                }
            }
        }

        // `by lazy` on a local val delays creation until the first use on the register call below.
        // A new adapter is therefore built on every bind and is never reused across rows.
        val taskRewardAdapter by lazy { BaseItemAdapter() }
        getView<TextView>(viewHolder.itemView, R.id.sl_content_tv).apply {
            text = item.data.content
            visibility = if (item.data.content.isNotEmptyOrBlank()) View.VISIBLE else View.GONE
            // For example, type 1 gives 100 lines, so the whole post shows, while type 0 cuts it
            // to 2.
            maxLines = if (type != 0) 100 else 2
        }

        getView<TextView>(viewHolder.itemView, R.id.sl_time_tv).apply {
            // The formatted time comes back through the callback, and `text` there is this
            // TextView's text because of `apply`.
            CalendarUtil.formatTime(viewHolder.itemView.context,item.data.createdAt){
                text = it.toString()
            }

        }

        getView<TextView>(viewHolder.itemView, R.id.sl_name_tv).apply {
            // In `isMine` mode the name line shows which family the post came from, built from
            // `familyName`, instead of the poster's nickname.
            text = if (isMine) "发布自【${item.data.familyName}】家族" else item.data.nickname
        }
        getView<View>(viewHolder.itemView,R.id.sl_margin_v).apply {
            visibility = if (isMine) View.GONE else View.VISIBLE
        }
        getView<NiceImageView>(viewHolder.itemView, R.id.sl_avatar_pi).apply {
            visibility = if (isMine) View.GONE else View.VISIBLE
            GlideUtil.loadAvatar(viewHolder.itemView.context, this, item.data.avatar)
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()){
                    listener.onCheckUserInfo(item.data.build())
                }
            }
            setBorderColor(
                when (item.data.gender){
                    // Only MALE gets the first border color, and every other gender value,
                    // including unset ones, gets the second.
                    Enum.CommonEnum.GenderType.MALE -> ContextCompat.getColor(viewHolder.itemView.context, R.color.color_90BFFF)
                    else -> ContextCompat.getColor(viewHolder.itemView.context, R.color.color_FF9CC1)
                }
            )
        }
        getView<ImageView>(viewHolder.itemView,R.id.sl_commentavater_img).apply {
            // Inside `apply`, `this` is the comment-row ImageView, so the current user's avatar is
            // loaded into it, not the poster's.
            UserManager.fetchUserInfo{
                GlideUtil.loadAvatar(viewHolder.itemView.context,this,it.avatar)
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        taskRewardAdapter.register(String::class.java, FamilyActivePicManager())
        getView<RecyclerView>(viewHolder.itemView, R.id.sl_familypic_rv).apply {
            adapter = taskRewardAdapter
            layoutManager = GridLayoutManager(viewHolder.itemView.context, 3)
        }
        // The images are copied into a fresh mutable list before they are handed to the adapter,
        // and an empty image list gives an empty grid.
        var newData = mutableListOf<String>()
        item.data.imgListList.forEach {
            newData.add(it)
        }

        taskRewardAdapter.setDataItems(newData)

        taskRewardAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                if (OnClickUtils.doPreventDoubleClick()){
                    // A negative position is clamped to 0, for example -1 becomes 0, so onCheckPic
                    // always gets a usable index along with the built post data.
                    viewHolder?.let { listener.onCheckPic(if (it.itemPosition < 0) 0 else it.itemPosition, item.data.build()) }
                }
            }
        })

        getView<TextView>(viewHolder.itemView,R.id.sl_comment_et).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()){
                    // `itemPosition` is read when the click happens, not when the row was bound,
                    // so the position stays current after the list shifts.
                    listener.onComment(viewHolder.itemPosition,item.data)
                }
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }


        getView<ConstraintLayout>(viewHolder.itemView, R.id.sl_like_cl).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()){
                    listener.onLike(viewHolder.itemPosition,item.data)
                }
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        getView<ImageView>(viewHolder.itemView, R.id.sl_like_img).apply {
            // The like state is drawn as the view's background, not as its image source.
            background = if (item.data.isLike) ContextCompat.getDrawable(viewHolder.itemView.context, R.mipmap.sl_like_checked_icon) else ContextCompat.getDrawable(viewHolder.itemView.context, R.mipmap.sl_like_normal_icon)
        }
        getView<TextView>(viewHolder.itemView, R.id.sl_like_tv).apply {
            text = item.data.likeNum.toString()
        }
        getView<TextView>(viewHolder.itemView, R.id.sl_comment_tv).apply {
            text = item.data.commentNum.toString()
        }
        getView<ConstraintLayout>(viewHolder.itemView, R.id.sl_comment_cl).apply {
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()){
                    // The comment area and the whole row (below) both open the post detail through
                    // onCheckInfo with the built data.
                    listener.onCheckInfo(viewHolder.itemPosition,item.data.build())
                }
            }
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        getView<View>(viewHolder.itemView,R.id.v_line).apply {
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        getView<ImageView>(viewHolder.itemView, R.id.sl_more_img).apply {
            visibility = if (type == 0) View.VISIBLE else View.GONE
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()){
                    listener.onMore(viewHolder.itemPosition,item.data)
                }
            }
        }
        viewHolder.itemView.setOnClickListener{
            if (OnClickUtils.doPreventDoubleClick()){
                listener.onCheckInfo(viewHolder.itemPosition,item.data.build())
            }
        }

    }



    /**
     * The row layout that holds every view id looked up in onBindViewHolder.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_fragment_family_active
    }
}
