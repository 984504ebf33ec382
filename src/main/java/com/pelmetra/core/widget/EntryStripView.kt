/*
 * Shows a strip for a user joining, with a name and images loaded through GlideUtil. Each of the
 * two updateView overloads fills a different set of views: one takes an icon URL and a name, the
 * other takes a room-join message.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.im.Rc

class EntryStripView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    private var wealthlevelicon:ImageView? = null
    private var usernameView:TextView? = null
    private var entrystripView: ImageView? = null
    fun updateView(icon:String,userName:String){
        usernameView?.apply {
            // The name is parsed as HTML, so markup in it is rendered, and a fixed suffix is
            // appended to it.
            text = Html.fromHtml("${userName}来啦")
        }
        wealthlevelicon?.apply {
            GlideUtil.loadImageView(context,this,icon)
        }
    }
    fun updateView(joinInfo:Rc.UserJoinRoomMsg.Builder){
        // Loads the join animation image from the message into the strip background and sets the
        // plain nickname, leaving the level icon unchanged.
        GlideUtil.loadImageView(context,entrystripView,joinInfo.userInfo.rankJoinAnimation)
        usernameView?.apply {
            text = joinInfo.userInfo.nickname.toString()
        }
    }


    init {
        // Inflated with no parent, so the layout root's own layout attributes are dropped before
        // it is added as the only child.
        val rootView = LayoutInflater.from(context).inflate(R.layout.sl_widget_entrystripview,null)
        entrystripView = rootView.findViewById(R.id.sl_entrystripview)
        usernameView = rootView.findViewById(R.id.sl_username)
        wealthlevelicon = rootView.findViewById(R.id.sl_wealthlevelicon)
        addView(rootView)
    }
}
