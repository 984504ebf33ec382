// Stand-in for the RongCloud IMKit conversation-list settings (io.rong.imkit.config): the data
// processor the conversation list uses.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {

    private BaseDataProcessor<Conversation> dataProcessor = new BaseDataProcessor<Conversation>() { };

    public void setDataProcessor(BaseDataProcessor<Conversation> dataProcessor) {
        this.dataProcessor = dataProcessor;
    }

    public BaseDataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }
}
