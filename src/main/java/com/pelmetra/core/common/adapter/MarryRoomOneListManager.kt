/*
 * Binds one wedding-list entry per row: time, ring image, the two avatars and names, and a start
 * button. When a listener is set, the button sends an open request carrying the entry's wedding id
 * and parses the reply. It then switches the live room to the returned room id and calls the
 * listener's clickItemView only when that switch reports SUCCESS. A failed request shows its
 * message as a toast, and any other switch result is ignored.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnMarryRoomListListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.room.MarryRoom.CompereMarryListResponseDataList
import xuwu.solo.room.MarryRoom.OpenMarryRoomRequest
import xuwu.solo.room.MarryRoom.OpenMarryRoomResponse

/**
 * The listener may be null, in which case tapping the start button does nothing.
 */
class MarryRoomOneListManager(var mContext: Context, var listener: OnMarryRoomListListener?) : BaseViewHolderManager<CompereMarryListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_marry_room_one
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: CompereMarryListResponseDataList?) {
        // If either the holder or the data is null, the row is left untouched.
        if (holder != null && data != null) {
            var timeView = getView<TextView>(holder.itemView, R.id.sl_time_tv)
            timeView.text = data.holdTime

            var middleImg = getView<SVGAImageView>(holder.itemView, R.id.sl_middle_img)
            // A ring image whose URL ends in ".svga" is played as an animation through the SVGA
            // player; any other URL, such as one ending in ".png", is loaded as a still image
            // through Glide.
            if (data.ringImage.endsWith(".svga")) {
                SvgaPlaer.getInstance(mContext).loadSvgaImage(middleImg, data.ringImage)
            } else {
                GlideUtil.loadImageView(mContext, middleImg, data.ringImage)
            }

            // A MALE entry puts its own avatar and name on the left and the partner's on the
            // right; a FEMALE entry swaps them. Any other gender is laid out as for a MALE entry.
            if (data.gender != GenderType.FEMALE) {
                GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_avatar_pi), data.avatar)
                GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_cpavatar_pi), data.lAvatar)
                getView<TextView>(holder.itemView, R.id.sl_leftcp_tv).text = data.nickname.subString(3)
                getView<TextView>(holder.itemView, R.id.sl_rightcp_tv).text = data.lNickname.subString(3)
            } else if (data.gender == GenderType.FEMALE) {
                GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_avatar_pi), data.lAvatar)
                GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_cpavatar_pi), data.avatar)
                getView<TextView>(holder.itemView, R.id.sl_leftcp_tv).text = data.lNickname.subString(3)
                getView<TextView>(holder.itemView, R.id.sl_rightcp_tv).text = data.nickname.subString(3)
            }

            // Setting the listener on every bind replaces the one left by an earlier row, so a
            // reused view always acts on its current entry's wedding id.
            getView<TextView>(holder.itemView, R.id.start_marryroom_btn).setOnClickListener {
                // The check runs at click time, so the value of the listener when tapped decides
                // what happens.
                if (listener != null){

                    var builder = OpenMarryRoomRequest.newBuilder()
                    builder.weddingId = data.weddingId
                    var request = builder.build()
                    // The body is the serialized protobuf request; the first lambda receives the
                    // success stream, the second the failure.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MARRY_OPEN, request.toByteArray(),
                            {
                                inputStream ->
                                var resp = OpenMarryRoomResponse.parseFrom(inputStream)
                                var roomData = resp.data
                               // The listener is notified only on SUCCESS; any other error code
                               // ends the flow silently.
                               SoloLive.getInstance().changeRoomByID(mContext,roomData.roomId,true) { errorCode, _ ->
                                   if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS){
                                       listener?.clickItemView()
                                   }
                               }

                            },
                            {
                                // Only the message is used; the other two failure values are
                                // ignored.
                                _, msg, _ ->
                                ExceptionHandle.toast(msg)
                            })
                }
            }
        }
    }

}
