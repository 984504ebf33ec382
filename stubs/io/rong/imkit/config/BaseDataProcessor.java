// Stand-in for the RongCloud IMKit io.rong.imkit.config.BaseDataProcessor: picks the conversation
// types the conversation list shows and filters the list before it is shown.
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public abstract class BaseDataProcessor<T> {

    public Conversation.ConversationType[] supportedTypes() {
        return Conversation.ConversationType.values();
    }

    public List<T> filtered(List<T> data) {
        return data;
    }
}
