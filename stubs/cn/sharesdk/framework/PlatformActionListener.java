// Stand-in for ShareSDK's share result listener (cn.sharesdk.framework); Java, so Kotlin may override with nullable or non-null parameters.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
