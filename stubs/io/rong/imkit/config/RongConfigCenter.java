// Stand-in for the RongCloud IMKit io.rong.imkit.config.RongConfigCenter: the kit's settings.
package io.rong.imkit.config;

/**
 * Unlike IMKit, no featureConfig or other configs here.
 */
public class RongConfigCenter {

    private static final ConversationListConfig CONVERSATION_LIST = new ConversationListConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();

    public static ConversationListConfig conversationListConfig() {
        return CONVERSATION_LIST;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }
}
