// Stand-in for ShareSDK's QZone platform name (cn.sharesdk.tencent.qzone).
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
