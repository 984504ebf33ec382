// Stand-in for the GDT ad SDK's complaint listener (com.qq.e.comm.listeners).
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
