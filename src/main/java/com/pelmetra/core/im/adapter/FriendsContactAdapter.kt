/*
 * Feeds an indexable contact list. IndexableAdapter asks this class for title and content holders,
 * and it inflates both from one shared inflater and fills them in. Title rows show the index
 * string passed in. Content rows show a friend's avatar, shortened nickname, age inside a gender
 * badge, and an intimacy figure. Taps on the avatar and on the whole row go to the
 * OnFriendsContactListener given at construction: the avatar passes userID, and the row passes
 * rcUid and nickname.
 */
package com.pelmetra.core.im.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.R
import com.pelmetra.core.im.entity.FriendsEntity
import com.pelmetra.core.im.listener.OnFriendsContactListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import xuwu.solo.enums.Enum.CommonEnum
import me.yokeyword.indexablerv.IndexableAdapter
import java.sql.Date

/**
 * Description: 好友通讯录
 */
class FriendsContactAdapter(var context: Context, var listener: OnFriendsContactListener) :
    IndexableAdapter<FriendsEntity>() {
    /**
     * Holds no fields, because the title layout's root view is itself cast to TextView when bound.
     */
    class TitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Child views are found once when the holder is created and reused on every bind; a field
     * stays null if the layout has no view with that id.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var slAvatar: ImageView? = null
        var slNickname: TextView? = null
        var slGender: TextView? = null
        var slIntimacyImg: ImageView? = null
        var slIntimacyTv: TextView? = null

        init {
            slAvatar = itemView.findViewById(R.id.sl_avatar_cl)
            slNickname = itemView.findViewById(R.id.sl_nickname_cl)
            slGender = itemView.findViewById(R.id.sl_gender_cl)
            slIntimacyImg = itemView.findViewById(R.id.sl_intimacy_img)
            slIntimacyTv = itemView.findViewById(R.id.sl_intimacy_tv)
        }
    }

    /**
     * Built once in init from the constructor's context and reused for every inflate.
     */
    private var layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, and parent only
        // supplies layout params.
        val view = layoutInflater.inflate(R.layout.sl_item_index_friendstitle, parent, false)
        return TitleViewHolder(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.sl_item_index_friendscontent, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        if (holder == null) return
        if (indexTitle == null) return
        // A holder of any other type is ignored rather than cast.
        if (holder !is TitleViewHolder) return
        // Relies on the title layout's root view being a TextView; any other root makes this cast
        // throw ClassCastException.
        val slTitle: TextView = holder.itemView as TextView
        slTitle.text = indexTitle
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: FriendsEntity?) {
        if (holder == null) return
        if (entity == null) return
        if (holder !is ContentViewHolder) return
        var slAvatar = holder.slAvatar
        // A null avatar is passed on as an empty string.
        GlideUtil.loadAvatar(context, slAvatar, entity.avatar ?: "")
        // A null nickname sets null text; otherwise the nickname goes through subString with a
        // limit of 6.
        holder.slNickname?.text = entity.nickname?.let { subString(it, 6) }
        // Birthday is in seconds and is turned into milliseconds, e.g. 86400 becomes 86400000,
        // with the Long factor keeping the product in Long. The !! throws NullPointerException
        // when birthday is null. The computed age is shown as the badge text.
        holder.slGender?.text = CalendarUtil.date2Age(Date(entity.birthday!! * 1000L)).toString()
        // Any gender other than MALE, null included, gets the female icon and background.
        if (entity.gender == CommonEnum.GenderType.MALE) {
            val slGender = holder.slGender
            if (slGender != null) {
                // generateDrawable sets bounds first, because setCompoundDrawables draws a
                // drawable only within bounds it already has.
                slGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
                slGender.background = ContextCompat.getDrawable(slGender.context, R.drawable.shape_ccf3ff_7)
            }
        } else {
            val slGender = holder.slGender
            if (slGender != null) {
                slGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
                slGender.background = ContextCompat.getDrawable(slGender.context, R.drawable.shape_ffccdf_7)
            }
        }
        // Listeners are set again on every bind, so a recycled holder reports the entity it
        // currently shows.
        holder.slAvatar?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener?.clickAvatar(entity.userID)
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener?.setOnItemClick(
                    entity.rcUid,
                    entity.nickname
                )
            }
        })
        // The !! throws NullPointerException when intimacy is null. The icon shows for zero and
        // above, while the text is set in every case from the value's string form through
        // getFormatNumByW.
        holder.slIntimacyImg?.visibility = if (entity.intimacy!! >= 0) View.VISIBLE else View.GONE
        holder.slIntimacyTv?.text = getFormatNumByW(entity.intimacy.toString())
    }

    /**
     * Looks up the drawable and sizes it to its minimum width and height. If the lookup returns
     * null, the safe call skips setBounds entirely, and null is returned and passed on to
     * setCompoundDrawables.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable?.minimumWidth!!, drawable?.minimumHeight!!)
        return drawable
    }
}
