/*
 * Extends the SDK conversation list fragment so that each time it resumes, the cached
 * conversations are emptied and a fresh load is requested.
 */
package com.pelmetra.core.im.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

/**
 * @Description: 记录更新列表
 */
class CustomConversationListFragment: ConversationListFragment() {
    /**
     * Fetched from this fragment's ViewModelProvider in onViewCreated; it is null before then, and
     * the safe calls in onResume skip it in that case.
     */
    private var listViewModel: ConversationListViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listViewModel = ViewModelProvider(this).get(ConversationListViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Empties the list held in the LiveData value in place before the reload, which passes
        // false for both flags.
        listViewModel?.conversationListLiveData?.value?.clear()
        listViewModel?.getConversationList(false,false)
    }

}
