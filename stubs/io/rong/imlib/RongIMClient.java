// Stand-in for the RongCloud IM SDK's io.rong.imlib.RongIMClient: a small working IM client. It
// connects with a token through the IM relay (io.rong.imlib.stub.RelayClient), sends private, system
// and chat-room messages there, long-polls it for incoming ones, and keeps the conversations, unread
// counts and stored messages of the connected user in memory. Callbacks and listeners run on the
// main thread, as the app expects.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.pelmetra.stub.server.ImRelay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.stub.RelayClient;
import io.rong.message.TextMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), CONNECTED(0), NOT_CONNECTED(30001), PARAMETER_ERROR(ImRelay.PARAMETER_ERROR),
        NOT_IN_CHATROOM(ImRelay.NOT_IN_CHATROOM), REJECTED_BY_BLACKLIST(ImRelay.REJECTED_BY_BLACKLIST),
        RC_NET_UNAVAILABLE(30005);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ErrorCode valueOf(int value) {
            for (ErrorCode code : values()) {
                if (code.value == value) return code;
            }
            return UNKNOWN;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(ImRelay.TOKEN_INCORRECT);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0);

        private final int value;

        DatabaseOpenStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public enum TimestampOrder {
        RC_TIMESTAMP_DESC, RC_TIMESTAMP_ASC
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetBlacklistCallback {
        public abstract void onSuccess(String[] userIds);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus openStatus);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), UNCONNECTED(2), TOKEN_INCORRECT(4), SIGN_OUT(12);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages of the same batch still to come. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static ConnectionStatusListener statusListener;

    static {
        TYPES.put("RC:TxtMsg", TextMessage.class);
    }

    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-relay-io");
        t.setDaemon(true);
        return t;
    });
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> storeObservers = new CopyOnWriteArrayList<>();

    // the connected user's local data, guarded by this
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Set<String> askedUsers = new HashSet<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheProvidedUsers;
    private final Set<String> joinedRooms = new LinkedHashSet<>();
    private int lastMessageId;
    private String storeOwner;

    private volatile RelayClient relay;
    private volatile Thread poller;
    private volatile ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Makes the classes known by their @MessageTag names, so incoming messages can be rebuilt. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        synchronized (TYPES) {
            for (Class<? extends MessageContent> type : types) {
                TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
            }
        }
    }

    // ---- connection ----

    public void connect(String token, ConnectCallback callback) {
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        io.execute(() -> {
            RelayClient client;
            try {
                client = RelayClient.connect(token);
            } catch (ImRelay.RelayException e) {
                setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
                return;
            }
            synchronized (this) {
                if (!client.getUserId().equals(storeOwner)) {
                    conversations.clear();
                    messages.clear();
                    joinedRooms.clear();
                    storeOwner = client.getUserId();
                }
            }
            Thread old = poller;
            relay = client;
            if (old != null) {
                old.interrupt();
            }
            startPolling(client);
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            post(() -> {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(client.getUserId());
            });
        });
    }

    public void disconnect() {
        stop(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        stop(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void stop(ConnectionStatusListener.ConnectionStatus next) {
        RelayClient client = relay;
        relay = null;
        Thread t = poller;
        poller = null;
        if (t != null) {
            t.interrupt();
        }
        List<String> rooms;
        synchronized (this) {
            rooms = new ArrayList<>(joinedRooms);
            joinedRooms.clear();
        }
        if (client != null) {
            // ending the connection at the relay before this returns (what is sent after waits for the next
            // connection, not taken by this one's open poll), and leaving the chat rooms with it, as the IM cloud does
            try {
                client.close();
            } catch (ImRelay.RelayException | IOException ignored) {
            }
            io.execute(() -> {
                for (String room : rooms) {
                    try {
                        client.quitChatRoom(room);
                    } catch (ImRelay.RelayException | IOException ignored) {
                    }
                }
            });
        }
        setStatus(next);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        RelayClient client = relay;
        return client == null ? storeOwner : client.getUserId();
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus next) {
        if (status == next) return;
        status = next;
        ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            post(() -> listener.onChanged(next));
        }
    }

    private void startPolling(RelayClient client) {
        Thread t = new Thread(() -> {
            while (relay == client && !Thread.currentThread().isInterrupted()) {
                try {
                    List<ImRelay.Msg> batch = client.poll();
                    if (relay != client) break;
                    setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    if (!batch.isEmpty()) {
                        post(() -> received(batch));
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (ImRelay.RelayException | IOException | RuntimeException e) {
                    if (relay != client) break;
                    setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException stop) {
                        break;
                    }
                }
            }
        }, "im-relay-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    // ---- listeners ----

    public void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Stand-in only: run on the main thread after any change of the stored messages or conversations. */
    public void addStoreObserver(Runnable observer) {
        storeObservers.add(observer);
    }

    public void removeStoreObserver(Runnable observer) {
        storeObservers.remove(observer);
    }

    private void storeChanged() {
        for (Runnable observer : storeObservers) {
            observer.run();
        }
    }

    // ---- incoming ----

    /** On the main thread: one batch from the relay. */
    private void received(List<ImRelay.Msg> batch) {
        MessageInterceptor interceptor = RongIM.getInstance().getMessageInterceptor();
        for (int i = 0; i < batch.size(); i++) {
            ImRelay.Msg msg = batch.get(i);
            Message message = toMessage(msg);
            int left = batch.size() - 1 - i;
            if (interceptor != null && interceptor.interceptReceivedMessage(message, left, false, false)) {
                continue;
            }
            int flag = flagOf(message.getContent());
            if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
                synchronized (this) {
                    if ((flag & MessageTag.ISPERSISTED) != 0) {
                        store(message);
                    }
                    boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
                    if ((flag & MessageTag.ISCOUNTED) != 0 && !mine) {
                        Conversation c = conversation(message.getConversationType(), message.getTargetId());
                        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
                    }
                }
            }
            for (OnReceiveMessageWrapperListener listener : receiveListeners) {
                listener.onReceived(message, left, false, false);
            }
        }
        storeChanged();
    }

    private Message toMessage(ImRelay.Msg msg) {
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.valueOf(msg.type));
        message.setTargetId(msg.targetId);
        message.setSenderUserId(msg.senderUserId);
        message.setObjectName(msg.objectName);
        message.setUId(msg.uid);
        message.setSentTime(msg.sentTime);
        message.setReceivedTime(System.currentTimeMillis());
        boolean mine = msg.senderUserId.equals(getCurrentUserId());
        message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        if (mine) message.setSentStatus(Message.SentStatus.SENT);
        message.setContent(decode(msg.objectName, msg.content));
        synchronized (this) {
            message.setMessageId(++lastMessageId);
        }
        return message;
    }

    /** The content rebuilt by its registered class, or null for an unknown or unreadable one. */
    private static MessageContent decode(String objectName, String content) {
        Class<? extends MessageContent> type;
        synchronized (TYPES) {
            type = TYPES.get(objectName);
        }
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) Base64.getDecoder().decode(content));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static String objectNameOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    /** The stored conversation, created when missing; call holding this. */
    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        return conversations.computeIfAbsent(key(type, targetId), k -> new Conversation(type, targetId));
    }

    /** Stores a message and makes it its conversation's latest; call holding this. */
    private void store(Message message) {
        String k = key(message.getConversationType(), message.getTargetId());
        messages.computeIfAbsent(k, x -> new ArrayList<>()).add(message);
        Conversation c = conversation(message.getConversationType(), message.getTargetId());
        if (message.getSentTime() >= c.getSentTime()) {
            c.setLatest(message);
        }
    }

    // ---- sending ----

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setObjectName(objectNameOf(content));
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(getCurrentUserId());
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        MessageInterceptor interceptor = RongIM.getInstance().getMessageInterceptor();
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        boolean stored = type != Conversation.ConversationType.CHATROOM
                && (flagOf(content) & MessageTag.ISPERSISTED) != 0;
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            if (stored) store(message);
        }
        post(() -> {
            if (callback != null) callback.onAttached(message);
            if (stored) storeChanged();
        });
        RelayClient client = relay;
        if (client == null || message.getObjectName() == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            ErrorCode code = client == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR;
            post(() -> {
                if (callback != null) callback.onError(message, code);
                if (stored) storeChanged();
            });
            return;
        }
        io.execute(() -> {
            ErrorCode code = null;
            try {
                ImRelay.Msg sent = client.send(type.name(), targetId, message.getObjectName(),
                        Base64.getEncoder().encodeToString(content.encode()));
                message.setUId(sent.uid);
                message.setSentTime(sent.sentTime);
                message.setSentStatus(Message.SentStatus.SENT);
            } catch (ImRelay.RelayException e) {
                code = ErrorCode.valueOf(e.code);
            } catch (IOException | RuntimeException e) {
                code = ErrorCode.RC_NET_UNAVAILABLE;
            }
            ErrorCode failure = code;
            if (failure != null) message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> {
                if (failure == null) {
                    if (callback != null) callback.onSuccess(message);
                    if (interceptor != null) interceptor.interceptOnSentMessage(message);
                } else if (callback != null) {
                    callback.onError(message, failure);
                }
                if (stored) storeChanged();
            });
        });
    }

    // ---- chat rooms ----

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        RelayClient client = relay;
        io.execute(() -> {
            ErrorCode code = relayCall(client, () -> client.joinChatRoom(chatRoomId));
            if (code == null) {
                synchronized (this) {
                    joinedRooms.add(chatRoomId);
                }
            }
            finish(callback, code);
        });
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        RelayClient client = relay;
        synchronized (this) {
            joinedRooms.remove(chatRoomId);
        }
        io.execute(() -> finish(callback, relayCall(client, () -> client.quitChatRoom(chatRoomId))));
    }

    /** recordTime 0 reads from the newest message; syncTime is the sent time of the last one given. */
    public void getChatroomHistoryMessages(String chatRoomId, long recordTime, int count, TimestampOrder order,
                                           IRongCallback.IChatRoomHistoryMessageCallback callback) {
        RelayClient client = relay;
        io.execute(() -> {
            List<ImRelay.Msg> found = new ArrayList<>();
            ErrorCode code = relayCall(client, () -> found.addAll(client.chatRoomHistory(chatRoomId, recordTime,
                    count, order == TimestampOrder.RC_TIMESTAMP_DESC)));
            post(() -> {
                if (code != null) {
                    callback.onError(code);
                    return;
                }
                List<Message> list = new ArrayList<>();
                for (ImRelay.Msg msg : found) {
                    list.add(toMessage(msg));
                }
                callback.onSuccess(list, list.isEmpty() ? 0 : list.get(list.size() - 1).getSentTime());
            });
        });
    }

    // ---- local messages and conversations ----

    /**
     * Stored messages of a conversation, newest first, older than oldestMessageId (-1: from the
     * newest), at most count.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        synchronized (this) {
            List<Message> all = messages.getOrDefault(key(type, targetId), Collections.emptyList());
            for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
                Message m = all.get(i);
                if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) out.add(m);
            }
        }
        post(() -> callback.onSuccess(out));
    }

    /** Conversations of the given types (all when none given), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> out = conversationsOf(types);
        out.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        post(() -> callback.onSuccess(out));
    }

    private synchronized List<Conversation> conversationsOf(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (types == null || types.length == 0 || java.util.Arrays.asList(types).contains(c.getConversationType())) {
                out.add(c.copy());
            }
        }
        return out;
    }

    /** Stand-in only: the unread count of the given types, at once. */
    public int unreadCountNow(Conversation.ConversationType... types) {
        int sum = 0;
        for (Conversation c : conversationsOf(types)) {
            sum += c.getUnreadMessageCount();
        }
        return sum;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int count = unreadCountNow();
        post(() -> callback.onSuccess(count));
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int count = unreadCountNow(types);
        post(() -> callback.onSuccess(count));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            count = c == null ? 0 : c.getUnreadMessageCount();
        }
        post(() -> callback.onSuccess(count));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) {
                c.setUnreadMessageCount(0);
                List<Message> all = messages.getOrDefault(key(type, targetId), Collections.emptyList());
                for (Message m : all) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        m.setReceivedStatus(new Message.ReceivedStatus(m.getReceivedStatus().getFlag() | 1));
                    }
                }
            }
        }
        post(() -> {
            if (callback != null) callback.onSuccess(true);
            storeChanged();
        });
    }

    /** Removes the conversation from the list; its messages stay stored. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        post(() -> {
            if (callback != null) callback.onSuccess(removed);
            storeChanged();
        });
    }

    /** Stores a message as received from senderId without sending anything. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        MessageInterceptor interceptor = RongIM.getInstance().getMessageInterceptor();
        if (interceptor != null && interceptor.interceptOnInsertIncomingMessage(type, targetId, senderId,
                receivedStatus, content, sentTime)) {
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setObjectName(objectNameOf(content));
        message.setSenderUserId(senderId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus);
        message.setSentTime(sentTime);
        message.setReceivedTime(System.currentTimeMillis());
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            store(message);
            if (!receivedStatus.isRead() && (flagOf(content) & MessageTag.ISCOUNTED) != 0) {
                Conversation c = conversation(type, targetId);
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        post(() -> {
            if (callback != null) callback.onSuccess(message);
            storeChanged();
        });
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (int id : messageIds) ids.add(id);
        boolean removed = false;
        synchronized (this) {
            for (Map.Entry<String, List<Message>> e : messages.entrySet()) {
                if (e.getValue().removeIf(m -> ids.contains(m.getMessageId()))) {
                    removed = true;
                    Conversation c = conversations.get(e.getKey());
                    if (c != null && ids.contains(c.getLatestMessageId())) {
                        List<Message> left = e.getValue();
                        Conversation fresh = new Conversation(c.getConversationType(), c.getTargetId());
                        fresh.setUnreadMessageCount(c.getUnreadMessageCount());
                        if (!left.isEmpty()) fresh.setLatest(left.get(left.size() - 1));
                        conversations.put(e.getKey(), fresh);
                    }
                }
            }
        }
        boolean result = removed;
        post(() -> {
            if (callback != null) callback.onSuccess(result);
            storeChanged();
        });
    }

    // ---- users ----

    /**
     * Stand-in only: the cached name and portrait of an IM user (see RongIM.refreshUserInfoCache); one not cached
     * is asked of the app's provider (once when the kit caches what it provides).
     */
    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            if (userId == null) return null;
            UserInfo cached = users.get(userId);
            if (cached != null) return cached;
            provider = userInfoProvider;
            if (provider == null || cacheProvidedUsers && !askedUsers.add(userId)) return null;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheProvidedUsers) refreshUserInfoCache(info);
        return info;
    }

    /** Stand-in only: see RongIM.setUserInfoProvider. */
    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheProvidedUsers = cache;
    }

    /** The kit's lists and conversations show the new name and portrait. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            synchronized (this) {
                users.put(userInfo.getUserId(), userInfo);
            }
            post(this::storeChanged);
        }
    }

    // ---- blacklist ----

    public void addToBlacklist(String userId, OperationCallback callback) {
        RelayClient client = relay;
        io.execute(() -> finish(callback, relayCall(client, () -> client.addToBlacklist(userId))));
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        RelayClient client = relay;
        io.execute(() -> finish(callback, relayCall(client, () -> client.removeFromBlacklist(userId))));
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        RelayClient client = relay;
        io.execute(() -> {
            boolean[] in = new boolean[1];
            ErrorCode code = relayCall(client, () -> in[0] = client.inBlacklist(userId));
            post(() -> {
                if (code != null) callback.onError(code);
                else callback.onSuccess(in[0] ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
            });
        });
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        RelayClient client = relay;
        io.execute(() -> {
            List<String> found = new ArrayList<>();
            ErrorCode code = relayCall(client, () -> found.addAll(client.blacklist()));
            post(() -> {
                if (code != null) callback.onError(code);
                else callback.onSuccess(found.toArray(new String[0]));
            });
        });
    }

    /** There is no push service here: the setting is accepted and has no effect. */
    public void setPushContentShowStatus(boolean isShow, OperationCallback callback) {
        finish(callback, null);
    }

    // ---- helpers ----

    private interface RelayCall {
        void run() throws ImRelay.RelayException, IOException;
    }

    /** Runs call on this thread; null on success, else the error. */
    private static ErrorCode relayCall(RelayClient client, RelayCall call) {
        if (client == null) return ErrorCode.NOT_CONNECTED;
        try {
            call.run();
            return null;
        } catch (ImRelay.RelayException e) {
            return ErrorCode.valueOf(e.code);
        } catch (IOException | RuntimeException e) {
            return ErrorCode.RC_NET_UNAVAILABLE;
        }
    }

    /** Runs r on the main thread. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void finish(OperationCallback callback, ErrorCode code) {
        if (callback == null) return;
        post(() -> {
            if (code == null) callback.onSuccess();
            else callback.onError(code);
        });
    }
}
