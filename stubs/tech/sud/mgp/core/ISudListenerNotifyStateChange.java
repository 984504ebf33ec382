// Stand-in for the Sud game SDK's state-notification listener (tech.sud.mgp.core).
package tech.sud.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
