// Stand-in for ShareTrace's install listener (cn.net.shoot.sharetracesdk).
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
