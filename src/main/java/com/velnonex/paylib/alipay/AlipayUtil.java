/*
 * pay starts a thread that hands the order string to PayTask.payV2, which blocks until the payment
 * flow ends. It then posts the result map to the main thread, where the callback gets success or
 * fail.
 */
package com.velnonex.paylib.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs an Alipay order string through the Alipay SDK's PayTask off the main thread and reports
 * the outcome on the main thread. Only resultStatus "9000" counts as paid.
 */
public class AlipayUtil {

    private static final String RESULT_PAID = "9000";

    /**
     * Eager singleton with no per-call state; each pay call has its own thread and result map.
     */
    private static final AlipayUtil INSTANCE = new AlipayUtil();

    /**
     * Main-looper handler, so callbacks run on the UI thread whichever thread called pay.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AlipayUtil getInstance() {
        return INSTANCE;
    }

    public void pay(final Activity activity, final String payOrder, final AlipayCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(payOrder, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback the payment still runs and its result is dropped.
                        if (callBack == null) {
                            return;
                        }
                        String memo = result.get("memo");
                        if (RESULT_PAID.equals(result.get("resultStatus"))) {
                            // The result field is passed as orderNumber and memo as resultInfo.
                            callBack.success(result.get("result"), memo);
                        } else {
                            // Any status other than the paid one fails, with memo as the message,
                            // or a fixed fallback message when memo is missing or empty.
                            callBack.fail(memo == null || memo.isEmpty() ? "支付失败" : memo);
                        }
                    }
                });
            }
        }).start();
    }

    public interface AlipayCallBack {
        void success(String orderNumber, String resultInfo);

        void fail(String resultInfo);
    }
}
