/*
 * Callback contract: onSuccess takes a response string, onFailure an error code and bytes.
 */
package com.pelmetra.guagua.meglive;

public interface HttpRequestCallBack {
    public void onSuccess(String response);

    public void onFailure(int errorCode, byte[] error);
}
