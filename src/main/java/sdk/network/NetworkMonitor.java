/*
 * Keeps one process-wide connected flag that two sources can update: a NetworkCallback on
 * availability and loss, and a broadcast receiver that re-reads the active network. Nothing here
 * registers them; registered and context are fields for whoever does. The flag starts true, so the
 * device counts as online before any event.
 */
package sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * Follows whether the device has a network; SudSdkClient.initSdk registers it once per process.
 */
public class NetworkMonitor {

    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public boolean registered;
    public Context context;
    /**
     * This is volatile so that a write from a callback's thread is seen by readers on other
     * threads.
     */
    public volatile boolean connected = true;

    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            connected = true;
        }

        @Override
        public void onLost(Network network) {
            connected = false;
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A missing manager or no active network both count as offline.
            connected = info != null && info.isConnected();
        }
    };

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private NetworkMonitor() {
    }
}
