/*
 * Binds one family feed post with an image grid into a recycled list row: a noble medal, a
 * recharge badge, the name, avatar and time, the text, a two-column grid of the post's image URLs,
 * and the like and comment counts. Taps are sent to the shared listener. `type` switches between a
 * compact list form (0: two-line text, with the comment, like and more controls shown) and a
 * detail form (any other value: up to 100 lines, controls hidden). `isMine` replaces the nickname
 * with the family name and hides the avatar. Each click handler first passes through
 * OnClickUtils.doPreventDoubleClick.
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
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.bean.FamilyActiveFourPicBean
import com.pelmetra.core.family.listener.OnFamilyDynamicListListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.SubRechargeEnum.SubRechargeLevel
import xuwu.solo.user.User

/**
 * The listener receives every user action from the row. `type` and `isMine` are mutable and are
 * read again on each bind, so changing them only affects rows bound afterwards.
 */
class FamilyActiveFourPicManager(var listener: OnFamilyDynamicListListener, var type: Int = 0, var isMine: Boolean = false) : BaseViewHolderManager<FamilyActiveFourPicBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_fragment_family_four_pic_active
    }

    /**
     * Nothing is bound if either the holder or the bean is null. Each view's visibility is set
     * explicitly on every bind, so a recycled row does not keep the previous post's state.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, bean: FamilyActiveFourPicBean?) {
        if (holder != null && bean != null) {
            val medalImg = getView<ImageView>(holder.itemView, R.id.sl_noblelevel_img)
            // The medal is hidden only when the image is null. An empty value still leaves the
            // view visible.
            medalImg.visibility = if (bean.data.userNobleImage != null) View.VISIBLE else View.GONE
            GlideUtil.loadImageView(holder.itemView.context, medalImg, bean.data.userNobleImage)

            // Only GOLD, SILVER and COPPER show the badge. Any other level, including null, falls
            // to the else branch and hides it.
            when (bean.data.chargeLevel) {
                SubRechargeLevel.GOLD -> {
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).visibility = View.VISIBLE
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).setImageResource(R.mipmap.sl_subrecharge_gold)
                }
                SubRechargeLevel.SILVER -> {
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).visibility = View.VISIBLE
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).setImageResource(R.mipmap.sl_subrecharge_silver)
                }
                SubRechargeLevel.COPPER -> {
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).visibility = View.VISIBLE
                    getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).setImageResource(R.mipmap.sl_subrecharge_copper)
                }
                else -> getView<ImageView>(holder.itemView, R.id.sl_subrechargelevel).visibility = View.GONE
            }

            getView<TextView>(holder.itemView, R.id.sl_content_tv).text = bean.data.content
            getView<TextView>(holder.itemView, R.id.sl_content_tv).visibility = if (bean.data.content.isNotEmptyOrBlank()) View.VISIBLE else View.GONE
            // With type 0 the text is clamped to 2 lines. With type 1, for example, up to 100
            // lines are shown.
            getView<TextView>(holder.itemView, R.id.sl_content_tv).maxLines = if (type == 0) 2 else 100


            // The time text is set inside the callback rather than from a returned value.
            CalendarUtil.formatTime(holder.itemView.context, bean.data.createdAt) {
                getView<TextView>(holder.itemView, R.id.sl_time_tv).text = it
            }

            // With isMine true and a familyName of "A", "A" is placed inside the template string
            // instead of the nickname being shown.
            getView<TextView>(holder.itemView, R.id.sl_name_tv).text = if (isMine) "发布自【${bean.data.familyName}】家族" else bean.data.nickname

            // 是否是自己发布的动态
            getView<View>(holder.itemView, R.id.sl_margin_v).visibility = if (isMine) View.GONE else View.VISIBLE
            getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi).visibility = if (isMine) View.GONE else View.VISIBLE

            // The avatar is loaded even when isMine has hidden the view.
            GlideUtil.loadAvatar(holder.itemView.context, getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi), bean.data.avatar)
            getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi).setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The avatar tap, the picture tap and both detail taps pass bean.data.build()
                    // to the listener, while onComment, onLike and onMore receive bean.data
                    // itself.
                    listener.onCheckUserInfo(bean.data.build())
                }
            }

            // `===` compares the enum by identity. Any gender other than MALE, including an unset
            // one, gets the second border colour.
            getView<NiceImageView>(holder.itemView, R.id.sl_avatar_pi).setBorderColor(if (bean.data.gender === GenderType.MALE) ContextCompat.getColor(holder.itemView.context, R.color.color_90BFFF) else ContextCompat.getColor(holder.itemView.context, R.color.color_FF9CC1))


            // Fetches the current user's info and loads their avatar into the small avatar beside
            // the comment entry. That view's visibility follows `type`, not the fetch.
            UserManager.fetchUserInfo { userInfoBean: User.InfoResponseData ->

                GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_commentavater_img), userInfoBean.avatar)
            }
            getView<ImageView>(holder.itemView, R.id.sl_commentavater_img).visibility = if (type == 0) View.VISIBLE else View.GONE
            // A fresh adapter is built on every bind; `lazy` creates it on first use, at the
            // register call below.
            val taskRewardAdapter: BaseItemAdapter by lazy {
                BaseItemAdapter()
            }
            taskRewardAdapter.register(String::class.java, FamilyActivePicFourLayoutManager())
            taskRewardAdapter.setOnItemClickListener { viewHolder: BaseViewHolder? ->
                if (OnClickUtils.doPreventDoubleClick()) {
                    viewHolder?.apply {
                        // A negative itemPosition, such as -1, is clamped to 0, so the listener
                        // always gets a non-negative index.
                        listener.onCheckPic(if (viewHolder.itemPosition < 0) 0 else viewHolder.itemPosition, bean.data.build())
                    }
                }
            }
            getView<RecyclerView>(holder.itemView, R.id.sl_familypic_rv).adapter = taskRewardAdapter
            // Two columns, so for example three images fill two rows, the last with one cell.
            getView<RecyclerView>(holder.itemView, R.id.sl_familypic_rv).layoutManager = GridLayoutManager(holder.itemView.context, 2)
            val arrayList = ArrayList<String>()
            // The image URLs are copied into a new ArrayList before being handed to the adapter.
            for (index in bean.data.imgListList) {
                arrayList.add(index)
            }
            taskRewardAdapter.setDataItems(arrayList)


            getView<TextView>(holder.itemView, R.id.sl_comment_et).setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // holder.itemPosition is read when the tap happens, not at bind time, so it
                    // reflects the row's current position.
                    listener.onComment(holder.itemPosition, bean.data)
                }
            }

            getView<TextView>(holder.itemView, R.id.sl_comment_et).visibility = if (type == 0) View.VISIBLE else View.GONE

            getView<ConstraintLayout>(holder.itemView, R.id.sl_like_cl).setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onLike(holder.itemPosition, bean.data)
                }
            }
            getView<ConstraintLayout>(holder.itemView, R.id.sl_like_cl).visibility = if (type == 0) View.VISIBLE else View.GONE

            // The like state is drawn as the view's background, not as its image source.
            getView<ImageView>(holder.itemView, R.id.sl_like_img).background = if (bean.data.isLike) {
                ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_like_checked_icon)
            } else {
                ContextCompat.getDrawable(holder.itemView.context, R.mipmap.sl_like_normal_icon)
            }
            getView<TextView>(holder.itemView, R.id.sl_like_tv).text = bean.data.likeNum.toString()
            getView<TextView>(holder.itemView, R.id.sl_comment_tv).text = bean.data.commentNum.toString()

            getView<ConstraintLayout>(holder.itemView, R.id.sl_comment_cl).setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val params: MutableMap<String, Any> = HashMap()
                    // Records a "dynamic_action" analytics event with a type parameter before
                    // opening the details. A tap on the whole row opens the same details without
                    // this event.
                    params["type"] = "动态列表-点击评论跳转详情"
                    MobclickAgent.onEventObject(holder.itemView.context, "dynamic_action", params)
                    listener.onCheckInfo(holder.itemPosition, bean.data.build())
                }
            }
            getView<ConstraintLayout>(holder.itemView, R.id.sl_comment_cl).visibility = if (type == 0) View.VISIBLE else View.GONE
            getView<View>(holder.itemView, R.id.v_line).visibility = if (type == 0) View.VISIBLE else View.GONE

            getView<ImageView>(holder.itemView, R.id.sl_more_img).visibility = if (type == 0) View.VISIBLE else View.GONE
            getView<ImageView>(holder.itemView, R.id.sl_more_img).setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onMore(holder.itemPosition, bean.data)
                }
            }
            // A tap anywhere else on the row opens the post details, like the comment area, but
            // sends no analytics event.
            holder.itemView.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheckInfo(holder.itemPosition, bean.data.build())
                }
            }
        }
    }
}
