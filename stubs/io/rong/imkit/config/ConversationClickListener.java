// Stand-in for the RongCloud IMKit io.rong.imkit.config.ConversationClickListener: taps in a
// conversation; returning true means the app handled the tap.
package io.rong.imkit.config;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationClickListener {

    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                       UserInfo userInfo, String targetId) {
        return false;
    }

    public boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }
}
