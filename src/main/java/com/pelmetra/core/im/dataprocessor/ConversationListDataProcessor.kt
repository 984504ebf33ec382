package com.pelmetra.core.im.dataprocessor

import com.pelmetra.core.common.SLConstant
import io.rong.imkit.config.BaseDataProcessor
import io.rong.imlib.model.Conversation

/**
 * 会话列表数据处理器: the full conversation list shows private, group and system conversations,
 * without the service accounts whose messages are shown elsewhere (activity, box and newbie-task
 * notices).
 */
class ConversationListDataProcessor : BaseDataProcessor<Conversation>() {

    companion object {
        /** The conversations the list showed last. */
        val shownList by lazy { arrayListOf<Conversation>() }
    }

    override fun supportedTypes(): Array<Conversation.ConversationType> {
        return arrayOf(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM,
        )
    }

    override fun filtered(data: List<Conversation>?): List<Conversation> {
        val hidden = setOf(
            SLConstant.activeService,
            SLConstant.boxRecordService,
            SLConstant.boxPotionService,
            SLConstant.boxSeedService,
            SLConstant.boxWithDrawService,
            SLConstant.boxSuccessService,
            SLConstant.newbieTaskService,
        )
        val shown = data?.filter { it.targetId !in hidden } ?: emptyList()
        shownList.clear()
        shownList.addAll(shown)
        return shown
    }
}
