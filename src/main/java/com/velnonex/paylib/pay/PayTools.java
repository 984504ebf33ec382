package com.velnonex.paylib.pay;

import android.app.Activity;

import com.velnonex.paylib.wxpay.WeChatPay;

/**
 * Starts payments: PayTools.wxPay(activity)...wxpay() sends the order configured through
 * PayConfig to WeChat. The result comes back through PayHelper.onResp.
 */
public class PayTools {

    private PayTools() {
    }

    public static WxPay wxPay(Activity activity) {
        return new WxPay(activity);
    }

    public static class WxPay {
        private final Activity activity;
        private String tradeNumber;
        private String intro;
        private double money;

        WxPay(Activity activity) {
            this.activity = activity;
        }

        public WxPay tradeNumber(String tradeNumber) {
            this.tradeNumber = tradeNumber;
            return this;
        }

        public WxPay intro(String intro) {
            this.intro = intro;
            return this;
        }

        public WxPay money(double money) {
            this.money = money;
            return this;
        }

        /**
         * Pays the trade. The prepay order for it must already be configured through PayConfig;
         * WeChatPay warns and sends nothing when it is not.
         */
        public void pay() {
            new WeChatPay(activity);
        }

        /**
         * Sends the order configured through PayConfig.
         */
        public void wxpay() {
            new WeChatPay(activity);
        }
    }
}
