// Stand-in for the Sud game SDK's init listener (tech.sud.mgp.core).
package tech.sud.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
