// Stand-in for the RongCloud IMKit io.rong.imkit.RongIM: the kit's entry, delegating to the client
// stand-in io.rong.imlib.RongIMClient.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private MessageInterceptor messageInterceptor;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the relay needs no app key, and there is no push service here. */
    public static void init(Context context, String appKey, boolean enablePush) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.messageInterceptor = interceptor;
    }

    public MessageInterceptor getMessageInterceptor() {
        return messageInterceptor;
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        UnReadMessageManager.getInstance().addObserver(types, observer);
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        UnReadMessageManager.getInstance().removeObserver(observer);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongIMClient.getInstance().refreshUserInfoCache(userInfo);
    }
}
