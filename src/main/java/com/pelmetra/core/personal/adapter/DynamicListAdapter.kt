/*
 * Feeds a RecyclerView with feed posts held in one list, which setItemDatas replaces or extends,
 * and binds each post into a single inflated item layout. onBindViewHolder shows the author header
 * (avatar, nickname, gender-styled age badge and head-frame decoration) only when isPersonal is
 * false. It then fills in the text, location, time, image album and video cover, hiding each part
 * whose data is blank. Each ViewHolder keeps the position it was last bound to and forwards taps
 * to the listener: taps on the player container go to clickPlayerConyainer, and all other taps go
 * to onItemClick.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.DynamicAlbumLayout
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.widget.videoview.stateview.PrepareView
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.enums.Enum.MallEnum

class DynamicListAdapter : RecyclerView.Adapter<DynamicListAdapter.ViewHolder> {
    var context: Context
    val listener: OnDynamicItemClickListener
    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    var isPersonal = false

    /**
     * Backs every position; itemDatas returns this same instance, so changes made through it alter
     * what is shown without any notify call.
     */
    private val dynamicList: ArrayList<Dynamic.DynamicResponseDataList> by lazy { ArrayList() }

    constructor(
        context: Context,
        listener: OnDynamicItemClickListener,
        isPersonal: Boolean
    ) : super() {
        this.context = context
        this.listener = listener
        this.isPersonal = isPersonal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.sl_item_dynamiclayout,
            parent, false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dynamicList.get(position)

        // Personal mode hides the whole user-info group, so avatar, nickname, age and frame are
        // not rebound at all.
        if (isPersonal) {
            holder.userinfogroup?.visibility = View.GONE
        } else {
            holder.userinfogroup?.visibility = View.VISIBLE
            GlideUtil.loadAvatar(context, holder.avatarDy, data.avatar)
            holder.nicknameDy?.text = data.nickname
            // birthday is in seconds and is multiplied by 1000 for the millisecond Date, e.g. 1000
            // becomes 1000000.
            holder.genderandageDy?.text =
                CalendarUtil.date2Age(java.sql.Date(data.birthday * 1000L)).toString()

            // Only a value of 1 picks the man icon and its background; any other value, including
            // 0, picks the female styling.
            if (data.genderValue == 1) {
                holder.genderandageDy?.let { genderandageDy ->
                    genderandageDy.setCompoundDrawables(
                        generateDrawable(R.mipmap.sl_genderman_icon),
                        null, null, null
                    )
                    genderandageDy.background = ContextCompat.getDrawable(
                        genderandageDy.context,
                        R.drawable.shape_ccf3ff_7
                    )
                }
            } else {
                holder.genderandageDy?.let { genderandageDy ->
                    genderandageDy.setCompoundDrawables(
                        generateDrawable(R.mipmap.sl_genderfemale_icon),
                        null, null, null
                    )
                    genderandageDy.background = ContextCompat.getDrawable(
                        genderandageDy.context,
                        R.drawable.shape_ffccdf_7
                    )
                }
            }
            holder.avatarDy?.setOnClickListener {
                SoloLive.getInstance().launcherPersonalInfoActivity(context, data.userId)
            }

            // Cleared to transparent before getDressInfo reports a frame, so a recycled view does
            // not keep the previous row's frame when no frame URL arrives.
            holder.aratarFrame?.setImageResource(R.color.color_transparent)
            UserManager.getDressInfo(
                data.dressInfoList.asArrayList(),
                MallEnum.DressType.HEAD){
                // URLs ending in .svga are played through the SVGA player; any other string is
                // loaded as an ordinary image by Glide.
                if (it.endsWith(".svga")){
                    SvgaPlaer.getInstance(context).loadHeadFrame(holder.aratarFrame,it)
                }else{
                    GlideUtil.loadImageView(context,holder.aratarFrame,it)
                }
            }

        }

        //Content  动态描述
        holder.textContetn?.visibility = if (data.content.isNotEmptyOrBlank()) View.VISIBLE else View.GONE
        // Newlines become spaces, so multi-line content is shown on one line; visibility is set
        // just above so that blank content hides the view.
        holder.textContetn?.setText(data.content.replace("\n", " "))


        //Location 动态位置
        holder.location?.setText(data.addressDesc)
        holder.location?.visibility =
            if (data.addressDesc.isNotEmptyOrBlank()) View.VISIBLE else View.GONE

        //Time  动态时间
        CalendarUtil.formatDynamicDate(holder.itemView.context, data.createdAt * 1000L) {
            holder.uploaddate?.setText(it)
        }
        //动态内容容器
        holder.contentlayout?.visibility =
            if (data.video.isNullOrEmptyOrBlank() && data.imgListList.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Reset to GONE first because holders are recycled; without this, a row with no images
        // would still show the previous row's album.
        holder.albumLayout?.visibility = View.GONE
        if (data.imgListList.isNotEmpty()) {
            holder.albumLayout?.visibility = View.VISIBLE
            holder.albumLayout?.initAlbunRv(data.imgListList.asArrayList())
        }

        // Video views are reset for the same recycling reason; only the cover is set below, and
        // nothing here starts playback.
        holder.playerContainer?.visibility = View.GONE
        holder.videoPrepare?.visibility = View.GONE
        val video = data.video
        if (video.isNotEmptyOrBlank()){
            holder.playerContainer?.visibility = View.VISIBLE
            holder.videoPrepare?.visibility = View.VISIBLE
            holder.videoPrepare?.setVideoCover(data.cover)
        }

        // Click callbacks report this stored value, which changes only when the row is bound
        // again.
        holder.itemPosition = position
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    /**
     * isClear true replaces the whole list and false appends to it; either way
     * notifyDataSetChanged rebinds every row.
     */
    fun setItemDatas(isClear: Boolean, list: ArrayList<Dynamic.DynamicResponseDataList>) {
        if (isClear) {
            dynamicList.clear()
        }

        dynamicList.addAll(list)
        notifyDataSetChanged()
    }


    val itemDatas: ArrayList<Dynamic.DynamicResponseDataList> get() {
        return dynamicList
    }




    /**
     * 获取图片资源并设置边界
     *
     * @param resID 图片资源ID
     */
    private fun generateDrawable(resID: Int): Drawable? {
        // setCompoundDrawables draws using the drawable's own bounds, so the intrinsic minimum
        // size is set here; if the resource yields null, no icon is shown.
        val drawable = ContextCompat.getDrawable(context, resID)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        return drawable
    }


    /**
     * Both callbacks receive the holder's stored itemPosition, which is -1 if the holder has never
     * been bound.
     */
    interface OnDynamicItemClickListener {
        fun onItemClick(mPosition: Int)

        //点击视频容器
        fun clickPlayerConyainer(mPosition: Int)
    }

    inner class ViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        /**
         * Stays -1 until the first onBindViewHolder.
         */
        var itemPosition: Int = -1

        //动态文本内容
        var textContetn: TextView? = null

        //动态发布位置
        var location: TextView? = null

        var uploaddate: TextView? = null

        //内容
        var contentlayout: FrameLayout? = null
        var albumLayout: DynamicAlbumLayout? = null

        var playerContainer: FrameLayout? = null
        var videoPrepare: PrepareView? = null

        var avatarDy: ImageView? = null
        var nicknameDy: TextView? = null
        var genderandageDy: TextView? = null
        var userinfogroup: Group? = null

        var aratarFrame: SVGAImageView? = null

        /**
         * Views are looked up once per holder; each field is nullable, so an id missing from the
         * layout leaves that field null and binding skips it through ?.
         */
        constructor(itemView: View) : super(itemView) {

            textContetn = itemView.findViewById(R.id.sl_textcontetn_dy)
            location = itemView.findViewById(R.id.sl_location_dy)
            uploaddate = itemView.findViewById(R.id.sl_uploaddate_dy)

            contentlayout = itemView.findViewById(R.id.sl_contentlayout)
            albumLayout = itemView.findViewById(R.id.sl_albumrv_dy)
            videoPrepare = itemView.findViewById(R.id.sl_videoview_dy)

            playerContainer = itemView.findViewById(R.id.sl_player_container)

            avatarDy = itemView.findViewById(R.id.sl_avatar_dy)
            nicknameDy = itemView.findViewById(R.id.sl_nickname_dy)
            genderandageDy = itemView.findViewById(R.id.sl_genderandage_dy)
            userinfogroup = itemView.findViewById(R.id.sl_userinfogroup)

            aratarFrame = itemView.findViewById(R.id.sl_avatarframe_dy)

            albumLayout?.setOnClickListener(this)

            playerContainer?.setOnClickListener(this)
            itemView.setOnClickListener(this)

            // Tagging the item view with its holder lets code that has only the view get back to
            // this holder.
            itemView.setTag(this)
        }

        /**
         * The player container gets its own callback; taps on the album or anywhere else on the
         * item fall through to onItemClick.
         */
        override fun onClick(v: View?) {
            when(v?.id){
                R.id.sl_player_container ->{
                    listener.clickPlayerConyainer(itemPosition)
                }
                else ->{
                    listener.onItemClick(itemPosition)
                }
            }

        }

    }


}
