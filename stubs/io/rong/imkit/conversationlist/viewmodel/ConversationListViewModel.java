// Stand-in for the RongCloud IMKit io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel:
// the conversation list as LiveData, read through the list config's data processor.
package io.rong.imkit.conversationlist.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListViewModel extends ViewModel {

    private final MutableLiveData<List<Conversation>> conversationList = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<List<Conversation>> getConversationListLiveData() {
        return conversationList;
    }

    /** Reloads the list; the stand-in has no paging, so loadMore reads the same whole list. */
    public void getConversationList(boolean loadMore, boolean isEventManual) {
        BaseDataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<Conversation> shown = processor.filtered(conversations);
                conversationList.setValue(shown == null ? new ArrayList<>() : new ArrayList<>(shown));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, processor.supportedTypes());
    }
}
