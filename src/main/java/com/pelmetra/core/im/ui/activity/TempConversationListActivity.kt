/*
 * Lists temporary conversations. It installs a FriendsDataProcessor, built from false and the
 * current friends list, as the global list processor, then places a new ConversationListFragment
 * in the sl_tempconversationlayout_tml container. The processor's callback copies each result into
 * tempConversationList. The right-button dialog uses that list either to mark those conversations
 * read or to remove them, and announces the change as EVENT_SDK_TEMPCONVERSATIONUNREAD_CHANGE. An
 * EVENT_SDK_UPDATE_CONVERSATIONLIST event reruns initData, which rebuilds both the processor and
 * the list.
 */
package com.pelmetra.core.im.ui.activity

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityTempconversationlistBinding
import com.pelmetra.core.im.dataprocessor.FriendsDataProcessor
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.fragment.MessageTabFragment
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * 临时会话列表
 */
class TempConversationListActivity : SLSimpleActivity<SlActivityTempconversationlistBinding>() {

    /**
     * Holds only the latest conversations the processor reported. It starts empty until the first
     * callback arrives.
     */
    private val tempConversationList : ArrayList<Conversation> by lazy { ArrayList<Conversation>() }

    override fun initData() {
        RongConfigCenter.conversationListConfig()
            .setDataProcessor(
                FriendsDataProcessor(false, MessageTabFragment.getFriendsList()) {
                    // Clear followed by addAll keeps the same list object and replaces its
                    // contents. For example, reporting three conversations after five leaves
                    // three, not eight.
                    tempConversationList.clear()
                    tempConversationList.addAll(it)
                }
            )
        try {
            val conversationListFragment = ConversationListFragment()
            if (conversationListFragment.isAdded) {
                supportFragmentManager.beginTransaction().show(conversationListFragment).commit()
            } else {
                supportFragmentManager.beginTransaction().remove(conversationListFragment).commit()
                // Using replace drops whatever fragment already sits in the container, so
                // rerunning initData on an update event swaps in a fresh list instead of stacking
                // a second one.
                supportFragmentManager.beginTransaction().replace(R.id.sl_tempconversationlayout_tml, conversationListFragment).show(
                    conversationListFragment
                ).commitAllowingStateLoss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {

    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        DialogManager.showMessageOperationDialog(supportFragmentManager, object : DialogManager.OnDialogListener {
            override fun onConfirm(isOneKeyRead: Boolean) {
                // True is the one-key-read choice; false leads to a second confirmation that
                // clears the conversations.
                if(isOneKeyRead){//一键已读
                    if(tempConversationList!=null && tempConversationList.isNotEmpty()){
                        // Skipped while no conversations have been reported, and in that case no
                        // temporary unread-change event is sent.
                        RongYunManager.getInstance().clearMessagesUnreadStatus(tempConversationList)
                        ChannelBus.getInstance().send(
                            EventEntity(
                                Events.EVENT_SDK_TEMPCONVERSATIONUNREAD_CHANGE,
                                true
                            )
                        )
                    }
                    // Marks the system conversation with this fixed target id as read whether or
                    // not the temporary list is empty.
                    RongYunManager.getInstance().clearMessagesUnreadStatus(
                        Conversation.ConversationType.SYSTEM,
                        "OPEN_2",
                        object : RongIMClient.ResultCallback<Boolean>() {
                            // Success is reported through its own event, separate from the
                            // temporary-list event.
                            override fun onSuccess(t: Boolean?) {
                                ChannelBus.getInstance().send(
                                    EventEntity(
                                        Events.EVENT_SDK_GUAQUANACTIVE_UNREAD_CHANGE,
                                        true
                                    )
                                )
                            }

                            // Errors are ignored, so no event is sent when marking fails.
                            override fun onError(e: RongIMClient.ErrorCode?) {
                            }
                        }
                    )
                }else{//清除当前会话
                    // Clearing needs this second confirmation, and only its onConfirm runs the
                    // removal.
                    DialogManager.showSLConfirmDialog(
                        null,getString(R.string.sl_confirm_cleartempconversaions),getString(R.string.sl_sure),getString(R.string.sl_cancel)
                        ,object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                if(tempConversationList!=null && tempConversationList.isNotEmpty()){
                                    RongYunManager.getInstance().removeConversation(tempConversationList)
                                }
                                // The shared FriendsDataProcessor.tempList is emptied, and the
                                // event is sent, even when the local list was empty.
                                FriendsDataProcessor.tempList.clear()
                                ChannelBus.getInstance().send(
                                    EventEntity(
                                        Events.EVENT_SDK_TEMPCONVERSATIONUNREAD_CHANGE,
                                        true
                                    )
                                )
                            }
                        },supportFragmentManager
                    )

                }
            }
        })
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_tml
    }

    override fun onDestroy() {
        // Sends the unread-change event with false as the screen closes, before the base class
        // tears it down.
        ChannelBus.getInstance().send(
            EventEntity(
                Events.EVENT_SDK_TEMPCONVERSATIONUNREAD_CHANGE,
                false
            )
        )
        super.onDestroy()
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when(events.code){
            Events.EVENT_SDK_UPDATE_CONVERSATIONLIST -> {
                // Installs the processor again with a freshly read friends list and replaces the
                // list fragment.
                initData()
            }
            else -> {}
        }
    }

}
