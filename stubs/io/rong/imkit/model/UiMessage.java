// Stand-in for the RongCloud IMKit io.rong.imkit.model.UiMessage: a message as the message list shows
// it, with its sender's cached user info.
package io.rong.imkit.model;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {

    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    /** The sender's name and portrait as cached by RongIM.refreshUserInfoCache; id alone when not cached. */
    public UserInfo getUserInfo() {
        UserInfo info = RongIMClient.getInstance().getUserInfo(message.getSenderUserId());
        return info != null ? info : new UserInfo(message.getSenderUserId(), null, null);
    }
}
