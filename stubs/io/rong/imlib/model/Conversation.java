// Stand-in for the RongCloud IM SDK's io.rong.imlib.model.Conversation: one conversation of the
// local list (type, target, latest message, unread count).
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only four conversation types are defined here; the SDK's enum has more, such as
         * DISCUSSION and CUSTOMER_SERVICE, so a type outside these four cannot occur in this stub.
         */
        PRIVATE(1, "private"), GROUP(3, "group"), CHATROOM(4, "chatroom"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private MessageContent latestMessage;
    private int latestMessageId;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /** Makes message the latest one of this conversation. */
    public void setLatest(Message message) {
        latestMessage = message.getContent();
        latestMessageId = message.getMessageId();
        sentTime = message.getSentTime();
    }

    /** A copy, so callers never hold the client's own record. */
    public Conversation copy() {
        Conversation c = new Conversation(conversationType, targetId);
        c.latestMessage = latestMessage;
        c.latestMessageId = latestMessageId;
        c.sentTime = sentTime;
        c.unreadMessageCount = unreadMessageCount;
        return c;
    }
}
