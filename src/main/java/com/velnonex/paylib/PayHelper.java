/*
 * Starts Alipay and WeChat payments from an Activity and sends each outcome to a caller's
 * callback. The Alipay path checks that some app handles the alipays scheme, then hands the order
 * to AlipayUtil, which reports to the given callback. The WeChat paths check that the
 * com.tencent.mm package is installed, keep the callback in static state and start the payment
 * through PayTools. Their result arrives later, when onResp is called with the WeChat SDK
 * response. onResp dispatches that response to the stored callback and then clears the stored
 * state.
 */
package com.velnonex.paylib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velnonex.paylib.alipay.AlipayUtil;
import com.velnonex.paylib.pay.PayTools;

import java.util.HashMap;
import java.util.List;

public class PayHelper {
    /**
     * Stays true until init is called with another value.
     */
    protected static boolean isDebug = true;

    /**
     * Shared by the toWXPay overloads and onResp; non-null means a WeChat payment is waiting for
     * its response.
     */
    private static WxCallBack sWxCallBack;
    private static String intro;
    /**
     * Passed to success in onResp; only the trade-number overload sets it, and onResp resets it to
     * null.
     */
    private static String sOrderNumber;

    private PayHelper() {

    }

    /**
     * init
     *
     * @param isDebug isDebug
     */
    public static void init(boolean isDebug) {
        PayHelper.isDebug = isDebug;
    }

    /**
     * isDebug
     *
     * @return isDebug
     */
    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * toAliPay
     *
     * @param context    context
     * @param payOrder   payOrder
     * @param callBack   callBack
     */
    public static synchronized void toAliPay(final Activity context, final String payOrder, final AlipayUtil.AlipayCallBack callBack) {
        // A null context is reported through the same failure message as a missing Alipay app; a
        // null callback just gets no report.
        if (context == null || !isAliPayInstalled(context)) {
            if (null != callBack) {
                callBack.fail("未安装支付宝~");
            }
            return;
        }

        AlipayUtil.getInstance().pay(context, payOrder, callBack);
    }

    /**
     * toWXPay
     *
     * @param context            context
     * @param tradeNumber        tradeNumber
     * @param tradeCurrencyValue tradeCurrencyValue
     * @param tradeIntro         tradeIntro
     * @param callBack           callBack
     */
    public static synchronized void toWXPay(Activity context, String tradeNumber, double tradeCurrencyValue, String tradeIntro, WxCallBack callBack) {
        if (context == null || !isWeixinAvilible(context)) {
            if (null != callBack) {
                callBack.fail("未安装微信~");
            }
            return;
        }
        if (null == tradeIntro) {
            tradeIntro = "微信订单-";
        }
        // The first caller's callback and order number are kept until onResp clears them, so a
        // second trade-number payment fails at once and the pending one is not replaced.
        if (null == sWxCallBack) {
            sWxCallBack = callBack;
            sOrderNumber = tradeNumber;
        } else {
            if (null != callBack) {
                callBack.fail("有其他支付正在进行~");
            }
            return;
        }

        PayTools.wxPay(context)
                .tradeNumber(tradeNumber)
                .intro(tradeIntro)
                .money(tradeCurrencyValue)
                .pay();
    }

    public static void toWXPay(Activity context, String payOrder, WxCallBack callBack) {
        if (context == null || !isWeixinAvilible(context)) {
            if (null != callBack) {
                callBack.fail("未安装微信~");
            }
            return;
        }

        // The payOrder string is read as an ampersand-separated key=value list, for example
        // "appid=a&prepayid=p", before its values are put into PayConfig.
        HashMap<String, String> payMaps = parseFrom(payOrder);
        Log.e("payMaps", payMaps.toString());
        if (payMaps.isEmpty()) {
            callBack.fail("有其他支付正在进行~");
            return;
        }
        // The intro is static and never taken from the arguments, so every payment made through
        // this overload uses the same default text.
        if (null == intro) {
            intro = "微信订单-";
        }
        sWxCallBack = callBack;
        PayConfig.wxpay()
                .appId(payMaps.get("appid"))
                .apiKey(payMaps.get("partnerid"))
                .mchId(payMaps.get("partnerid"))
                .notifyUrl(payMaps.get("notify_url"))
                .sign(payMaps.get("sign"))
                .noncestr(payMaps.get("noncestr"))
                .timestamp(payMaps.get("timestamp"))
                .prepayId(payMaps.get("prepayid"))
                .intro(intro)
                .init();

        PayTools.wxPay(context)
                .wxpay();
    }

    /**
     * For "k=v&s" the map holds k to "v" and s to "". For "k=v=w" it holds only "v", because
     * anything after a second '=' is dropped. When a key is repeated, its last value wins. Values
     * are not URL-decoded.
     */
    private static HashMap<String, String> parseFrom(String parseFrom) {
        HashMap<String, String> maps = new HashMap<>();
        String[] split = parseFrom.split("&");
        for (String aSplit : split) {
            String[] item = aSplit.split("[=]");
            if (item.length > 1) {
                maps.put(item[0], item[1]);
            } else {
                maps.put(item[0], "");
            }
        }

        return maps;
    }

    /**
     * onResp
     *
     * @param baseResp baseResp
     */
    public static synchronized void onResp(BaseResp baseResp) {
        // A response that arrives with no pending callback is ignored.
        if (sWxCallBack == null) return;

        // Only pay responses are handled; responses of any other type leave the pending state
        // untouched.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    sWxCallBack.success(sOrderNumber, "支付成功");
                    break;
                case -1:
                    sWxCallBack.fail("支付失败");
                    break;
                case -2:
                    sWxCallBack.fail("支付取消");
                    break;
            }

            // The state is cleared for every pay response. An error code other than 0, -1 or -2
            // clears it without calling the callback.
            sWxCallBack = null;
            sOrderNumber = null;
        }
    }

    private static boolean isAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed activity can view this URI, which counts
        // as Alipay not installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    private static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Walks the list of installed packages and compares each package name with the WeChat
        // package name exactly.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * fail is also called straight from toAliPay and toWXPay when their checks fail, before any
     * payment starts.
     */
    public interface WxCallBack {
        void success(String orderNumber, String msg);

        void fail(String msg);
    }
}
