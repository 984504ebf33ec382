/*
 * Holds one WeChat Pay order in static fields for the whole process. set overwrites all eight
 * values at once, and the getters read them back, null before the first set.
 */
package com.velnonex.paylib.wxpay;

/**
 * The WeChat Pay settings and the current order, filled in by PayConfig.wxpay()...init() and read
 * by WeChatPay.
 */
public class ParameterConfig {

    /**
     * Package-private, so classes in this package can read and write them without going through
     * the getters or set.
     */
    static String wxAppId;
    static String wxMchId;
    static String wxApiKey;
    static String wxNotifyUrl;
    static String prepayId;
    static String noncestr;
    static String timestamp;
    static String sign;

    public static String getWxAppId() {
        return wxAppId;
    }

    public static String getWxMchId() {
        return wxMchId;
    }

    public static String getWxApiKey() {
        return wxApiKey;
    }

    public static String getWX_notifyUrl() {
        return wxNotifyUrl;
    }

    public static String getPrepayId() {
        return prepayId;
    }

    public static String getNoncestr() {
        return noncestr;
    }

    public static String getTimestamp() {
        return timestamp;
    }

    public static String getSign() {
        return sign;
    }

    /**
     * Takes over all values of one order at once (from PayConfig.WxPayConfig.init).
     */
    public static void set(String appId, String mchId, String apiKey, String notifyUrl,
                           String prepayId, String noncestr, String timestamp, String sign) {
        // Every field is replaced, including with null, so values from an earlier order do not
        // survive a set that leaves them out.
        ParameterConfig.wxAppId = appId;
        ParameterConfig.wxMchId = mchId;
        ParameterConfig.wxApiKey = apiKey;
        ParameterConfig.wxNotifyUrl = notifyUrl;
        ParameterConfig.prepayId = prepayId;
        ParameterConfig.noncestr = noncestr;
        ParameterConfig.timestamp = timestamp;
        ParameterConfig.sign = sign;
    }
}
