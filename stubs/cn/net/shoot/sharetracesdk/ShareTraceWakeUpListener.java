// Stand-in for ShareTrace's wake-up listener (cn.net.shoot.sharetracesdk); Java, so Kotlin may override with a nullable parameter.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceWakeUpListener {
    void onWakeUp(AppData appData);
}
