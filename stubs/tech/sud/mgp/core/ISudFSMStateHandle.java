// Stand-in for the Sud game SDK's answer handle (tech.sud.mgp.core): how the app replies to a game request.
package tech.sud.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);
}
