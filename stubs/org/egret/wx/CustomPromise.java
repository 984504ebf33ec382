// Stand-in for the egret game runtime's custom-event promise (org.egret.wx): the runtime hands it the event data.
package org.egret.wx;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPromise {
    public abstract static class Factory {
        public abstract CustomPromise createPromise();
    }

    public void doParse(JSONObject data) throws JSONException {
    }

    /** Called by the runtime after doParse, to act on the parsed data. */
    public void doDispatch() {
    }

    /** Answers the game with the result; no runtime is present to receive it. */
    public void success(JSONObject result) {
    }
}
