// Stand-in for the RongCloud IM SDK's io.rong.imlib.IRongCallback: callbacks for sending a message
// and for chat-room history.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface IChatRoomHistoryMessageCallback {
        /** syncTime: the sent time to pass as recordTime to read on from the last message given. */
        void onSuccess(List<Message> messages, long syncTime);

        void onError(RongIMClient.ErrorCode code);
    }

    interface ISendMessageCallback {
        /** The message was stored locally (stored types only) and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
