package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.view.View
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(), View.OnClickListener, OnAgoraEventListener, OnFamilyRoomListener, OnChatMsgClickListener,OnWorldCallListener,OnWorldPlazaListener,OnBannerItemClickListener,
    OnMicPositionListener{

    /**
     * Nested without inner, so it holds no reference to the activity. Handler() binds to the
     * creating thread's Looper and throws if that thread has none.
     */
    class RoomHandler : Handler()


}
