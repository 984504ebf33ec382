// Stand-in for the Agora voice engine's channel join options (io.agora.rtc.models, 3.x API).
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
