// Stand-in for the RongCloud IMKit message item display flags
// (io.rong.imkit.conversation.messgelist.provider).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showSummaryWithName = true;
    public boolean showContentBubble = true;
}
