// Stand-in for the RongCloud push SDK's io.rong.push.PushType: the vendor push channels.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, MEIZU, MI, OPPO, VIVO
}
