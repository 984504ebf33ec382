/*
 * Shows one audience question next to the asker's avatar, nickname and head frame, and reports
 * taps back through a listener. The constructor inflates the layout once and keeps references to
 * its child views. setQuestionInfo fills those views from a question record and stores the record.
 * onClick reads the stored record and passes either its id or the asker's user id to the listener.
 * Taps made before a record or listener is set do nothing.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

import xuwu.solo.enums.Enum
import xuwu.solo.room.Question

/**
 * @description:主播头像Q&A显示
 */
class AnchorQAndALayout : FrameLayout, View.OnClickListener {

    private var avatarView: ImageView? = null
    private var questionContentView: TextView? = null
    private var nicknameView: TextView? = null
    private var closebtn: ImageView? = null
    private var avatarFrame:SVGAImageView?=null

    /**
     * Holds the last record passed to setQuestionInfo. Click handling reads it, so while it is
     * null neither callback fires.
     */
    private var info: Question.QuestionListResponseDataList? = null
    private var listener:OnAnchorQAListener?=null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated without a parent, so the layout root's own layout_ attributes are
        // ignored. addView then gives it this FrameLayout's default parameters.
        var contentView =
            LayoutInflater.from(context).inflate(R.layout.sl_widget_anchorqandalayout, null)
        avatarView = contentView.findViewById<ImageView>(R.id.sl_avatar_aqa)
        questionContentView = contentView.findViewById<TextView>(R.id.sl_questioncontent)
        nicknameView = contentView.findViewById<TextView>(R.id.sl_nickname_aqa)
        closebtn = contentView.findViewById<ImageView>(R.id.sl_qaclosebtn)
        avatarFrame=contentView.findViewById<SVGAImageView>(R.id.sl_avatarframe_aqa)

        closebtn?.setOnClickListener(this)
        avatarView?.setOnClickListener(this)

        addView(contentView)
    }


    /**
     * A null record clears the stored one but leaves the previous texts and images in place. The
     * close button's visibility is recomputed either way: it shows only for the current room's
     * broadcaster and is GONE, taking no space, for everyone else.
     */
    fun setQuestionInfo(info: Question.QuestionListResponseDataList?) {
        this.info = info
        info?.let { data ->
            //昵称
            nicknameView?.let { view -> view.text = data.userInfo.nickname.subString(4)  }
            // 头像
            GlideUtil.loadAvatar(context, avatarView, data.userInfo.avatar)
            //问题
            questionContentView?.text=data.qDesc
            //头像框
            UserManager.getDressInfo(
                data.userInfo.dressInfoList.asArrayList(),
                Enum.MallEnum.DressType.HEAD
            ) { value ->
                if (value.endsWith(".svga")) {
                    // Head-frame values ending in ".svga" go to the animated player. Any other
                    // value is loaded as a plain image into the same view.
                    SvgaPlaer.getInstance(context).loadHeadFrame(avatarFrame, value)
                } else {
                    GlideUtil.loadImageView(context, avatarFrame, value)
                }
            }
        }

        //关闭问题按钮
        closebtn?.visibility=if(RoomManager.getInstance(context).isBroadcaster()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sl_qaclosebtn -> {
                info?.let { listener?.clickClose(it.id) }
            }
            R.id.sl_avatar_aqa -> {
                info?.let { listener?.clickAvatar(it.userInfo.userId) }
            }
        }
    }


    fun setOnAnchorQAListener(listener: OnAnchorQAListener) {
        this.listener = listener
    }

    interface OnAnchorQAListener {
        fun clickAvatar(userId: Int)
        fun clickClose(id: Int)
    }
}
