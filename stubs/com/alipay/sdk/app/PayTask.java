// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not available here.
// Only the members AlipayUtil calls; no payment is ever made: every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}
