/*
 * Collects one WeChat Pay order in a WxPayConfig builder and, on init, copies it into
 * ParameterConfig's static fields for the payment to read; each init replaces the whole previous
 * order.
 */
package com.velnonex.paylib;

import com.velnonex.paylib.wxpay.ParameterConfig;

/**
 * Entry for the payment settings: PayConfig.wxpay().appId(..)...init() stores one WeChat order.
 */
public class PayConfig {

    /**
     * Static entry only; no instances.
     */
    private PayConfig() {
    }

    /**
     * A fresh builder per call, so values never carry over from an earlier builder; any value left
     * unset is passed on as null.
     */
    public static WxPayConfig wxpay() {
        return new WxPayConfig();
    }

    public static class WxPayConfig {
        private String appId;
        private String apiKey;
        private String mchId;
        private String notifyUrl;
        private String sign;
        private String noncestr;
        private String timestamp;
        private String prepayId;
        private String intro;

        public WxPayConfig appId(String appId) {
            this.appId = appId;
            return this;
        }

        public WxPayConfig apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public WxPayConfig mchId(String mchId) {
            this.mchId = mchId;
            return this;
        }

        public WxPayConfig notifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public WxPayConfig sign(String sign) {
            this.sign = sign;
            return this;
        }

        public WxPayConfig noncestr(String noncestr) {
            this.noncestr = noncestr;
            return this;
        }

        public WxPayConfig timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public WxPayConfig prepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WxPayConfig intro(String intro) {
            this.intro = intro;
            return this;
        }

        public void init() {
            // Arguments follow set's parameter order, in which mchId comes before apiKey; since
            // all are Strings, reordering either side swaps values without a compile error.
            ParameterConfig.set(appId, mchId, apiKey, notifyUrl, prepayId, noncestr, timestamp, sign);
        }
    }
}
