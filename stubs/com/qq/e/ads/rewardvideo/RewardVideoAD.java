// Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo): there is never an ad to show, so loading reports "no ad" on the main thread and nothing is ever rewarded.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final int NO_AD = 5004;

    private final RewardVideoADListener listener;
    private NegativeFeedbackListener negativeFeedbackListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        negativeFeedbackListener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NO_AD, "no ad available")));
        }
    }

    public void showAD() {
    }

    public boolean hasShown() {
        return false;
    }

    public boolean isValid() {
        return false;
    }
}
