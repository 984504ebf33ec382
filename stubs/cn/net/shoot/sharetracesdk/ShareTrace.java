// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk): a wake-up link's query is handed over as its parameters; install tracing needs the vendor's service, so it reports an error on the main thread.
package cn.net.shoot.sharetracesdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    public static void getWakeUpTrace(Intent intent, ShareTraceWakeUpListener listener) {
        if (intent == null || listener == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null || data.getQuery() == null) {
            return;
        }
        listener.onWakeUp(new AppData(data.getQuery()));
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "install trace is not available"));
    }
}
