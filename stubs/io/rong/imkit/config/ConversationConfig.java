// Stand-in for the RongCloud IMKit conversation settings (io.rong.imkit.config): the message item
// providers that draw message contents and give their one-line summaries.
package io.rong.imkit.config;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationConfig {

    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return providers;
    }

    /** The provider that draws content, or null. */
    public BaseMessageItemProvider<?> getMessageProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : providers) {
            if (provider.isMessageViewType(content)) return provider;
        }
        return null;
    }

    /** One line for a conversation list: a text's own words, else its provider's summary, else "". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CharSequence getMessageSummary(Context context, MessageContent content) {
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return text == null ? "" : text;
        }
        BaseMessageItemProvider provider = content == null ? null : getMessageProvider(content);
        if (provider == null) return "";
        CharSequence summary = provider.getSummarySpannable(context, content);
        return summary == null ? "" : summary;
    }
}
